package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

/**
 * Resolves liner, groupItemTxt and groupItemChecked for ButterKnife.inject in ViewHolder. A
 * missing id or wrong view type throws.
 */
public class CusGroupListAdapter$ViewHolder$$ViewInjector<T extends CusGroupListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = (LinearLayout) finder.castView(view, R.id.liner, "field 'liner'");
    view = (View) finder.findRequiredView(source, R.id.group_item_txt, "field 'groupItemTxt'");
    target.groupItemTxt = (TextView) finder.castView(view, R.id.group_item_txt, "field 'groupItemTxt'");
    view = (View) finder.findRequiredView(source, R.id.group_item_checked, "field 'groupItemChecked'");
    target.groupItemChecked = (ImageView) finder.castView(view, R.id.group_item_checked, "field 'groupItemChecked'");
  }

  /**
   * Clears the three fields set by inject.
   */
  @Override public void reset(T target) {
    target.liner = null;
    target.groupItemTxt = null;
    target.groupItemChecked = null;
  }
}
