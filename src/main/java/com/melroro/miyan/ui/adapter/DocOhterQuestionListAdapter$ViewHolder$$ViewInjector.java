/*
 * Attaches the seven views of a DocOhterQuestionListAdapter row to the holder's fields and
 * releases them again. inject finds each view by id in the source and casts it to the type
 * declared on the field, so an id whose view is not of that type fails here rather than later
 * during binding. reset sets all seven fields back to null, which is the only state this class
 * touches.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class DocOhterQuestionListAdapter$ViewHolder$$ViewInjector<T extends DocOhterQuestionListAdapter.ViewHolder> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
        target.liner = finder.castView(view, R.id.liner, "field 'liner'");
        view = finder.findRequiredView(source, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
        target.imageVQuemoreIcon = finder.castView(view, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
        view = finder.findRequiredView(source, R.id.textV_quemoreTitle, "field 'textVQuemoreTitle'");
        target.textVQuemoreTitle = finder.castView(view, R.id.textV_quemoreTitle, "field 'textVQuemoreTitle'");
        // imageV_quemoreCont, imageV_quemoreName, imageV_quemoreDoc and imageV_quemoreDate are
        // cast to TextView to match the holder's field types; only imageV_quemoreIcon is cast to
        // ImageView.
        view = finder.findRequiredView(source, R.id.imageV_quemoreCont, "field 'imageVQuemoreCont'");
        target.imageVQuemoreCont = finder.castView(view, R.id.imageV_quemoreCont, "field 'imageVQuemoreCont'");
        view = finder.findRequiredView(source, R.id.imageV_quemoreName, "field 'imageVQuemoreName'");
        target.imageVQuemoreName = finder.castView(view, R.id.imageV_quemoreName, "field 'imageVQuemoreName'");
        view = finder.findRequiredView(source, R.id.imageV_quemoreDoc, "field 'imageVQuemoreDoc'");
        target.imageVQuemoreDoc = finder.castView(view, R.id.imageV_quemoreDoc, "field 'imageVQuemoreDoc'");
        view = finder.findRequiredView(source, R.id.imageV_quemoreDate, "field 'imageVQuemoreDate'");
        target.imageVQuemoreDate = finder.castView(view, R.id.imageV_quemoreDate, "field 'imageVQuemoreDate'");
    }

    @Override
    public void reset(T target) {
        target.liner = null;
        target.imageVQuemoreIcon = null;
        target.textVQuemoreTitle = null;
        target.imageVQuemoreCont = null;
        target.imageVQuemoreName = null;
        target.imageVQuemoreDoc = null;
        target.imageVQuemoreDate = null;
    }

}
