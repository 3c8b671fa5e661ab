/*
 * Binds the single image field of AskQuestionListImageAdapter.ViewHolder to imageV_quemoreIcon
 * through ButterKnife, and sets it back to null on reset.
 */
package com.melroro.miyan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class AskQuestionListImageAdapter$ViewHolder$$ViewInjector<T extends AskQuestionListImageAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
        target.imageVQuemoreIcon = finder.castView(view, R.id.imageV_quemoreIcon, "field 'imageVQuemoreIcon'");
    }

    @Override public void reset(T target) {
        target.imageVQuemoreIcon = null;
    }
}
