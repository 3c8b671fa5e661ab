/*
 * Binds the five view fields of ArticleCollectListActivity to views in its inflated layout, and
 * clears them again. inject looks up each id through the Finder and casts the view to the field's
 * type. reset nulls the same five fields.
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

public class ArticleCollectListActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.ArticleCollectListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is a required one, so a layout that lacks any of these ids fails here instead of
   * leaving a null field. The quoted string names the field in that failure message.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.et_search_info_ar, "field 'etSearchInfo'");
    target.etSearchInfo = finder.castView(view, R.id.et_search_info_ar, "field 'etSearchInfo'");
  }

  /**
   * Drops the references that inject set, so the activity no longer holds its views until inject
   * runs again.
   */
  public void reset(T target) {
    target.tvTitle = null;
    target.rvList = null;
    target.noResult = null;
    target.srlList = null;
    target.etSearchInfo = null;
  }
}
