/*
 * Binds the seven TextViews of a coupon row holder from a Butter Knife source and nulls them again
 * in reset. For each field, inject finds the view by its resource id as a required view, casts it
 * to the field's type and assigns it. The quoted field name goes with every call so that a failure
 * can name the field involved.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class CouponListAdapter$ViewHolder$$ViewInjector<T extends CouponListAdapter.ViewHolder>
      implements ButterKnife.Injector<T> {

  /**
   * The item_discount_coupon layout must contain every one of these ids, because each lookup is
   * required.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textV_state, "field 'textVState'");
    target.textVState = finder.castView(view, R.id.textV_state, "field 'textVState'");
    view = finder.findRequiredView(source, R.id.textV_type, "field 'textVType'");
    target.textVType = finder.castView(view, R.id.textV_type, "field 'textVType'");
    view = finder.findRequiredView(source, R.id.textV_money, "field 'textVMoney'");
    target.textVMoney = finder.castView(view, R.id.textV_money, "field 'textVMoney'");
    view = finder.findRequiredView(source, R.id.textV_case, "field 'textVCase'");
    target.textVCase = finder.castView(view, R.id.textV_case, "field 'textVCase'");
    view = finder.findRequiredView(source, R.id.tv_bg, "field 'tvBg'");
    target.tvBg = finder.castView(view, R.id.tv_bg, "field 'tvBg'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.textV_nowclick, "field 'textVNowclick'");
    target.textVNowclick = finder.castView(view, R.id.textV_nowclick, "field 'textVNowclick'");
  }

  /**
   * Releases the holder's view references so it does not keep the row views alive.
   */
  @Override public void reset(T target) {
    target.textVState = null;
    target.textVType = null;
    target.textVMoney = null;
    target.textVCase = null;
    target.tvBg = null;
    target.tvProgress = null;
    target.textVNowclick = null;
  }
}
