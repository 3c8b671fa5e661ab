/*
 * Binds the eight views of a DocGrainListAdapter row to the holder's fields and clears them again.
 * inject fetches each view by id from the source, casts it to the declared field type and assigns
 * it, and reset nulls the same fields in the same order. The quoted field names appear only in the
 * error raised when a view is missing or has the wrong type.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class DocGrainListAdapter$ViewHolder$$ViewInjector<T extends DocGrainListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.integral_infoNum, "field 'integralInfoNum'");
        target.integralInfoNum = finder.castView(view, R.id.integral_infoNum, "field 'integralInfoNum'");
        view = finder.findRequiredView(source, R.id.integral_info, "field 'integralInfo'");
        target.integralInfo = finder.castView(view, R.id.integral_info, "field 'integralInfo'");
        view = finder.findRequiredView(source, R.id.integral_infoDate, "field 'integralInfoDate'");
        target.integralInfoDate = finder.castView(view, R.id.integral_infoDate, "field 'integralInfoDate'");
        view = finder.findRequiredView(source, R.id.integral_infoNumber, "field 'integralInfoNumber'");
        target.integralInfoNumber = finder.castView(view, R.id.integral_infoNumber, "field 'integralInfoNumber'");
        // The two LinearLayout containers are bound as well as the text fields because the adapter
        // hides or shows each container as a whole depending on the item type.
        view = finder.findRequiredView(source, R.id.layout_number, "field 'layoutNumber'");
        target.layoutNumber = finder.castView(view, R.id.layout_number, "field 'layoutNumber'");
        view = finder.findRequiredView(source, R.id.integral_infoNote, "field 'integralInfoNote'");
        target.integralInfoNote = finder.castView(view, R.id.integral_infoNote, "field 'integralInfoNote'");
        view = finder.findRequiredView(source, R.id.layout_note, "field 'layoutNote'");
        target.layoutNote = finder.castView(view, R.id.layout_note, "field 'layoutNote'");
        view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
        target.liner = finder.castView(view, R.id.liner, "field 'liner'");
    }

    @Override
    public void reset(T target) {
        // reset drops every view reference so the holder no longer keeps the row's views
        // reachable.
        target.integralInfoNum = null;
        target.integralInfo = null;
        target.integralInfoDate = null;
        target.integralInfoNumber = null;
        target.layoutNumber = null;
        target.integralInfoNote = null;
        target.layoutNote = null;
        target.liner = null;
    }

}
