/*
 * Binds the four views of a payment-method row to a SeletPayAdapter.ViewHolder: the tvName,
 * tvMoney and tvSelected TextViews and the rlLayout RelativeLayout. inject finds each id as
 * required through the finder, so a missing id fails with the field name in the message, and casts
 * the view to its field's type. reset sets all four fields back to null.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class SeletPayAdapter$ViewHolder$$ViewInjector<T extends SeletPayAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_selected, "field 'tvSelected'");
    target.tvSelected = finder.castView(view, R.id.tv_selected, "field 'tvSelected'");
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tvMoney = null;
    target.tvSelected = null;
    target.rlLayout = null;
  }
}
