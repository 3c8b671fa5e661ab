/*
 * Binds VerifyPwdActivity's six views to its fields and sends clicks on the cancel text, the
 * password-visibility icon and the verify button to the activity's onClick. reset nulls those same
 * fields.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class VerifyPwdActivity$$ViewInjector<T extends VerifyPwdActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a missing id fails with the quoted field description. target is
   * final so the listeners can call back into it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_left_text, "field 'tvLeftText' and method 'onClick'");
    target.tvLeftText = finder.castView(view, R.id.tv_left_text, "field 'tvLeftText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The back icon gets no click listener. The activity hides it and uses the left text to cancel
    // instead.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.iv_pwd_control, "field 'ivPwdControl' and method 'onClick'");
    target.ivPwdControl = finder.castView(view, R.id.iv_pwd_control, "field 'ivPwdControl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap on verify starts only one validation.
    view = finder.findRequiredView(source, R.id.btn_verify_pwd, "field 'btnVerifyPwd' and method 'onClick'");
    target.btnVerifyPwd = finder.castView(view, R.id.btn_verify_pwd, "field 'btnVerifyPwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvLeftText = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.etPwd = null;
    target.ivPwdControl = null;
    target.btnVerifyPwd = null;
  }
}
