/*
 * Binds the seven views of one withdrawal row to the holder fields by resource id, and clears all
 * seven on reset. The lookups run in a fixed order and each one is required, so the first id
 * missing from the layout stops inject with an error naming that field, and the fields after it
 * stay unset.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class GrainWithdrawalAdapter$ViewHolder$$ViewInjector<T extends GrainWithdrawalAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.integral_infoNum, "field 'integralInfoNum'");
		target.integralInfoNum = finder.castView(view, R.id.integral_infoNum, "field 'integralInfoNum'");
		view = finder.findRequiredView(source, R.id.integral_info, "field 'integralInfo'");
		target.integralInfo = finder.castView(view, R.id.integral_info, "field 'integralInfo'");
		view = finder.findRequiredView(source, R.id.integral_infoDate, "field 'integralInfoDate'");
		target.integralInfoDate = finder
				.castView(view, R.id.integral_infoDate, "field 'integralInfoDate'");
		// The number text and its enclosing layout are separate fields: the adapter switches the
		// layout's visibility and writes text into the inner view. The note pair is handled the
		// same way.
		view = finder.findRequiredView(source, R.id.integral_infoNumber, "field 'integralInfoNumber'");
		target.integralInfoNumber = finder.castView(view, R.id.integral_infoNumber, "field 'integralInfoNumber'");
		view = finder.findRequiredView(source, R.id.layout_number, "field 'layoutNumber'");
		target.layoutNumber = finder.castView(view, R.id.layout_number, "field 'layoutNumber'");
		view = finder.findRequiredView(source, R.id.integral_infoNote, "field 'integralInfoNote'");
		target.integralInfoNote = finder.castView(view, R.id.integral_infoNote, "field 'integralInfoNote'");
		view = finder.findRequiredView(source, R.id.layout_note, "field 'layoutNote'");
		target.layoutNote = finder.castView(view, R.id.layout_note, "field 'layoutNote'");
		view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
		target.liner = finder.castView(view, R.id.liner, "field 'liner'");
	}

	@Override
	public void reset(T target) {

		// Reset nulls every field that inject set.
		target.integralInfoNum = null;
		target.integralInfo = null;
		target.integralInfoDate = null;
		target.integralInfoNumber = null;
		target.layoutNumber = null;
		target.integralInfoNote = null;
		target.layoutNote = null;
		target.liner = null;
	}
}
