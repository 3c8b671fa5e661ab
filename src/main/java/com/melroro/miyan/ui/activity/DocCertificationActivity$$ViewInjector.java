/*
 * Binds the activity's view fields to the views of its layout, wires six of those views to the
 * activity's single onClick handler, and later clears the fields again. inject looks up each id
 * through the Finder in the source it is given, casts the view to the field's declared type and
 * stores it on the target. reset sets the same nineteen fields back to null. ButterKnife.inject on
 * the activity is what reaches inject, so it must run after the layout has been set.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class DocCertificationActivity$$ViewInjector<T extends DocCertificationActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, so an id absent from the layout stops injection with an
   * error that quotes the description string passed in. The strings name the field, and the method
   * where there is one, only for that message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.layout_gone, "field 'layout_gone'");
    target.layout_gone = finder.castView(view, R.id.layout_gone, "field 'layout_gone'");
    view = finder.findRequiredView(source, R.id.lliner, "field 'lliner'");
    target.lliner = finder.castView(view, R.id.lliner, "field 'lliner'");
    // Binding follows the id, not the field name: edname gets the view with id edV_money, and
    // edMoney further down gets ed_money.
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
    // For a view that also has a click binding, the description names both the field and onClick.
    // The same view reference is then reused for setOnClickListener right after the cast.
    view = finder.findRequiredView(source, R.id.ed_money, "field 'edMoney' and method 'onClick'");
    target.edMoney = finder.castView(view, R.id.ed_money, "field 'edMoney'");
    // DebouncingOnClickListener drops further clicks until the main thread has run its re-enable
    // step, so a quick double tap reaches target.onClick once. All six listeners forward to that
    // one method, which dispatches on the view id.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.subimt, "field 'subimt' and method 'onClick'");
    target.subimt = finder.castView(view, R.id.subimt, "field 'subimt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.IV_zjys, "field 'IVZjys' and method 'onClick'");
    target.IVZjys = finder.castView(view, R.id.IV_zjys, "field 'IVZjys'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.IV_gzp, "field 'IVGzp' and method 'onClick'");
    target.IVGzp = finder.castView(view, R.id.IV_gzp, "field 'IVGzp'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.IV_zjysDel, "field 'IV_zjysDel' and method 'onClick'");
    target.IV_zjysDel = finder.castView(view, R.id.IV_zjysDel, "field 'IV_zjysDel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.IV_gzpDel, "field 'IV_gzpDel' and method 'onClick'");
    target.IV_gzpDel = finder.castView(view, R.id.IV_gzpDel, "field 'IV_gzpDel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // castView returns whatever type the field declares, here a ViewStub that the activity
    // inflates only after a successful submission.
    view = finder.findRequiredView(source, R.id.finishlayout, "field 'finishlayout'");
    target.finishlayout = finder.castView(view, R.id.finishlayout, "field 'finishlayout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_hospital, "field 'tvHospital'");
    target.tvHospital = finder.castView(view, R.id.tv_hospital, "field 'tvHospital'");
    view = finder.findRequiredView(source, R.id.tv_department, "field 'tvDepartment'");
    target.tvDepartment = finder.castView(view, R.id.tv_department, "field 'tvDepartment'");
    view = finder.findRequiredView(source, R.id.tv_job, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tv_job, "field 'tvJob'");
  }

  /**
   * Nulls every field set by inject so the target no longer holds the views. The click listeners
   * stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.layout_gone = null;
    target.lliner = null;
    target.edname = null;
    target.edVTobangk = null;
    target.edVFromBank = null;
    target.edBankNum = null;
    target.edNote = null;
    target.edMoney = null;
    target.subimt = null;
    target.IVZjys = null;
    target.IVGzp = null;
    target.IV_zjysDel = null;
    target.IV_gzpDel = null;
    target.finishlayout = null;
    target.tvName = null;
    target.tvHospital = null;
    target.tvDepartment = null;
    target.tvJob = null;
  }
}
