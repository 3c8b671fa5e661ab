/*
 * Binds the single tvContent field of GoodDetailAdapter.VHInfo to the view with id tv_content;
 * that field is a WebView, so the view with that id must be one or castView fails.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class GoodDetailAdapter$VHInfo$$ViewInjector<T extends GoodDetailAdapter.VHInfo> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void reset(T target) {
    target.tvContent = null;
  }
}
