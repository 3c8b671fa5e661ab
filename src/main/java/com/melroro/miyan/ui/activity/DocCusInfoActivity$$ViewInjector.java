/*
 * Binds the views of the patient details screen into the fields of a DocCusInfoActivity and clears
 * them again. inject looks up each view by id in the given source, casts it to the field's type
 * and assigns it. reset nulls the same twelve fields, so the activity holds no view references
 * after it.
 */
package com.melroro.miyan.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.widget.CircleImageView;

public class DocCusInfoActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.DocCusInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is handled in two steps. findRequiredView fails, using the quoted field description
   * in its message, if the id is missing from the layout. castView then converts the found view to
   * the declared field type, for example CircleImageView for userHeadAvatar and TextView or
   * RelativeLayout for the others.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.user_head_avatar, "field 'userHeadAvatar'");
    target.userHeadAvatar = finder.castView(view, R.id.user_head_avatar, "field 'userHeadAvatar'");
    view = finder.findRequiredView(source, R.id.user_username, "field 'userUsername'");
    target.userUsername = finder.castView(view, R.id.user_username, "field 'userUsername'");
    view = finder.findRequiredView(source, R.id.rl_cancelBand, "field 'rlCancelBand'");
    target.rlCancelBand = finder.castView(view, R.id.rl_cancelBand, "field 'rlCancelBand'");
    view = finder.findRequiredView(source, R.id.groupslayotu, "field 'groupslayotu'");
    target.groupslayotu = finder.castView(view, R.id.groupslayotu, "field 'groupslayotu'");
    view = finder.findRequiredView(source, R.id.rl_setnickname, "field 'rlSetnickname'");
    target.rlSetnickname = finder.castView(view, R.id.rl_setnickname, "field 'rlSetnickname'");
    view = finder.findRequiredView(source, R.id.rl_clearSave, "field 'rlClearSave'");
    target.rlClearSave = finder.castView(view, R.id.rl_clearSave, "field 'rlClearSave'");
    view = finder.findRequiredView(source, R.id.rl_jbaoname, "field 'rlJbaoname'");
    target.rlJbaoname = finder.castView(view, R.id.rl_jbaoname, "field 'rlJbaoname'");
    view = finder.findRequiredView(source, R.id.rl_caser, "field 'rlCaser'");
    target.rlCaser = finder.castView(view, R.id.rl_caser, "field 'rlCaser'");
    view = finder.findRequiredView(source, R.id.user_nickname, "field 'userNickname'");
    target.userNickname = finder.castView(view, R.id.user_nickname, "field 'userNickname'");
    view = finder.findRequiredView(source, R.id.start, "field 'start'");
    target.start = finder.castView(view, R.id.start, "field 'start'");
    view = finder.findRequiredView(source, R.id.ic_right_arrow, "field 'ic_right_arrow'");
    target.ic_right_arrow = finder.castView(view, R.id.ic_right_arrow, "field 'ic_right_arrow'");
  }

  /**
   * Clears exactly the fields that inject set, in the same order. Any field added to inject also
   * has to be nulled here.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.userHeadAvatar = null;
    target.userUsername = null;
    target.rlCancelBand = null;
    target.groupslayotu = null;
    target.rlSetnickname = null;
    target.rlClearSave = null;
    target.rlJbaoname = null;
    target.rlCaser = null;
    target.userNickname = null;
    target.start = null;
    target.ic_right_arrow = null;
  }
}
