/*
 * Binds the browsing-history screen's six views to its fields by id and wires the clear-history
 * text view to the no-argument onClick; reset nulls the same six fields.
 */
package com.melroro.miyan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class GoodHistoryActivity$$ViewInjector<T extends GoodHistoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, naming the field, if the id is absent, so all six views are required.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onClick'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    // The debounced listener drops a repeat tap that arrives before the first is handled, so a
    // quick double tap asks to clear the history once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage'");
    target.ivRightImage = finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
  }

  /**
   * Click listeners are left on the views; only the activity's references are dropped.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.noResult = null;
    target.rvList = null;
    target.srlList = null;
    target.tvRightText = null;
    target.ivRightImage = null;
  }
}
