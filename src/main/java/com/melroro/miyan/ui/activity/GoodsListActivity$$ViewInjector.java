/*
 * Binds the views of GoodsListActivity's layout to its fields and attaches its click handlers,
 * then clears those fields again. inject looks up each required view by id in the source, casts it
 * to the field's type and stores it on the target. Four of the views also get a
 * DebouncingOnClickListener that forwards the click to one of the target's onClick methods. reset
 * undoes only the field assignments, so it is meant to be called after inject for the same target.
 */
package com.melroro.miyan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

/**
 * Typed to GoodsListActivity or a subclass so that every field and onClick method it touches is
 * known to exist on the target.
 */
public class GoodsListActivity$$ViewInjector<T extends GoodsListActivity> implements ButterKnife.Injector<T> {
  /**
   * For each id the lookup and the cast use the same id, and the description string names the
   * field or method that needs the view, so a missing view or a wrong type fails here with that
   * name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The search box is the only view routed to the no-argument onClick; all the other handlers
    // call onClick(View) with the clicked view.
    view = (View) finder.findRequiredView(source, R.id.tv_search_info, "field 'tvSearchInfo' and method 'onClick'");
    target.tvSearchInfo = (TextView) finder.castView(view, R.id.tv_search_info, "field 'tvSearchInfo'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a double tap does not start the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage'");
    target.ivRightImage = (ImageView) finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
    view = (View) finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
    target.noResult = (RelativeLayout) finder.castView(view, R.id.no_result, "field 'noResult'");
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = (View) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
    target.srlList = (SwipeRefreshLayout) finder.castView(view, R.id.srl_list, "field 'srlList'");
    view = (View) finder.findRequiredView(source, R.id.tv_salenum, "field 'tvSalenum' and method 'onClick'");
    target.tvSalenum = (TextView) finder.castView(view, R.id.tv_salenum, "field 'tvSalenum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onClick'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.iv_price, "field 'ivPrice'");
    target.ivPrice = (ImageView) finder.castView(view, R.id.iv_price, "field 'ivPrice'");
    view = (View) finder.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
    target.llPrice = (LinearLayout) finder.castView(view, R.id.ll_price, "field 'llPrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back button gets only a listener and no field, so reset has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvSearchInfo = null;
    target.ivRightImage = null;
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
