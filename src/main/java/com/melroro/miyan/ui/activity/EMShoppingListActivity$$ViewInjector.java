/*
 * Connects an EMShoppingListActivity to its layout: inject looks up the refresh layout, the
 * product list, the title view and the search field by resource id, casts each one to its field's
 * type and assigns it, and reset clears the same four fields to null. No listeners are attached
 * here; the activity wires them itself after injection.
 */
package com.melroro.miyan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class EMShoppingListActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.EMShoppingListActivity>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeV_que, "field 'swiperefreshLayout'");
    target.swiperefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeV_que, "field 'swiperefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclderV_que, "field 'categoryRecyclerView'");
    target.categoryRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclderV_que, "field 'categoryRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_search_info, "field 'et_search_info'");
    target.et_search_info = (EditText) finder.castView(view, R.id.et_search_info, "field 'et_search_info'");
  }

  /**
   * Once these are null the target no longer holds references to its views.
   */
  @Override public void reset(T target) {
    target.swiperefreshLayout = null;
    target.categoryRecyclerView = null;
    target.tvTitle = null;
    target.et_search_info = null;
  }
}
