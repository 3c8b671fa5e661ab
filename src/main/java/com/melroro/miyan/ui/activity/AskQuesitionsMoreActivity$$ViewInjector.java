/*
 * Binds the views of AskQuesitionsMoreActivity once its layout is set. inject looks up each
 * required view by id, casts it into the matching field of the target, and wires the search image
 * to the activity's no-argument onClick through a debouncing listener. reset nulls the same five
 * fields but leaves the click listener on the view. findRequiredView fails when an id is absent
 * from the current layout, so inject has to run after setContentView, which is the order the
 * activity uses in onCreate.
 */
package com.melroro.miyan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class AskQuesitionsMoreActivity$$ViewInjector<T extends AskQuesitionsMoreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeV_que, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = finder.castView(view, R.id.swipeV_que, "field 'swiperefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclderV_que, "field 'categoryRecyclerView'");
    target.categoryRecyclerView = finder.castView(view, R.id.recyclderV_que, "field 'categoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.edit_que, "field 'edit_que'");
    target.edit_que = finder.castView(view, R.id.edit_que, "field 'edit_que'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.not_que, "field 'not_que'");
    target.not_que = finder.castView(view, R.id.not_que, "field 'not_que'");
    // The search image gets no field; it is looked up only so its clicks can be routed to the
    // activity.
    view = finder.findRequiredView(source, R.id.imageV_search, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    target.swiperefreshLayout = null;
    target.categoryRecyclerView = null;
    target.edit_que = null;
    target.tvTitle = null;
    target.not_que = null;
  }
}
