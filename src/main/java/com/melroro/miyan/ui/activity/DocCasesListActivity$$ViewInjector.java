/*
 * Binds the three views of the case list into DocCasesListActivity: the swipe layout, the recycler
 * view and the title. findRequiredView throws if the layout lacks any of them, and reset sets all
 * three fields back to null when the target is released.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class DocCasesListActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.DocCasesListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeV_que, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = finder.castView(view, R.id.swipeV_que, "field 'swiperefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclderV_que, "field 'categoryRecyclerView'");
    target.categoryRecyclerView = finder.castView(view, R.id.recyclderV_que, "field 'categoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.swiperefreshLayout = null;
    target.categoryRecyclerView = null;
    target.tvTitle = null;
  }
}
