/*
 * Binds the four row views of a DocCaseListAdapter holder to its fields and clears them again.
 * inject finds each view by id in the given source, casts it to the field's type and stores it,
 * and reset sets the same four fields back to null.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class DocCaseListAdapter$ViewHolder$$ViewInjector<T extends DocCaseListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the field name when the id is absent from
        // the row, so each id here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.tvCaser_Date, "field 'tvCaserDate'");
        target.tvCaserDate = finder.castView(view, R.id.tvCaser_Date, "field 'tvCaserDate'");
        view = finder.findRequiredView(source, R.id.tvCaser_Del, "field 'tvCaserDel'");
        target.tvCaserDel = finder.castView(view, R.id.tvCaser_Del, "field 'tvCaserDel'");
        view = finder.findRequiredView(source, R.id.tvCaser_Con, "field 'tvCaserCon'");
        target.tvCaserCon = finder.castView(view, R.id.tvCaser_Con, "field 'tvCaserCon'");
        view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
        target.liner = finder.castView(view, R.id.liner, "field 'liner'");
    }

    @Override
    public void reset(T target) {
        target.tvCaserDate = null;
        target.tvCaserDel = null;
        target.tvCaserCon = null;
        target.liner = null;
    }

}
