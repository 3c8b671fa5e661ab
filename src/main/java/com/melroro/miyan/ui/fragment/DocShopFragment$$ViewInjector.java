/*
 * Binds the views of DocShopFragment's layout to its fields and routes taps on three of them to
 * its onClick; reset undoes the binding. inject finds each view by id in source through the
 * finder, casts it to the field's type and stores it on the target. For tv_salenum, tv_date and
 * ll_price it also sets a DebouncingOnClickListener that passes the tapped view to target.onClick.
 * reset sets every bound field back to null, so the fragment keeps no view after its own view is
 * torn down.
 */
package com.melroro.miyan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class DocShopFragment$$ViewInjector<T extends com.melroro.miyan.ui.fragment.DocShopFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, and the method where there is one, so a failed
    // lookup or cast can report which binding it was.
    view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = finder.findRequiredView(source, R.id.tv_salenum, "field 'tvSalenum' and method 'onClick'");
    target.tvSalenum = finder.castView(view, R.id.tv_salenum, "field 'tvSalenum'");
    // The listener goes on the view just found, before view is reassigned for the next id;
    // DebouncingOnClickListener hands taps to doClick with repeated quick taps filtered out.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_price, "field 'ivPrice'");
    target.ivPrice = finder.castView(view, R.id.iv_price, "field 'ivPrice'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = finder.castView(view, R.id.ll_price, "field 'llPrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.noResult = null;
    target.rvList = null;
    target.srlList = null;
    target.tvSalenum = null;
    target.tvDate = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.llPrice = null;
  }
}
