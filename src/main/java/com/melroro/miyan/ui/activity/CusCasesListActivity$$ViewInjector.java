/*
 * Binds the four views CusCasesListActivity injects: inject looks up each id with
 * findRequiredView, which throws when the layout lacks it, then casts the view to the field's
 * type, and reset nulls the same fields.
 */
package com.melroro.miyan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class CusCasesListActivity$$ViewInjector<T extends CusCasesListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only shows up in the error raised when the id is missing or the cast fails,
    // naming the field involved.
    view = finder.findRequiredView(source, R.id.swipeV_que, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = finder.castView(view, R.id.swipeV_que, "field 'swiperefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclderV_que, "field 'categoryRecyclerView'");
    target.categoryRecyclerView = finder.castView(view, R.id.recyclderV_que, "field 'categoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
  }

  /**
   * Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.swiperefreshLayout = null;
    target.categoryRecyclerView = null;
    target.tvTitle = null;
    target.noResult = null;
  }
}
