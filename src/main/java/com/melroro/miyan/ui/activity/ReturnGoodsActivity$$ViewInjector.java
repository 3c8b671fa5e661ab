/*
 * Binds the return-goods screen's views to the activity's fields. It sends taps on the submit view
 * to the activity's no-argument onClick. reset clears those fields again. inject has to run after
 * the layout is set, because each findRequiredView lookup fails when its id is missing from
 * source.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class ReturnGoodsActivity$$ViewInjector<T extends ReturnGoodsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up in source and cast to the type of the field it fills. The quoted last
   * argument only names the field or method that asked for it, so a failure can say which one was
   * missing.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_zipcode, "field 'tvZipcode'");
    target.tvZipcode = finder.castView(view, R.id.tv_zipcode, "field 'tvZipcode'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'etCompany'");
    target.etCompany = finder.castView(view, R.id.et_company, "field 'etCompany'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    // The submit view is looked up only to attach its click handler, so no field keeps it and
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Nulls each injected field so the activity stops holding its views; the listener on the submit
   * view stays attached.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvZipcode = null;
    target.tvRemark = null;
    target.etCompany = null;
    target.etNum = null;
  }
}
