/*
 * Binds the two ImageViews and four TextViews of a GoodsListAdapter.ViewHolder to views found by
 * id in one product card, and clears every field in reset. The holder's constructor triggers this
 * through ButterKnife.inject right after the RecyclerView.ViewHolder super call, so the fields are
 * set before onBindViewHolder runs.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class GoodsListAdapter$ViewHolder$$ViewInjector<T extends GoodsListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a field description that appears in the error if the card layout lacks
    // that id.
    view = finder.findRequiredView(source, R.id.iv_show_pic, "field 'ivShowPic'");
    target.ivShowPic = finder.castView(view, R.id.iv_show_pic, "field 'ivShowPic'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'");
    target.ivTag = finder.castView(view, R.id.iv_tag, "field 'ivTag'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.tv_good_name, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.tv_good_price, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_old_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_old_price, "field 'tvOldPrice'");
    view = finder.findRequiredView(source, R.id.tv_salenum, "field 'tvSalenum'");
    target.tvSalenum = finder.castView(view, R.id.tv_salenum, "field 'tvSalenum'");
  }

  @Override public void reset(T target) {
    target.ivShowPic = null;
    target.ivTag = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;
    target.tvOldPrice = null;
    target.tvSalenum = null;
  }
}
