/*
 * Binds CusMyDocActivity's title, head picture, name and detail views, and hooks the doctor row to
 * the activity's no-argument onClick.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.widget.CircleImageView;

public class CusMyDocActivity$$ViewInjector<T extends CusMyDocActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.civ_head_pic, "field 'civHeadPic'");
    target.civHeadPic = finder.castView(view, R.id.civ_head_pic, "field 'civHeadPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    // The row has no field, so only a click listener is attached to it. DebouncingOnClickListener
    // ignores repeat taps until the main thread has handled the last one.
    view = finder.findRequiredView(source, R.id.ll_doc, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  /**
   * The row is absent here because inject keeps no reference to it.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.civHeadPic = null;
    target.tvName = null;
    target.tvDetail = null;
  }
}
