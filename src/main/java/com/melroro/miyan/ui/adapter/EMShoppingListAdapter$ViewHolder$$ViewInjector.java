/*
 * Binds the six child views of one shopping-list row to the fields of an
 * EMShoppingListAdapter.ViewHolder, and clears them again. inject looks up each id under source
 * through the finder and casts the view to its field's type. reset nulls the same six fields, so
 * the holder stops referencing the row's views.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class EMShoppingListAdapter$ViewHolder$$ViewInjector<T extends EMShoppingListAdapter.ViewHolder>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with the quoted field description when the id is missing from the row
    // layout, so binding stops at the first missing id.
    View view = finder.findRequiredView(source, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
    target.imageVQuemoreIcon = finder.castView(view, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
    view = finder.findRequiredView(source, R.id.imageV_askCont, "field 'imageVAskCont'");
    target.imageVAskCont = finder.castView(view, R.id.imageV_askCont, "field 'imageVAskCont'");
    view = finder.findRequiredView(source, R.id.imageV_emnowMoney, "field 'imageVEmnowMoney'");
    target.imageVEmnowMoney = finder.castView(view, R.id.imageV_emnowMoney, "field 'imageVEmnowMoney'");
    view = finder.findRequiredView(source, R.id.imageV_emoldMoney, "field 'imageVEmoldMoney'");
    target.imageVEmoldMoney = finder.castView(view, R.id.imageV_emoldMoney, "field 'imageVEmoldMoney'");
    view = finder.findRequiredView(source, R.id.imageV_emnum, "field 'imageVEmnum'");
    target.imageVEmnum = finder.castView(view, R.id.imageV_emnum, "field 'imageVEmnum'");
    view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = finder.castView(view, R.id.liner, "field 'liner'");
  }

  @Override
  public void reset(T target)
  {
    target.imageVQuemoreIcon = null;
    target.imageVAskCont = null;
    target.imageVEmnowMoney = null;
    target.imageVEmoldMoney = null;
    target.imageVEmnum = null;
    target.liner = null;
  }
}
