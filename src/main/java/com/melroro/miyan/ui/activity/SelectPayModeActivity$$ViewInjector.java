/*
 * Binds the pay-mode screen's close icon, panel layout and list view from the given source into
 * the target's fields, and routes close-icon clicks to the target's onClick. reset clears those
 * same three fields.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class SelectPayModeActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.SelectPayModeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field. The debouncing listener drops a rapid repeat tap before calling onClick.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
  }

  @Override public void reset(T target) {
    target.ivClose = null;
    target.photoLayout = null;
    target.lvList = null;
  }
}
