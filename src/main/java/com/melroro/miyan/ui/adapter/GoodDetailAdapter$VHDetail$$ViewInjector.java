/*
 * Binds the five TextView fields of GoodDetailAdapter.VHDetail to the views with matching ids
 * inside a detail row, and sets them back to null in reset. ButterKnife.inject(this, view) in the
 * holder's constructor reaches this class by its name.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class GoodDetailAdapter$VHDetail$$ViewInjector<T extends GoodDetailAdapter.VHDetail> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field if the row has no view with this
    // id; castView then casts the found view to the field's type.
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
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tvBrand = null;
    target.tvSize = null;
    target.tvDesc = null;
    target.tvRemark = null;
  }
}
