/*
 * Binds the five row views of a ConfirmOrderAdapter holder from a Butter Knife source and clears
 * them again. inject looks up each view by its resource id and casts it to the field's type, and
 * reset sets every field back to null. The quoted field name is passed along with each id so that
 * a failed lookup or cast can name the field it was meant for.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class ConfirmOrderAdapter$ViewHolder$$ViewInjector<T extends ConfirmOrderAdapter.ViewHolder>
      implements ButterKnife.Injector<T> {

  /**
   * Every lookup is required, so the row layout must contain all five ids, or binding stops at the
   * first one that is absent.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_show_pic, "field 'ivShowPic'");
    target.ivShowPic = finder.castView(view, R.id.iv_show_pic, "field 'ivShowPic'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_cannot_buy, "field 'tvCannotBuy'");
    target.tvCannotBuy = finder.castView(view, R.id.tv_cannot_buy, "field 'tvCannotBuy'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
  }

  /**
   * Drops the holder's references to the row views once the binding is no longer wanted.
   */
  @Override public void reset(T target) {
    target.ivShowPic = null;
    target.tvGoodName = null;
    target.tvCannotBuy = null;
    target.tvGoodPrice = null;
    target.tvNum = null;
  }
}
