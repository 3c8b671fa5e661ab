/*
 * Binds the three views of a coupon-selection row to a SeletCouponAdapter.ViewHolder: the rlLayout
 * RelativeLayout, the ckCheck CheckBox and the tvName TextView. Each is looked up by id as
 * required and cast to its field's type, and reset clears all three to null.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class SeletCouponAdapter$ViewHolder$$ViewInjector<T extends SeletCouponAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
    target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
    view = finder.findRequiredView(source, R.id.ck_check, "field 'ckCheck'");
    target.ckCheck = finder.castView(view, R.id.ck_check, "field 'ckCheck'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void reset(T target) {
    target.rlLayout = null;
    target.ckCheck = null;
    target.tvName = null;
  }
}
