/*
 * Binds the confirm-order screen's views to the activity's fields and connects four of them to its
 * single click handler. inject looks up each view by id in the given source and casts it into the
 * matching field on the target. For the location row, coupon row, submit button and new-address
 * row it also installs a debouncing listener that forwards the click to target.onClick. reset
 * drops every field reference again, so it pairs with an earlier inject on the same target.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class ConfirmOrderActivity$$ViewInjector<T extends ConfirmOrderActivity> implements ButterKnife.Injector<T> {


  /**
   * Each lookup uses findRequiredView, so a layout missing any of these ids fails here, with the
   * quoted description in the error, instead of leaving a field null. The target is final because
   * the anonymous listeners below capture it.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The description names both the field and onClick because this one view serves both. The same
    // local view gets its listener before the variable is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation' and method 'onClick'");
    target.rlLocation = finder.castView(view, R.id.rl_location, "field 'rlLocation'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
    // double tap on this row runs onClick, and opens the address list, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.tv_coupon_name, "field 'tvCouponName'");
    target.tvCouponName = finder.castView(view, R.id.tv_coupon_name, "field 'tvCouponName'");
    view = finder.findRequiredView(source, R.id.rl_coupon, "field 'rlCoupon' and method 'onClick'");
    target.rlCoupon = finder.castView(view, R.id.rl_coupon, "field 'rlCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    view = finder.findRequiredView(source, R.id.tv_total_product, "field 'tvTotalProduct'");
    target.tvTotalProduct = finder.castView(view, R.id.tv_total_product, "field 'tvTotalProduct'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_my_integral, "field 'tvMyIntegral'");
    target.tvMyIntegral = finder.castView(view, R.id.tv_my_integral, "field 'tvMyIntegral'");
    view = finder.findRequiredView(source, R.id.ck_use_integral, "field 'ckUseIntegral'");
    target.ckUseIntegral = finder.castView(view, R.id.ck_use_integral, "field 'ckUseIntegral'");
    view = finder.findRequiredView(source, R.id.et_use_integral_num, "field 'etUseIntegralNum'");
    target.etUseIntegralNum = finder.castView(view, R.id.et_use_integral_num, "field 'etUseIntegralNum'");
    view = finder.findRequiredView(source, R.id.tv_final_price, "field 'tvFinalPrice'");
    target.tvFinalPrice = finder.castView(view, R.id.tv_final_price, "field 'tvFinalPrice'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // On the submit button the debouncing keeps a rapid double tap from calling submitOrder, and
    // sending the order request, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_new_add, "field 'llNewAdd' and method 'onClick'");
    target.llNewAdd = finder.castView(view, R.id.ll_new_add, "field 'llNewAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set during inject stay on the views.
   * After this call, any code that reads these fields on the target gets null.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlLocation = null;
    target.lvList = null;
    target.tvCouponName = null;
    target.rlCoupon = null;
    target.etMsg = null;
    target.tvTotalProduct = null;
    target.tvTotalPrice = null;
    target.tvMyIntegral = null;
    target.ckUseIntegral = null;
    target.etUseIntegralNum = null;
    target.tvFinalPrice = null;
    target.tvSubmit = null;
    target.llNewAdd = null;
  }
}
