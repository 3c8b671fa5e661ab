/*
 * Binds the single ll_bottom layout of the list's bottom row to GoodCommentAdapter.ViewBottom on
 * inject, and clears that field on reset.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class GoodCommentAdapter$ViewBottom$$ViewInjector<T extends GoodCommentAdapter.ViewBottom>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  @Override
  public void reset(T target)
  {
    target.llBottom = null;
  }
}
