/*
 * Binds the views of MyMoneyActivity's layout to its fields and wires the submit button to the
 * activity's onClick. ButterKnife.inject(activity) finds this class by its $$ViewInjector suffix
 * and calls inject, which looks up each id, casts the view to the field's declared type and stores
 * it on the target. reset sets the same twelve fields back to null.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class MyMoneyActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.MyMoneyActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every id here must exist in the layout that was set before inject.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // Field names and ids are not paired by name: edname takes edV_money while edMoney takes
    // ed_money, so a renamed id must be changed in both the activity annotation and here.
    view = finder.findRequiredView(source, R.id.edV_money, "field 'edname'");
    target.edname = finder.castView(view, R.id.edV_money, "field 'edname'");
    view = finder.findRequiredView(source, R.id.edV_tobangk, "field 'edVTobangk'");
    target.edVTobangk = finder.castView(view, R.id.edV_tobangk, "field 'edVTobangk'");
    view = finder.findRequiredView(source, R.id.edV_fromBank, "field 'edVFromBank'");
    target.edVFromBank = finder.castView(view, R.id.edV_fromBank, "field 'edVFromBank'");
    view = finder.findRequiredView(source, R.id.ed_bankNum, "field 'edBankNum'");
    target.edBankNum = finder.castView(view, R.id.ed_bankNum, "field 'edBankNum'");
    view = finder.findRequiredView(source, R.id.ed_note, "field 'edNote'");
    target.edNote = finder.castView(view, R.id.ed_note, "field 'edNote'");
    view = finder.findRequiredView(source, R.id.ed_money, "field 'edMoney'");
    target.edMoney = finder.castView(view, R.id.ed_money, "field 'edMoney'");
    view = finder.findRequiredView(source, R.id.txtV_money, "field 'txtname'");
    target.txtname = finder.castView(view, R.id.txtV_money, "field 'txtname'");
    view = finder.findRequiredView(source, R.id.txt_tobangk, "field 'txtTobangk'");
    target.txtTobangk = finder.castView(view, R.id.txt_tobangk, "field 'txtTobangk'");
    view = finder.findRequiredView(source, R.id.txtV_fromBank, "field 'txtVFromBank'");
    target.txtVFromBank = finder.castView(view, R.id.txtV_fromBank, "field 'txtVFromBank'");
    view = finder.findRequiredView(source, R.id.txtV_bankNum, "field 'txtVBankNum'");
    target.txtVBankNum = finder.castView(view, R.id.txtV_bankNum, "field 'txtVBankNum'");
    view = finder.findRequiredView(source, R.id.txtV_note, "field 'txtVNote'");
    target.txtVNote = finder.castView(view, R.id.txtV_note, "field 'txtVNote'");
    view = finder.findRequiredView(source, R.id.subimt, "method 'onClick'");
    // DebouncingOnClickListener ignores taps that arrive before the previous tap has been handled,
    // so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only the view fields are cleared; the submit button keeps the click listener set in inject.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.edname = null;
    target.edVTobangk = null;
    target.edVFromBank = null;
    target.edBankNum = null;
    target.edNote = null;
    target.edMoney = null;
    target.txtname = null;
    target.txtTobangk = null;
    target.txtVFromBank = null;
    target.txtVBankNum = null;
    target.txtVNote = null;
  }
}
