/*
 * Binds MyMoneyQActivity's views to its fields, wires the submit button to onClick, and clears the
 * fields on reset. It makes the same twelve bindings as the MyMoneyActivity injector plus moneySum
 * and ed_moneyML, fourteen in all, each looked up by id, cast to the field's declared type and
 * stored on the target.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class MyMoneyQActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.MyMoneyQActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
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
    // moneySum is declared as an EditText in the activity, so the view under this id must be an
    // EditText or castView fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.moneySum, "field 'moneySum'");
    target.moneySum = finder.castView(view, R.id.moneySum, "field 'moneySum'");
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
    // ed_moneyML is declared as a TextView, so any TextView subclass, an EditText included, passes
    // the cast.
    view = finder.findRequiredView(source, R.id.ed_moneyML, "field 'ed_moneyML'");
    target.ed_moneyML = finder.castView(view, R.id.ed_moneyML, "field 'ed_moneyML'");
    // Submit is looked up last, so if any earlier required id is missing, inject fails before the
    // click listener is attached.
    view = finder.findRequiredView(source, R.id.subimt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * All fourteen fields set in inject are cleared here, while the submit button keeps its
   * listener.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.edname = null;
    target.edVTobangk = null;
    target.edVFromBank = null;
    target.edBankNum = null;
    target.edNote = null;
    target.edMoney = null;
    target.moneySum = null;
    target.txtname = null;
    target.txtTobangk = null;
    target.txtVFromBank = null;
    target.txtVBankNum = null;
    target.txtVNote = null;
    target.ed_moneyML = null;
  }
}
