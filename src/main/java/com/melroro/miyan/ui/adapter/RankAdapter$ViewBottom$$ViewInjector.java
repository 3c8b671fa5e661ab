/*
 * Binds the single llBottom LinearLayout of a RankAdapter.ViewBottom from the ll_bottom id,
 * failing if that id is absent, and reset sets it back to null.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class RankAdapter$ViewBottom$$ViewInjector<T extends RankAdapter.ViewBottom> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  @Override public void reset(T target) {
    target.llBottom = null;
  }
}
