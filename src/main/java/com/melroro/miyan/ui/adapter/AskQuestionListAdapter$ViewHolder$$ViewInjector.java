/*
 * Binds the four view fields of AskQuestionListAdapter.ViewHolder to views in an inflated row by
 * resource id, using ButterKnife's Injector contract. inject fails on any id that is missing from
 * the layout. reset sets the same four fields back to null.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class AskQuestionListAdapter$ViewHolder$$ViewInjector<T extends AskQuestionListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageV_askCont, "field 'imageVAskCont'");
        target.imageVAskCont = finder.castView(view, R.id.imageV_askCont, "field 'imageVAskCont'");
        view = finder.findRequiredView(source, R.id.recyclerV_askIcon, "field 'recyclerVAskIcon'");
        target.recyclerVAskIcon = finder.castView(view, R.id.recyclerV_askIcon, "field 'recyclerVAskIcon'");
        view = finder.findRequiredView(source, R.id.imageV_quemoreDate, "field 'imageVQuemoreDate'");
        target.imageVQuemoreDate = finder.castView(view, R.id.imageV_quemoreDate, "field 'imageVQuemoreDate'");
        // liner is filled here even though AskQuestionListAdapter's bind code never reads it.
        view = finder.findRequiredView(source, R.id.liner, "field 'liner'");
        target.liner = finder.castView(view, R.id.liner, "field 'liner'");
    }

    @Override public void reset(T target) {
        target.imageVAskCont = null;
        target.recyclerVAskIcon = null;
        target.imageVQuemoreDate = null;
        target.liner = null;
    }
}
