/*
 * Binds the five views of one comment row (avatar, user name, comment text, picture strip and
 * time) to a GoodCommentAdapter.VHEvaluate, and nulls them on reset. Each id is found under source
 * and cast to its field's type.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class GoodCommentAdapter$VHEvaluate$$ViewInjector<T extends GoodCommentAdapter.VHEvaluate>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // If any of these ids is missing from the comment layout, findRequiredView fails with the
    // quoted field description.
    View view = finder.findRequiredView(source, R.id.civ_user_pic, "field 'civUserPic'");
    target.civUserPic = finder.castView(view, R.id.civ_user_pic, "field 'civUserPic'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.ll_pics, "field 'llPics'");
    target.llPics = finder.castView(view, R.id.ll_pics, "field 'llPics'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override
  public void reset(T target)
  {
    target.civUserPic = null;
    target.tvUserName = null;
    target.tvComment = null;
    target.llPics = null;
    target.tvTime = null;
  }
}
