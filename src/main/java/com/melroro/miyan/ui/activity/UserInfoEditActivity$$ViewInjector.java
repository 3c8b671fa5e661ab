/*
 * Binds the views of UserInfoEditActivity's layout to its fields and sends clicks on the five row
 * containers to the activity's single onClick method. inject looks up each view by id in the given
 * source, casts it to the field's type and stores it on the target. reset nulls the same eleven
 * fields so the activity no longer holds the views.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.widget.CircleImageView;

public class UserInfoEditActivity$$ViewInjector<T extends UserInfoEditActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here with the quoted
   * description instead of leaving a null field. target is final so the anonymous listeners can
   * call back into the activity.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.civ_user_pic, "field 'civUserPic'");
    target.civUserPic = finder.castView(view, R.id.civ_user_pic, "field 'civUserPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onClick'");
    target.rlName = finder.castView(view, R.id.rl_name, "field 'rlName'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap on a row opens one screen. The same wrapper is used for
    // rl_sex, rl_pic, rl_address and rl_doc.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
      view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
      target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
      view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_pic, "field 'rlPic' and method 'onClick'");
    target.rlPic = finder.castView(view, R.id.rl_pic, "field 'rlPic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_doc, "field 'tvDoc'");
    target.tvDoc = finder.castView(view, R.id.tv_doc, "field 'tvDoc'");
    view = finder.findRequiredView(source, R.id.rl_doc, "field 'rlDoc' and method 'onClick'");
    target.rlDoc = finder.castView(view, R.id.rl_doc, "field 'rlDoc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears exactly the fields that inject assigned. Listeners already set on the views are not
   * removed here.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.civUserPic = null;
    target.tvName = null;
    target.rlName = null;
    target.tvSex = null;
    target.tv_phone = null;
    target.rlSex = null;
    target.rlPic = null;
    target.rlAddress = null;
    target.tvDoc = null;
    target.rlDoc = null;
  }
}
