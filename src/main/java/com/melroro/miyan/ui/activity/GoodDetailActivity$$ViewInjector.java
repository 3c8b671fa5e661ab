/*
 * Binds the product detail screen's views for ButterKnife. inject finds each of six views by id in
 * the source and casts it into the matching field of the target. Four of them get a click listener
 * that forwards to the target's onClick: collect, add to cart, buy now and the right-hand image.
 * reset clears the same six fields, so the target must be injected again before those fields are
 * used.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class GoodDetailActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.GoodDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    // A debouncing listener ignores a repeated tap in quick succession. It passes the clicked view
    // on, so onClick can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add2cart, "field 'tvAdd2cart' and method 'onClick'");
    target.tvAdd2cart = finder.castView(view, R.id.tv_add2cart, "field 'tvAdd2cart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onClick'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The list and the title are bound as fields only, with no click handler.
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage' and method 'onClick'");
    target.ivRightImage = finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls the six fields that inject set, dropping the references to the views.
   */
  @Override public void reset(T target) {
    target.tvCollect = null;
    target.tvAdd2cart = null;
    target.tvBuyNow = null;
    target.lvList = null;
    target.tvTitle = null;
    target.ivRightImage = null;
  }
}
