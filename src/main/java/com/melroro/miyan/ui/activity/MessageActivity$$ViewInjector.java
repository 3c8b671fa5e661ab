/*
 * Binds the title, right-hand button text and list views that MessageActivity reads, resolving
 * each required id in the source. The right-hand text also gets a click listener that forwards to
 * the activity's onClick. reset nulls the three fields. inject has to follow setContentView,
 * because a missing id fails with the quoted description.
 */
package com.melroro.miyan.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class MessageActivity$$ViewInjector<T extends MessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // This lookup's failure message names both the field and the onClick handler, because this one
    // view feeds both.
    view = (View) finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onClick'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // dispatched, so one tap does not open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.recyclderV_que, "field 'categoryRecyclerView'");
    target.categoryRecyclerView = finder.castView(view, R.id.recyclderV_que, "field 'categoryRecyclerView'");
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays on the view
   * itself.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvRightText = null;
    target.categoryRecyclerView = null;
  }
}
