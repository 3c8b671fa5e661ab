/*
 * Binds the coupon picker's close button, list and bottom panel to the activity's fields. Taps on
 * the close button go to onClick(View) with the tapped view. reset drops the three references.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class SelectCouponActivity$$ViewInjector<T extends SelectCouponActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is passed through so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.photo_layout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photo_layout, "field 'photoLayout'");
  }

  @Override public void reset(T target) {
    // Only the fields are cleared; the close button keeps its listener.
    target.ivClose = null;
    target.lvList = null;
    target.photoLayout = null;
  }
}
