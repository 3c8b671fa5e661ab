/*
 * Binds the avatar, user name, comment, picture strip and time fields of
 * GoodDetailAdapter.VHEvaluate to views found by id in a review row. reset sets every field back
 * to null so the holder stops referring to those views.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.widget.CircleImageView;

public class GoodDetailAdapter$VHEvaluate$$ViewInjector<T extends GoodDetailAdapter.VHEvaluate> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_user_pic, "field 'civUserPic'");
    target.civUserPic = finder.castView(view, R.id.civ_user_pic, "field 'civUserPic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    // llPics is cast to LinearLayout because the adapter later fills it with one ImageView per
    // comment picture.
    view = finder.findRequiredView(source, R.id.ll_pics, "field 'llPics'");
    target.llPics = finder.castView(view, R.id.ll_pics, "field 'llPics'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void reset(T target) {
    target.civUserPic = null;
    target.tvUserName = null;
    target.tvComment = null;
    target.llPics = null;
    target.tvTime = null;
  }
}
