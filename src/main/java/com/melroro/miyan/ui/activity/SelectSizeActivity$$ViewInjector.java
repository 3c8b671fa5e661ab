/*
 * Binds the views of a SelectSizeActivity to its annotated fields and sends clicks on five of them
 * to its single onClick method. inject must run after the layout is set, since each id is looked
 * up in source. reset drops the field references so the target no longer holds the views.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.widget.FlowLayout;

/**
 * Parameterised on T so the same binding code serves SelectSizeActivity and any subclass of it.
 */
public class SelectSizeActivity$$ViewInjector<T extends SelectSizeActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found with findRequiredView, which fails with the quoted description if the id is
   * missing from the layout, and is then cast to the field's declared type. Views bound here:
   * ImageView, TextView, FlowLayout or RelativeLayout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    // The local view is reused for each lookup, so the listener below attaches to the close button
    // found here before view is overwritten at the next lookup.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // DebouncingOnClickListener filters rapid repeated clicks, so one burst of taps reaches
    // target.onClick once. onClick tells the sources apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore'");
    target.tvStore = finder.castView(view, R.id.tv_store, "field 'tvStore'");
    view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'");
    target.tvSelected = finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
    view = finder.findRequiredView(source, R.id.fl_size_container, "field 'flSizeContainer'");
    target.flSizeContainer = finder.castView(view, R.id.fl_size_container, "field 'flSizeContainer'");
    // The minus, plus, add-to-cart and buy-now views follow the same find, cast and listen pattern
    // as the close button.
    view = finder.findRequiredView(source, R.id.iv_minuts_num, "field 'ivMinutsNum' and method 'onClick'");
    target.ivMinutsNum = finder.castView(view, R.id.iv_minuts_num, "field 'ivMinutsNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.iv_add_num, "field 'ivAddNum' and method 'onClick'");
    target.ivAddNum = finder.castView(view, R.id.iv_add_num, "field 'ivAddNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_add2cart, "field 'tvAdd2cart' and method 'onClick'");
    target.tvAdd2cart = finder.castView(view, R.id.tv_add2cart, "field 'tvAdd2cart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onClick'");
    target.tvBuyNow = finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
  }

  /**
   * Clears the same twelve fields that inject fills. Listeners set on the views are left attached.
   */
  @Override public void reset(T target) {
    target.ivPic = null;
    target.ivClose = null;
    target.tvPrice = null;
    target.tvStore = null;
    target.tvSelected = null;
    target.flSizeContainer = null;
    target.ivMinutsNum = null;
    target.etNum = null;
    target.ivAddNum = null;
    target.tvAdd2cart = null;
    target.tvBuyNow = null;
    target.photoLayout = null;
  }
}
