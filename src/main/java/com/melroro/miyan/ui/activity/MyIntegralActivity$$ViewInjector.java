/*
 * Binds MyIntegralActivity's five view fields by resource id and nulls them again in reset. Each
 * lookup goes through the Finder, which reports the quoted field name if a required view is
 * missing, and then casts the view to the field's type. No click handlers are attached.
 */
package com.melroro.miyan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class MyIntegralActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.MyIntegralActivity> implements ButterKnife.Injector<T> {
    @Override  public void inject(ButterKnife.Finder finder, T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
      target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
      view = (View) finder.findRequiredView(source, R.id.integal_num, "field 'integalNum'");
      target.integalNum = (TextView) finder.castView(view, R.id.integal_num, "field 'integalNum'");
      // The field swiperefreshLayout is bound from id swipeV_que, so the field name and the id
      // differ and a renamed layout id must be changed here.
      view = (View) finder.findRequiredView(source, R.id.swipeV_que, "field 'swiperefreshLayout'");
      target.swiperefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeV_que, "field 'swiperefreshLayout'");
      view = (View) finder.findRequiredView(source, R.id.integal_recyler, "field 'integalRecyler'");
      target.integalRecyler = (RecyclerView) finder.castView(view, R.id.integal_recyler, "field 'integalRecyler'");
      view = (View) finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
      target.noResult = (RelativeLayout) finder.castView(view, R.id.no_result, "field 'noResult'");
    }

    @Override  public void reset(T target) {
      target.tvTitle = null;
      target.integalNum = null;
      target.swiperefreshLayout = null;
      target.integalRecyler = null;
      target.noResult = null;
    }
  }
