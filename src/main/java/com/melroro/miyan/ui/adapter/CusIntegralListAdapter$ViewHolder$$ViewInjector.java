package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

/**
 * Binds six views of item_integrallist for ButterKnife.inject in ViewHolder. One of them uses the
 * tvCaser_vliner id.
 */
public class CusIntegralListAdapter$ViewHolder$$ViewInjector<T extends CusIntegralListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.integral_infoIcon, "field 'integralInfoIcon'");
    target.integralInfoIcon = (ImageView) finder.castView(view, R.id.integral_infoIcon, "field 'integralInfoIcon'");
    // Required like the others: if item_integrallist lacks tvCaser_vliner, inject throws and the
    // holder cannot be built.
    view = (View) finder.findRequiredView(source, R.id.tvCaser_vliner, "field 'tvCaserVliner'");
    target.tvCaserVliner = (LinearLayout) finder.castView(view, R.id.tvCaser_vliner, "field 'tvCaserVliner'");
    view = (View) finder.findRequiredView(source, R.id.integral_infoNum, "field 'integralInfoNum'");
    target.integralInfoNum = (TextView) finder.castView(view, R.id.integral_infoNum, "field 'integralInfoNum'");
    view = (View) finder.findRequiredView(source, R.id.integral_infoNote, "field 'integralInfoNote'");
    target.integralInfoNote = (TextView) finder.castView(view, R.id.integral_infoNote, "field 'integralInfoNote'");
    view = (View) finder.findRequiredView(source, R.id.integral_infoDate, "field 'integralInfoDate'");
    target.integralInfoDate = (TextView) finder.castView(view, R.id.integral_infoDate, "field 'integralInfoDate'");
    view = (View) finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = (LinearLayout) finder.castView(view, R.id.liner, "field 'liner'");
  }

  /**
   * Clears all six fields set by inject.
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
