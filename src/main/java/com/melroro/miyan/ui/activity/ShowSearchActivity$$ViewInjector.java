/*
 * Binds the views of ShowSearchActivity's layout into its fields and routes the cancel and
 * clear-history clicks to its onClick, using Butter Knife's Finder to look each view up by id and
 * cast it to the field's type. inject runs once the content view is set; reset clears the same
 * fields afterwards.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.widget.FlowLayout;

public class ShowSearchActivity$$ViewInjector<T extends ShowSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every one of these ids must exist in activity_show_search.
    view = finder.findRequiredView(source, R.id.et_search_info, "field 'etSearchInfo'");
    target.etSearchInfo = finder.castView(view, R.id.et_search_info, "field 'etSearchInfo'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'");
    // Butter Knife's debouncing listener drops a second click that arrives while the first is
    // still being handled, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fgl_hotkey_container, "field 'fglHotkeyContainer'");
    target.fglHotkeyContainer = finder.castView(view, R.id.fgl_hotkey_container, "field 'fglHotkeyContainer'");
    view = finder.findRequiredView(source, R.id.hsv_hotkey_container, "field 'hsvHotkeyContainer'");
    target.hsvHotkeyContainer = finder.castView(view, R.id.hsv_hotkey_container, "field 'hsvHotkeyContainer'");
    view = finder.findRequiredView(source, R.id.ll_hotkey_container, "field 'llHotkeyContainer'");
    target.llHotkeyContainer = finder.castView(view, R.id.ll_hotkey_container, "field 'llHotkeyContainer'");
    view = finder.findRequiredView(source, R.id.sv_history, "field 'svHistory'");
    target.svHistory = finder.castView(view, R.id.sv_history, "field 'svHistory'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onClick'");
    target.tvClearHistory = finder.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'");
    // This listener and the cancel one both call the same onClick, which tells them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the eight fields set in inject, so the activity holds no view references once it
   * is reset.
   */
  @Override public void reset(T target) {
    target.etSearchInfo = null;
    target.tvCancle = null;
    target.fglHotkeyContainer = null;
    target.hsvHotkeyContainer = null;
    target.llHotkeyContainer = null;
    target.svHistory = null;
    target.rvList = null;
    target.tvClearHistory = null;
  }
}
