/*
 * Binds each view that DocCusShopInfoActivity declares to the inflated layout, and routes the
 * clicks of six views to that activity's onClick. inject looks up each id in the source, casts it
 * to the field's type and assigns it, then attaches a click listener where one is required. reset
 * clears the same fields so that the views can be released. The activity relies on inject having
 * run before it reads any of these fields.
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
 * One injector serves any DocCusShopInfoActivity or subclass, because the target is typed as T.
 */
public class DocCusShopInfoActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.DocCusShopInfoActivity> implements ButterKnife.Injector<T> {
    /**
     * Runs the lookups in order and assigns 18 fields on target. A missing id or a wrong view type
     * makes the call fail instead of leaving a field null.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each assignment replaces the previous view
        // before it is cast or wired.
        View view;
        // The string passed along only names the binding in the error raised when the lookup or
        // cast fails.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        // This view both fills a field and gets a listener, so the same found view is cast first
        // and then wired.
        view = finder.findRequiredView(source, R.id.iv_right_image, "field 'iv_right_image' and method 'onClick'");
        target.iv_right_image = finder.castView(view, R.id.iv_right_image, "field 'iv_right_image'");
        // The debouncing listener drops repeated taps that arrive in quick succession, so a double
        // tap reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // All click listeners forward the tapped view itself, and the activity
                        // switches on its id to pick the action.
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
                    @Override
                    public void doClick(
                            android.view.View p0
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
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The tab strip and the content pager are bound separately; the activity links them later,
        // once its data has loaded.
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
        // This id has only a click binding and no field, so the view is looked up, wired and then
        // left unreferenced.
        view = finder.findRequiredView(source, R.id.textV_addCar, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.textV_Buy, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // Like textV_addCar and textV_Buy, this row only opens the size selection through the
        // shared onClick.
        view = finder.findRequiredView(source, R.id.rl_shoopingSzie, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Sets every injected field back to null. The click listeners stay on their views, because
     * only the fields are touched.
     */
    @Override
    public void reset(T target) {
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
