package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

/**
 * ButterKnife finds this class by the name of CusCartAdapter.ViewItem, so renaming or moving the
 * holder must keep the two in step.
 */
public class CusCartAdapter$ViewItem$$ViewInjector<T extends CusCartAdapter.ViewItem>
      implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if item_cart_list lacks one of these ids. castView throws if a view
    // has another type, for example if ck_check is not a CheckBox or ll_num_change not a
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.ck_check, "field 'ckCheck'");
    target.ckCheck = finder.castView(view, R.id.ck_check, "field 'ckCheck'");
    view = finder.findRequiredView(source, R.id.iv_show_pic, "field 'ivShowPic'");
    target.ivShowPic = finder.castView(view, R.id.iv_show_pic, "field 'ivShowPic'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.iv_minuts_num, "field 'ivMinutsNum'");
    target.ivMinutsNum = finder.castView(view, R.id.iv_minuts_num, "field 'ivMinutsNum'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.iv_add_num, "field 'ivAddNum'");
    target.ivAddNum = finder.castView(view, R.id.iv_add_num, "field 'ivAddNum'");
    view = finder.findRequiredView(source, R.id.ll_num_change, "field 'llNumChange'");
    target.llNumChange = finder.castView(view, R.id.ll_num_change, "field 'llNumChange'");
  }

  @Override public void reset(T target) {
    // Drops every view reference so the holder no longer keeps the row views.
    target.ckCheck = null;
    target.ivShowPic = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;
    target.tvNum = null;
    target.ivMinutsNum = null;
    target.etNum = null;
    target.ivAddNum = null;
    target.llNumChange = null;
  }
}
