/*
 * Wires the six view fields of a CusIntegralListAdapter.ViewHolder to the views in one row. inject
 * finds each id in the source with findRequiredView and casts it to the field's type through
 * ButterKnife's Finder. reset sets the same six fields back to null.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class CusIntegralListAdapter$ViewHolder$$ViewInjector<T extends CusIntegralListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * A row lacking any of these ids makes findRequiredView fail at this point, with the quoted
   * field name in the message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.integral_infoIcon, "field 'integralInfoIcon'");
    target.integralInfoIcon = finder.castView(view, R.id.integral_infoIcon, "field 'integralInfoIcon'");
    view = finder.findRequiredView(source, R.id.tvCaser_vliner, "field 'tvCaserVliner'");
    target.tvCaserVliner = finder.castView(view, R.id.tvCaser_vliner, "field 'tvCaserVliner'");
    view = finder.findRequiredView(source, R.id.integral_infoNum, "field 'integralInfoNum'");
    target.integralInfoNum = finder.castView(view, R.id.integral_infoNum, "field 'integralInfoNum'");
    view = finder.findRequiredView(source, R.id.integral_infoNote, "field 'integralInfoNote'");
    target.integralInfoNote = finder.castView(view, R.id.integral_infoNote, "field 'integralInfoNote'");
    view = finder.findRequiredView(source, R.id.integral_infoDate, "field 'integralInfoDate'");
    target.integralInfoDate = finder.castView(view, R.id.integral_infoDate, "field 'integralInfoDate'");
    view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = finder.castView(view, R.id.liner, "field 'liner'");
  }

  /**
   * Clears every field assigned in inject, so the holder drops its view references.
   */
  @Override public void reset(T target) {
    target.integralInfoIcon = null;
    target.tvCaserVliner = null;
    target.integralInfoNum = null;
    target.integralInfoNote = null;
    target.integralInfoDate = null;
    target.liner = null;
  }
}
