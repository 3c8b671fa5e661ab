/*
 * Fills the seven view fields of an order-list row holder from views found by id, and clears them
 * again. inject looks up each id with findRequiredView, then castView converts the found view to
 * the field's declared type; reset sets every field back to null so the holder stops referring to
 * the row's views.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.widget.OrderBtnsLayout;

public class OrderListAdapter$ViewHolder$$ViewInjector<T extends OrderListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field description labels the error raised when a required id is absent from
        // the source, so a missing view fails here rather than as a later null.
        view = finder.findRequiredView(source, R.id.tv_parent_order_num, "field 'tvParentOrderNum'");
        target.tvParentOrderNum = finder.castView(view, R.id.tv_parent_order_num, "field 'tvParentOrderNum'");
        view = finder.findRequiredView(source, R.id.tv_parent_order_state, "field 'tvParentOrderState'");
        target.tvParentOrderState = finder.castView(view, R.id.tv_parent_order_state, "field 'tvParentOrderState'");
        view = finder.findRequiredView(source, R.id.tv_total_product, "field 'tvTotalProduct'");
        target.tvTotalProduct = finder.castView(view, R.id.tv_total_product, "field 'tvTotalProduct'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.ll_products, "field 'llProducts'");
        target.llProducts = finder.castView(view, R.id.ll_products, "field 'llProducts'");
        view = finder.findRequiredView(source, R.id.obl_btns, "field 'orderBtnsLayout'");
        target.orderBtnsLayout = finder.castView(view, R.id.obl_btns, "field 'orderBtnsLayout'");
        // obl_lines is declared as a plain View, so the found view is assigned directly with no
        // cast.
        view = finder.findRequiredView(source, R.id.obl_lines, "field 'obl_lines'");
        target.obl_lines = view;
    }

    @Override
    public void reset(T target) {
        // Nulls exactly the fields inject assigned; a field added to inject needs a matching line
        // here.
        target.tvParentOrderNum = null;
        target.tvParentOrderState = null;
        target.tvTotalProduct = null;
        target.tvTotalPrice = null;
        target.llProducts = null;
        target.orderBtnsLayout = null;
        target.obl_lines = null;
    }
}
