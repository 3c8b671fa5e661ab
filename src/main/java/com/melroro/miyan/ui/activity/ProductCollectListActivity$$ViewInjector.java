/*
 * Binds the product favourites screen's views onto a ProductCollectListActivity: title,
 * RecyclerView, empty-state layout, SwipeRefreshLayout and search box. Each id is looked up as
 * required in source and cast to its field's type, and reset nulls the same five fields.
 */
package com.melroro.miyan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class ProductCollectListActivity$$ViewInjector<T extends ProductCollectListActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = (View) finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = (RelativeLayout) finder.castView(view, R.id.no_result, "field 'noResult'");
    view = (View) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = (SwipeRefreshLayout) finder.castView(view, R.id.srl_list, "field 'srlList'");
    // The search box comes from et_search_info_pro, so any layout used with this activity must
    // contain that id.
    view = (View) finder.findRequiredView(source, R.id.et_search_info_pro, "field 'etSearchInfo'");
    target.etSearchInfo = (EditText) finder.castView(view, R.id.et_search_info_pro, "field 'etSearchInfo'");
  }

  /**
   * After reset the activity's view fields are null and must not be touched until inject runs
   * again.
   */
  public void reset(T target) {
    target.tvTitle = null;
    target.rvList = null;
    target.noResult = null;
    target.srlList = null;
    target.etSearchInfo = null;
  }
}
