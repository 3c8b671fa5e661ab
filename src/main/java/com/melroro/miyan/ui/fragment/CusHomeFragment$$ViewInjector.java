/*
 * Binds the three views that CusHomeFragment marks with @InjectView to their layout ids, and nulls
 * them again on reset so the fragment can tell when its view is gone.
 */
package com.melroro.miyan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class CusHomeFragment$$ViewInjector<T extends CusHomeFragment> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, naming the field in
    // its message.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
  }

  public void reset(T target) {
    target.rvList = null;
    target.srlList = null;
    target.noResult = null;
  }
}
