/*
 * Wires the eight view fields of a CusCaseListAdapter.ViewHolder to the views in one inflated row
 * and clears them again. inject looks each id up in the source through ButterKnife's Finder and
 * casts the result to the field's declared type. The ViewHolder constructor runs it through
 * ButterKnife.inject, so the fields are usable as soon as the holder exists. reset undoes every
 * assignment made in inject.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class CusCaseListAdapter$ViewHolder$$ViewInjector<T extends CusCaseListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a row layout without any one of these ids fails here rather than
   * leaving a null field. The quoted string names the field only for that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCaser_Date, "field 'tvCaserDate'");
    target.tvCaserDate = finder.castView(view, R.id.tvCaser_Date, "field 'tvCaserDate'");
    view = finder.findRequiredView(source, R.id.tvCaser_Del, "field 'tvCaserDel'");
    target.tvCaserDel = finder.castView(view, R.id.tvCaser_Del, "field 'tvCaserDel'");
    view = finder.findRequiredView(source, R.id.tvCaser_Con, "field 'tvCaserCon'");
    target.tvCaserCon = finder.castView(view, R.id.tvCaser_Con, "field 'tvCaserCon'");
    view = finder.findRequiredView(source, R.id.tvCaser_vtime, "field 'tvCaserVtime'");
    target.tvCaserVtime = finder.castView(view, R.id.tvCaser_vtime, "field 'tvCaserVtime'");
    view = finder.findRequiredView(source, R.id.tvCaser_vliner, "field 'tvCaserVliner'");
    target.tvCaserVliner = finder.castView(view, R.id.tvCaser_vliner, "field 'tvCaserVliner'");
    view = finder.findRequiredView(source, R.id.tvCaser_grid, "field 'tvCaserGrid'");
    target.tvCaserGrid = finder.castView(view, R.id.tvCaser_grid, "field 'tvCaserGrid'");
    view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = finder.castView(view, R.id.liner, "field 'liner'");
    view = finder.findRequiredView(source, R.id.voids, "field 'voids'");
    target.voids = finder.castView(view, R.id.voids, "field 'voids'");
  }

  /**
   * Nulls every field set in inject so the holder no longer holds references to the row's views.
   */
  @Override public void reset(T target) {
    target.tvCaserDate = null;
    target.tvCaserDel = null;
    target.tvCaserCon = null;
    target.tvCaserVtime = null;
    target.tvCaserVliner = null;
    target.tvCaserGrid = null;
    target.liner = null;
    target.voids = null;
  }
}
