/*
 * Binds six views from the parameter layout to FragmentShoopingParameterCus's package-private
 * fields using ButterKnife's injector contract. inject finds each required id in the source and
 * casts it to its field's type, and reset nulls the fields again. A layout missing any of these
 * ids makes injection fail instead of leaving a field null.
 */
package com.melroro.miyan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class FragmentShoopingParameterCus$$ViewInjector<T extends FragmentShoopingParameterCus> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels the error the finder raises when the view is missing or
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'");
    target.tvSize = finder.castView(view, R.id.tv_size, "field 'tvSize'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.ll_param, "field 'llParam'");
    target.llParam = finder.castView(view, R.id.ll_param, "field 'llParam'");
  }

  /**
   * Nulls every field that inject set, so the fragment keeps no references to its views after they
   * are released.
   */
  @Override public void reset(T target) {
    target.tvName = null;
    target.tvBrand = null;
    target.tvSize = null;
    target.tvDesc = null;
    target.tvRemark = null;
    target.llParam = null;
  }
}
