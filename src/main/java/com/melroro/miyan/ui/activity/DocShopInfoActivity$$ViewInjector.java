/*
 * Binds the views of the DocShopInfoActivity layout to that activity's fields and connects its
 * click handling. inject looks up each id in source through the Finder and casts the view into the
 * matching field of target. For six of the ids it also attaches a DebouncingOnClickListener that
 * forwards the click to target.onClick. reset sets the eighteen bound fields back to null. The
 * activity calls ButterKnife.inject right after setContentView, so these fields are filled before
 * any of its code reads them.
 */
package com.melroro.miyan.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.widget.PagerSlidingTabStrip;

/**
 * The class is generic over T, so the same binding works for any subclass of the activity. It
 * writes the target's fields directly, which means those fields cannot be private.
 */
public class DocShopInfoActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.DocShopInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each id listed here must exist in the layout searched through source. The description string
   * passed with each lookup names the field or method that needed the view, so an error for a
   * missing view can say which one it was.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // This view is both stored in a field and given a listener, so its description names both the
    // field and the method.
    view = finder.findRequiredView(source, R.id.iv_right_image, "field 'iv_right_image' and method 'onClick'");
    target.iv_right_image = finder.castView(view, R.id.iv_right_image, "field 'iv_right_image'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener forwards to the same onClick method, and that method tells the views
          // apart by calling v.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.imageV_SalesPromotion, "field 'imageV_SalesPromotion'");
    target.imageV_SalesPromotion = finder.castView(view, R.id.imageV_SalesPromotion, "field 'imageV_SalesPromotion'");
    view = finder.findRequiredView(source, R.id.textV_shopSales, "field 'textVShopSales'");
    target.textVShopSales = finder.castView(view, R.id.textV_shopSales, "field 'textVShopSales'");
    view = finder.findRequiredView(source, R.id.textV_shopSum, "field 'textVShopSum'");
    target.textVShopSum = finder.castView(view, R.id.textV_shopSum, "field 'textVShopSum'");
    view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
    target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.textV_click, "field 'textVClick' and method 'onClick'");
    target.textVClick = finder.castView(view, R.id.textV_click, "field 'textVClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_spec_selected, "field 'tvSpecSelected'");
    target.tvSpecSelected = finder.castView(view, R.id.tv_spec_selected, "field 'tvSpecSelected'");
    view = finder.findRequiredView(source, R.id.TextV_originalprice, "field 'TextV_originalprice'");
    target.TextV_originalprice = finder.castView(view, R.id.TextV_originalprice, "field 'TextV_originalprice'");
    view = finder.findRequiredView(source, R.id.textV_nowprice, "field 'textV_nowprice'");
    target.textV_nowprice = finder.castView(view, R.id.textV_nowprice, "field 'textV_nowprice'");
    view = finder.findRequiredView(source, R.id.textV_shoppingSave, "field 'textVShoppingSave' and method 'onClick'");
    target.textVShoppingSave = finder.castView(view, R.id.textV_shoppingSave, "field 'textVShoppingSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tabStrip_viewPagerFragment_tabs, "field 'pagerSlidingTabStrip'");
    target.pagerSlidingTabStrip = finder.castView(view, R.id.tabStrip_viewPagerFragment_tabs, "field 'pagerSlidingTabStrip'");
    view = finder.findRequiredView(source, R.id.pager_viewPagerFragment_content, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager_viewPagerFragment_content, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.vp_dochomeshop, "field 'vpDochomeshop'");
    target.vpDochomeshop = finder.castView(view, R.id.vp_dochomeshop, "field 'vpDochomeshop'");
    view = finder.findRequiredView(source, R.id.dotone, "field 'dotone'");
    target.dotone = finder.castView(view, R.id.dotone, "field 'dotone'");
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    // These last three views are only looked up to receive a click listener and have no field. For
    // that reason reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.textV_addCar, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.textV_Buy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_shoopingSzie, "method 'onClick'");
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
   * Only the field references are cleared here. The listeners that inject attached to the views
   * are not removed.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.tv_title = null;
    target.iv_right_image = null;
    target.tvProductName = null;
    target.imageV_SalesPromotion = null;
    target.textVShopSales = null;
    target.textVShopSum = null;
    target.tvCoupon = null;
    target.textVClick = null;
    target.tvSpecSelected = null;
    target.TextV_originalprice = null;
    target.textV_nowprice = null;
    target.textVShoppingSave = null;
    target.pagerSlidingTabStrip = null;
    target.viewPager = null;
    target.vpDochomeshop = null;
    target.dotone = null;
    target.rlCoupon = null;
  }
}
