/*
 * Binds the sex picker's panel layout, both check icons, both labels, both option rows and the
 * submit text from the given source into the target's fields. Clicks on the male row, the female
 * row and the submit text all go to the single target.onClick, which tells them apart by view id.
 * reset nulls every field set here.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class SelectSexActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.SelectSexActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
    view = finder.findRequiredView(source, R.id.iv_male, "field 'ivMale'");
    target.ivMale = finder.castView(view, R.id.iv_male, "field 'ivMale'");
    view = finder.findRequiredView(source, R.id.tv_male, "field 'tvMale'");
    target.tvMale = finder.castView(view, R.id.tv_male, "field 'tvMale'");
    // The row view carries the listener rather than its icon or label, so a tap on the row's
    // non-clickable children still selects that option.
    view = finder.findRequiredView(source, R.id.ll_male, "field 'llMale' and method 'onClick'");
    target.llMale = finder.castView(view, R.id.ll_male, "field 'llMale'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_female, "field 'ivFemale'");
    target.ivFemale = finder.castView(view, R.id.iv_female, "field 'ivFemale'");
    view = finder.findRequiredView(source, R.id.tv_female, "field 'tvFemale'");
    target.tvFemale = finder.castView(view, R.id.tv_female, "field 'tvFemale'");
    view = finder.findRequiredView(source, R.id.ll_female, "field 'llFemale' and method 'onClick'");
    target.llFemale = finder.castView(view, R.id.ll_female, "field 'llFemale'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The debouncing listener drops a tap that follows right after the previous one, so a double
    // tap does not run onClick twice.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears all eight injected fields so the target keeps no references to its views.
   */
  @Override public void reset(T target) {
    target.photoLayout = null;
    target.ivMale = null;
    target.tvMale = null;
    target.llMale = null;
    target.ivFemale = null;
    target.tvFemale = null;
    target.llFemale = null;
    target.tvSubmit = null;
  }
}
