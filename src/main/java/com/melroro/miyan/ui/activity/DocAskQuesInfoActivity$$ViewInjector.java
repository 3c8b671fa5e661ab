/*
 * Binds eleven views of the article detail layout onto DocAskQuesInfoActivity's fields by id,
 * casting each one to the field's declared type. Every lookup is required, so inject must follow
 * setContentView with that layout, and ButterKnife fails at the first missing id. No click
 * listeners are attached here; the activity wires its own after injection. reset nulls all eleven
 * fields again.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.widget.CircleImageView;

public class DocAskQuesInfoActivity$$ViewInjector<T extends DocAskQuesInfoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
    view = finder.findRequiredView(source, R.id.textV_queIfoTitle, "field 'textVQueIfoTitle'");
    target.textVQueIfoTitle = finder.castView(view, R.id.textV_queIfoTitle, "field 'textVQueIfoTitle'");
    // This id is bound to a CircleImageView field; castView fails if the view with that id in the
    // layout is of another type.
    view = finder.findRequiredView(source, R.id.textV_queIfIcon, "field 'textVQueIfIcon'");
    target.textVQueIfIcon = finder.castView(view, R.id.textV_queIfIcon, "field 'textVQueIfIcon'");
    view = finder.findRequiredView(source, R.id.textV_queIfoDoc, "field 'textVQueIfoDoc'");
    target.textVQueIfoDoc = finder.castView(view, R.id.textV_queIfoDoc, "field 'textVQueIfoDoc'");
    view = finder.findRequiredView(source, R.id.textV_queIfoname, "field 'textVQueIfoname'");
    target.textVQueIfoname = finder.castView(view, R.id.textV_queIfoname, "field 'textVQueIfoname'");
    view = finder.findRequiredView(source, R.id.textV_queIfoprofessional, "field 'textVQueIfoprofessional'");
    target.textVQueIfoprofessional = finder.castView(view, R.id.textV_queIfoprofessional, "field 'textVQueIfoprofessional'");
    view = finder.findRequiredView(source, R.id.textV_queIfoDate, "field 'textVQueIfoDate'");
    target.textVQueIfoDate = finder.castView(view, R.id.textV_queIfoDate, "field 'textVQueIfoDate'");
    view = finder.findRequiredView(source, R.id.textV_queIfoCont, "field 'textVQueIfoCont'");
    target.textVQueIfoCont = finder.castView(view, R.id.textV_queIfoCont, "field 'textVQueIfoCont'");
    view = finder.findRequiredView(source, R.id.saveIV, "field 'saveIV'");
    target.saveIV = finder.castView(view, R.id.saveIV, "field 'saveIV'");
    // Only the grid itself is bound here; its adapter and item click listener are set by the
    // activity after inject returns.
    view = finder.findRequiredView(source, R.id.gridV_quegridView, "field 'gridVQuegridView'");
    target.gridVQuegridView = finder.castView(view, R.id.gridV_quegridView, "field 'gridVQuegridView'");
  }

  /**
   * Clears every field that inject set, so the activity must not touch these views after reset has
   * run.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvRightText = null;
    target.textVQueIfoTitle = null;
    target.textVQueIfIcon = null;
    target.textVQueIfoDoc = null;
    target.textVQueIfoname = null;
    target.textVQueIfoprofessional = null;
    target.textVQueIfoDate = null;
    target.textVQueIfoCont = null;
    target.saveIV = null;
    target.gridVQuegridView = null;
  }
}
