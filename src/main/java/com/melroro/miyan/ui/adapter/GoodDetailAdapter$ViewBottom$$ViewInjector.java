/*
 * Binds llBottom in GoodDetailAdapter.ViewBottom to the LinearLayout with id ll_bottom in the
 * bottom row, and clears it in reset; if the view is missing, findRequiredView fails.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class GoodDetailAdapter$ViewBottom$$ViewInjector<T extends GoodDetailAdapter.ViewBottom> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  @Override public void reset(T target) {
    target.llBottom = null;
  }
}
