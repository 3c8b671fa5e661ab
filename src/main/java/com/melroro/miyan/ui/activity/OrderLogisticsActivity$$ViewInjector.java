/*
 * Binds the order logistics screen's views onto an OrderLogisticsActivity and clears them again.
 * inject looks up the title, courier icon, state, name, number and phone views and the ListView by
 * id in source through the ButterKnife finder, then casts each one to its field's type. reset
 * nulls the same seven fields. The target's layout must already be set when inject runs, as
 * OrderLogisticsActivity.onCreate does before calling ButterKnife.inject.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class OrderLogisticsActivity$$ViewInjector<T extends OrderLogisticsActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, and
   * castView reports the same description when the view's type does not match the field, so a
   * layout change surfaces here rather than as a later null.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.ologistics_icon, "field 'ologisticsIcon'");
    target.ologisticsIcon = (ImageView) finder.castView(view, R.id.ologistics_icon, "field 'ologisticsIcon'");
    view = (View) finder.findRequiredView(source, R.id.ologistics_state, "field 'ologisticsState'");
    target.ologisticsState = (TextView) finder.castView(view, R.id.ologistics_state, "field 'ologisticsState'");
    view = (View) finder.findRequiredView(source, R.id.ologistics_name, "field 'ologisticsName'");
    target.ologisticsName = (TextView) finder.castView(view, R.id.ologistics_name, "field 'ologisticsName'");
    view = (View) finder.findRequiredView(source, R.id.ologistics_number, "field 'ologisticsNumber'");
    target.ologisticsNumber = (TextView) finder.castView(view, R.id.ologistics_number, "field 'ologisticsNumber'");
    view = (View) finder.findRequiredView(source, R.id.ologistics_tel, "field 'ologisticsTel'");
    target.ologisticsTel = (TextView) finder.castView(view, R.id.ologistics_tel, "field 'ologisticsTel'");
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = (ListView) finder.castView(view, R.id.rv_list, "field 'rvList'");
  }

  /**
   * Dropping these references lets the views be released with their layout; any use of the fields
   * after reset sees null.
   */
  public void reset(T target) {
    target.tvTitle = null;
    target.ologisticsIcon = null;
    target.ologisticsState = null;
    target.ologisticsName = null;
    target.ologisticsNumber = null;
    target.ologisticsTel = null;
    target.rvList = null;
  }
}
