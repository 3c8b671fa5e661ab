/*
 * Binds MyCouponActivity's ten view fields by resource id, attaches a click handler to each of the
 * three tab views, and clears the fields again in reset. inject looks up each view through the
 * Finder, which reports the quoted field or method name when a required view is absent, and then
 * casts the view to the field's type. Each of the three tab views sends its clicks through a
 * DebouncingOnClickListener to the target's single onClick, which tells the tabs apart by view id.
 * reset nulls each field that inject set.
 */
package com.melroro.miyan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class MyCouponActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.MyCouponActivity> implements ButterKnife.Injector<T> {
    /**
     * target is final because the anonymous click listeners below capture it and call back into it
     * after inject has returned.
     */
    @Override  public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
      target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
      view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
      target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
      view = (View) finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
      target.noResult = (RelativeLayout) finder.castView(view, R.id.no_result, "field 'noResult'");
      view = (View) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
      target.srlList = (SwipeRefreshLayout) finder.castView(view, R.id.srl_list, "field 'srlList'");
      // The description names both the field and onClick, because a missing tv_not_use view breaks
      // the field binding and the click handler together.
      view = (View) finder.findRequiredView(source, R.id.tv_not_use, "field 'tvNotUse' and method 'onClick'");
      target.tvNotUse = (TextView) finder.castView(view, R.id.tv_not_use, "field 'tvNotUse'");
      // Clicks reach doClick through ButterKnife's DebouncingOnClickListener, which ignores
      // further clicks on any debounced view until the first click has been handled.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = (View) finder.findRequiredView(source, R.id.tv_had_use, "field 'tvHadUse' and method 'onClick'");
      target.tvHadUse = (TextView) finder.castView(view, R.id.tv_had_use, "field 'tvHadUse'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = (View) finder.findRequiredView(source, R.id.tv_out_date, "field 'tvOutDate' and method 'onClick'");
      target.tvOutDate = (TextView) finder.castView(view, R.id.tv_out_date, "field 'tvOutDate'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      // The three underline views are bound as fields only and get no listener;
      // MyCouponActivity.refreshCur recolours them when the tab changes.
      view = (View) finder.findRequiredView(source, R.id.tv_not_use_line, "field 'tvNotUseLine'");
      target.tvNotUseLine = (TextView) finder.castView(view, R.id.tv_not_use_line, "field 'tvNotUseLine'");
      view = (View) finder.findRequiredView(source, R.id.tv_had_use_line, "field 'tvHadUseLine'");
      target.tvHadUseLine = (TextView) finder.castView(view, R.id.tv_had_use_line, "field 'tvHadUseLine'");
      view = (View) finder.findRequiredView(source, R.id.tv_out_date_line, "field 'tvOutDateLine'");
      target.tvOutDateLine = (TextView) finder.castView(view, R.id.tv_out_date_line, "field 'tvOutDateLine'");
    }

    /**
     * reset must null exactly the fields that inject assigned, or the activity keeps a reference
     * to a view after unbinding.
     */
    @Override  public void reset(T target) {
      target.tvTitle = null;
      target.rvList = null;
      target.noResult = null;
      target.srlList = null;
      target.tvNotUse = null;
      target.tvHadUse = null;
      target.tvOutDate = null;
      target.tvNotUseLine = null;
      target.tvHadUseLine = null;
      target.tvOutDateLine = null;
    }
  }
