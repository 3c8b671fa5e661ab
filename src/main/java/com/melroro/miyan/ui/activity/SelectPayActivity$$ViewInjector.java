/*
 * Binds the payment sheet's six views to the activity's fields. Taps on the close button, the
 * payment-method row and the submit button all go to one shared onClick(View), which tells them
 * apart by id. reset clears the six fields but leaves the three listeners attached.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class SelectPayActivity$$ViewInjector<T extends SelectPayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // Each of the three clickable views gets its own listener instance. All of them forward the
    // tapped view so the single handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_way, "field 'tvWay'");
    target.tvWay = finder.castView(view, R.id.tv_way, "field 'tvWay'");
    // rlWay is both stored and made clickable, so its lookup description names both the field and
    // the method.
    view = finder.findRequiredView(source, R.id.rl_way, "field 'rlWay' and method 'onClick'");
    target.rlWay = finder.castView(view, R.id.rl_way, "field 'rlWay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // photoLayout is only stored; the activity resizes it but does not listen for its clicks.
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
  }

  @Override public void reset(T target) {
    target.ivClose = null;
    target.tvWay = null;
    target.rlWay = null;
    target.tvMoney = null;
    target.tvSubmit = null;
    target.photoLayout = null;
  }
}
