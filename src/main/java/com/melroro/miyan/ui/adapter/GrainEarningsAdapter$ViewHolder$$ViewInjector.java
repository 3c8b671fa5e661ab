/*
 * Looks up the four views of one earnings row by resource id and stores them in the matching
 * holder fields, and sets all four back to null on reset. Each lookup is required, so a layout
 * lacking one of these ids makes inject fail with a message naming the field.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class GrainEarningsAdapter$ViewHolder$$ViewInjector<T extends GrainEarningsAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.integral_infoNum, "field 'integralInfoNum'");
		target.integralInfoNum = finder.castView(view, R.id.integral_infoNum, "field 'integralInfoNum'");
		view = finder.findRequiredView(source, R.id.integral_info, "field 'integralInfo'");
		target.integralInfo = finder.castView(view, R.id.integral_info, "field 'integralInfo'");
		view = finder.findRequiredView(source, R.id.integral_infoDate,
				"field 'integralInfoDate'");
		target.integralInfoDate = finder
				.castView(view, R.id.integral_infoDate, "field 'integralInfoDate'");
		view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
		target.liner = finder.castView(view, R.id.liner, "field 'liner'");
	}

	@Override
	public void reset(T target) {

		// Nulling the fields means the holder no longer refers to any of the row's views after
		// reset.
		target.integralInfoNum = null;
		target.integralInfo = null;
		target.integralInfoDate = null;
		target.liner = null;
	}
}
