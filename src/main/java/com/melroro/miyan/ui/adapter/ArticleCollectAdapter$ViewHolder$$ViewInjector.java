/*
 * Binds the seven view fields of ArticleCollectAdapter.ViewHolder to views in an inflated row,
 * through ButterKnife's Injector contract. inject looks up each resource id with findRequiredView,
 * which fails if the id is absent, and then casts the view to the field's type. reset sets the
 * same seven fields back to null so the holder no longer refers to those views.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class ArticleCollectAdapter$ViewHolder$$ViewInjector<T extends ArticleCollectAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    /**
     * ButterKnife calls this from ViewHolder's constructor, with source being the row's root view.
     * The fields are assigned directly, so they must stay non-private in ViewHolder.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
        target.imageVQuemoreIcon = finder.castView(view, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
        view = finder.findRequiredView(source, R.id.textV_quemoreTitle, "field 'textVQuemoreTitle'");
        target.textVQuemoreTitle = finder.castView(view, R.id.textV_quemoreTitle, "field 'textVQuemoreTitle'");
        view = finder.findRequiredView(source, R.id.imageV_quemoreCont, "field 'imageVQuemoreCont'");
        target.imageVQuemoreCont = finder.castView(view, R.id.imageV_quemoreCont, "field 'imageVQuemoreCont'");
        view = finder.findRequiredView(source, R.id.imageV_quemoreName, "field 'imageVQuemoreName'");
        target.imageVQuemoreName = finder.castView(view, R.id.imageV_quemoreName, "field 'imageVQuemoreName'");
        view = finder.findRequiredView(source, R.id.imageV_quemoreDoc, "field 'imageVQuemoreDoc'");
        target.imageVQuemoreDoc = finder.castView(view, R.id.imageV_quemoreDoc, "field 'imageVQuemoreDoc'");
        view = finder.findRequiredView(source, R.id.tv_cancle_collect, "field 'tvCancleCollect'");
        target.tvCancleCollect = finder.castView(view, R.id.tv_cancle_collect, "field 'tvCancleCollect'");
        // The field name keeps its underscore form, imageV_quemoreDate, matching the ViewHolder
        // declaration exactly.
        view = finder.findRequiredView(source, R.id.imageV_quemoreDate, "field 'imageV_quemoreDate'");
        target.imageV_quemoreDate = finder.castView(view, R.id.imageV_quemoreDate, "field 'imageV_quemoreDate'");
    }

    /**
     * Every field that inject assigns is cleared here. A field added to one method must be added
     * to the other.
     */
    @Override public void reset(T target) {
        target.imageVQuemoreIcon = null;
        target.textVQuemoreTitle = null;
        target.imageVQuemoreCont = null;
        target.imageVQuemoreName = null;
        target.imageVQuemoreDoc = null;
        target.tvCancleCollect = null;
        target.imageV_quemoreDate = null;
    }
}
