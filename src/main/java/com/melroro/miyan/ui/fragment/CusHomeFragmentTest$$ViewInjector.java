/*
 * Binds the four view fields of CusHomeFragmentTest from a layout source and clears them again:
 * inject looks each required view up by its id and casts it into the matching target field, and
 * reset sets those same fields back to null.
 */
package com.melroro.miyan.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class CusHomeFragmentTest$$ViewInjector<T extends CusHomeFragmentTest> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.vp_dochomeshop, "field 'vpDochomeshop'");
      target.vpDochomeshop = finder.castView(view, R.id.vp_dochomeshop, "field 'vpDochomeshop'");
      view = finder.findRequiredView(source, R.id.dotone, "field 'dotone'");
      target.dotone = finder.castView(view, R.id.dotone, "field 'dotone'");
      view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
      target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
      view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
      target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    }

    @Override
    public void reset(T target) {
      // After reset the target's view fields are null, so target code that runs later, such as a
      // network callback, must check them before use.
      target.vpDochomeshop = null;
      target.dotone = null;
      target.rvList = null;
      target.srlList = null;
    }
}
