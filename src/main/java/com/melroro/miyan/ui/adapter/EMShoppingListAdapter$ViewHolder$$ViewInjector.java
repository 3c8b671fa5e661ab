package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

/**
 * Fills the holder's InjectView fields from the item_emshoppinglist views when ButterKnife.inject
 * runs in the holder constructor.
 */
public class EMShoppingListAdapter$ViewHolder$$ViewInjector<T extends EMShoppingListAdapter.ViewHolder>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails with the field name in its message if the id is missing from the
    // layout, and castView fails the same way on a wrong view type.
    View view = (View)finder.findRequiredView(source, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
    target.imageVQuemoreIcon = ((ImageView)finder.castView(view, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'"));
    view = (View)finder.findRequiredView(source, R.id.imageV_askCont, "field 'imageVAskCont'");
    target.imageVAskCont = ((TextView)finder.castView(view, R.id.imageV_askCont, "field 'imageVAskCont'"));
    view = (View)finder.findRequiredView(source, R.id.imageV_emnowMoney, "field 'imageVEmnowMoney'");
    target.imageVEmnowMoney = ((TextView)finder.castView(view, R.id.imageV_emnowMoney, "field 'imageVEmnowMoney'"));
    view = (View)finder.findRequiredView(source, R.id.imageV_emoldMoney, "field 'imageVEmoldMoney'");
    target.imageVEmoldMoney = ((TextView)finder.castView(view, R.id.imageV_emoldMoney, "field 'imageVEmoldMoney'"));
    view = (View)finder.findRequiredView(source, R.id.imageV_emnum, "field 'imageVEmnum'");
    target.imageVEmnum = ((TextView)finder.castView(view, R.id.imageV_emnum, "field 'imageVEmnum'"));
    view = (View)finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = ((LinearLayout)finder.castView(view, R.id.liner, "field 'liner'"));
  }

  /**
   * Nulls every bound field so the holder drops its view references.
   */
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
