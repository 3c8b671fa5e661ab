/*
 * Binds the view fields of OrderDetailActivity to views in a layout source and later clears them.
 * inject looks up each id through the ButterKnife Finder, casts the result to the field's type and
 * stores it on the target. reset nulls the same 17 fields. inject has to run before the activity
 * reads any of these fields, and ButterKnife.inject(this) in the activity's onCreate triggers it.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.widget.OrderBtnsLayout;

/**
 * The type bound on T lets this class write the package-visible view fields of OrderDetailActivity
 * or a subclass directly, without reflection.
 */
public class OrderDetailActivity$$ViewInjector<T extends OrderDetailActivity> implements ButterKnife.Injector<T> {

    /**
     * Each field follows the same two steps: findRequiredView fails if the id is absent from
     * source, and the quoted field name lets that failure name the field. castView then checks the
     * view against the field's type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view variable is reused for every lookup, because each result is needed only
        // until the next assignment.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
        target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
        view = finder.findRequiredView(source, R.id.tv_state_time, "field 'tvStateTime'");
        target.tvStateTime = finder.castView(view, R.id.tv_state_time, "field 'tvStateTime'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
        target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
        target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
        target.tvIntegral = finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
        view = finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'");
        target.tvCoupon = finder.castView(view, R.id.tv_coupon, "field 'tvCoupon'");
        view = finder.findRequiredView(source, R.id.tv_final_price, "field 'tvFinalPrice'");
        target.tvFinalPrice = finder.castView(view, R.id.tv_final_price, "field 'tvFinalPrice'");
        view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
        target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
        target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
        view = finder.findRequiredView(source, R.id.obl_btns, "field 'oblBtns'");
        // castView infers its return type from the assigned field, so the same call yields an
        // OrderBtnsLayout here, a RelativeLayout for rlCoupon and a ListView for lvList.
        target.oblBtns = finder.castView(view, R.id.obl_btns, "field 'oblBtns'");
        view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon'");
        target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
        view = finder.findRequiredView(source, R.id.tv_integral_txt, "field 'tvIntegralTxt'");
        target.tvIntegralTxt = finder.castView(view, R.id.tv_integral_txt, "field 'tvIntegralTxt'");
        view = finder.findRequiredView(source, R.id.tv_coupon_txt, "field 'tvCouponTxt'");
        target.tvCouponTxt = finder.castView(view, R.id.tv_coupon_txt, "field 'tvCouponTxt'");
    }

    /**
     * Clears every field that inject set, so the activity stops holding references to views once
     * the binding is dropped.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvOrderState = null;
        target.tvStateTime = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAddress = null;
        target.lvList = null;
        target.tvTotalPrice = null;
        target.tvIntegral = null;
        target.tvCoupon = null;
        target.tvFinalPrice = null;
        target.tvOrderNum = null;
        target.tvOrderTime = null;
        target.oblBtns = null;
        target.rlCoupon = null;
        target.tvIntegralTxt = null;
        target.tvCouponTxt = null;
    }
}
