/*
 * Wires the three fields of a CusGroupListAdapter.ViewHolder, the row container, the name text and
 * the check image, to views found by id in a row. A missing id fails during inject. reset nulls
 * the same three fields.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class CusGroupListAdapter$ViewHolder$$ViewInjector<T extends CusGroupListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
    target.liner = finder.castView(view, R.id.liner, "field 'liner'");
    view = finder.findRequiredView(source, R.id.group_item_txt, "field 'groupItemTxt'");
    target.groupItemTxt = finder.castView(view, R.id.group_item_txt, "field 'groupItemTxt'");
    view = finder.findRequiredView(source, R.id.group_item_checked, "field 'groupItemChecked'");
    target.groupItemChecked = finder.castView(view, R.id.group_item_checked, "field 'groupItemChecked'");
  }

  @Override public void reset(T target) {
    target.liner = null;
    target.groupItemTxt = null;
    target.groupItemChecked = null;
  }
}
