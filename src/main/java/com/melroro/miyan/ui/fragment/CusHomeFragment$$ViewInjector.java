package com.melroro.miyan.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

/**
 * Binds the three annotated view fields from the layout by id.
 */
public class CusHomeFragment$$ViewInjector<T extends CusHomeFragment> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout.
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = (View) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = (SwipeRefreshLayout) finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = (View) finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = (RelativeLayout) finder.castView(view, R.id.no_result, "field 'noResult'");
  }

  /**
   * Clears the bindings so the destroyed views can be released.
   */
  public void reset(T target) {
    target.rvList = null;
    target.srlList = null;
    target.noResult = null;
  }
}
