/*
 * Binds the four @InjectView fields of FragmentShoopingContent to views in its inflated layout,
 * and clears them again. inject looks up each id in source and casts the view to the field's type.
 * The fragment's ButterKnife.inject and ButterKnife.reset calls lead to inject and reset.
 */
package com.melroro.miyan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class FragmentShoopingContent$$ViewInjector<T extends FragmentShoopingContent> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted field name goes
        // into that error.
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = finder.castView(view, R.id.textView, "field 'textView'");
        view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
        target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
        view = finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
        target.rlComment = finder.castView(view, R.id.rl_comment, "field 'rlComment'");
    }

    @Override
    public void reset(T target) {
        // Nulling the fields lets the destroyed view hierarchy go while the fragment object lives
        // on.
        target.rvList = null;
        target.textView = null;
        target.noResult = null;
        target.rlComment = null;
    }
}
