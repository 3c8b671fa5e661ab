/*
 * Binds the refresh layout, the recycler view and the title of AskQuesListActivity to views in its
 * layout. inject looks up and casts each one, and reset nulls them.
 */
package com.melroro.miyan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class AskQuesListActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.AskQuesListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a missing id fails at inject time with the quoted field name
   * instead of leaving a null field.
   */
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeV_que, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = finder.castView(view, R.id.swipeV_que, "field 'swiperefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclderV_que, "field 'categoryRecyclerView'");
    target.categoryRecyclerView = finder.castView(view, R.id.recyclderV_que, "field 'categoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Clears the three references so the activity stops holding its views.
   */
  public void reset(T target) {
    target.swiperefreshLayout = null;
    target.categoryRecyclerView = null;
    target.tvTitle = null;
  }
}
