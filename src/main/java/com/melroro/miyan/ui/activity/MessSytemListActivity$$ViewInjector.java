/*
 * Binds the four views that MessSytemListActivity reads. Each layout id is looked up in the given
 * source, cast into the matching field, and set back to null on reset. inject has to run after the
 * content view is set, because findRequiredView fails when an id is absent. The quoted description
 * passed with each id names the field in that failure.
 */
package com.melroro.miyan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class MessSytemListActivity$$ViewInjector<T extends MessSytemListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipeV_que, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = finder.castView(view, R.id.swipeV_que, "field 'swiperefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recyclderV_que, "field 'categoryRecyclerView'");
    target.categoryRecyclerView = finder.castView(view, R.id.recyclderV_que, "field 'categoryRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
  }

  /**
   * Clears every bound view reference, so any later read of these fields returns null until inject
   * runs again.
   */
  @Override public void reset(T target) {
    target.swiperefreshLayout = null;
    target.categoryRecyclerView = null;
    target.tvTitle = null;
    target.tvRightText = null;
  }
}
