/*
 * Resolves the five views of one logistics message row by resource id into the holder fields, and
 * nulls all of them on reset. Every lookup is required, so a missing id stops inject with an error
 * naming the field.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class MessLogisticsAdapter$ViewHolder$$ViewInjector<T extends MessLogisticsAdapter.ViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {

		View view;
		view = finder.findRequiredView(source, R.id.imageV_logisticsDate, "field 'imageVLogisticsDate'");
		target.imageVLogisticsDate = finder
				.castView(view, R.id.imageV_logisticsDate, "field 'imageVLogisticsDate'");
		view = finder.findRequiredView(source, R.id.imageV_logisticsIcon, "field 'imageVLogisticsIcon'");
		target.imageVLogisticsIcon = finder.castView(view, R.id.imageV_logisticsIcon, "field 'imageVLogisticsIcon'");
		view = finder.findRequiredView(source, R.id.textV_logisticsState, "field 'textVLogisticsState'");
		target.textVLogisticsState = finder
				.castView(view, R.id.textV_logisticsState, "field 'textVLogisticsState'");
		view = finder.findRequiredView(source, R.id.imageV_logisticsCont, "field 'imageVLogisticsCont'");
		target.imageVLogisticsCont = finder
				.castView(view, R.id.imageV_logisticsCont, "field 'imageVLogisticsCont'");
		// castView converts the view to the type of the field, so the layout must use a TextView
		// for this click id.
		view = finder.findRequiredView(source, R.id.imageV_logisticsClick, "field 'imageVLogisticsClick'");
		target.imageVLogisticsClick = finder.castView(view, R.id.imageV_logisticsClick, "field 'imageVLogisticsClick'");
	}

	@Override
	public void reset(T target) {

		// After reset the holder keeps no reference to any of the five views.
		target.imageVLogisticsDate = null;
		target.imageVLogisticsIcon = null;
		target.textVLogisticsState = null;
		target.imageVLogisticsCont = null;
		target.imageVLogisticsClick = null;
	}
}
