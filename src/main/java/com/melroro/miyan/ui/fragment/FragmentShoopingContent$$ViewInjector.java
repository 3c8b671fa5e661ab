package com.melroro.miyan.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class FragmentShoopingContent$$ViewInjector<T extends FragmentShoopingContent> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = (View) finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = (ImageView) finder.castView(view, R.id.textView, "field 'textView'");
        view = (View) finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
        target.noResult = (RelativeLayout) finder.castView(view, R.id.no_result, "field 'noResult'");
        view = (View) finder.findRequiredView(source, R.id.rl_comment, "field 'rlComment'");
        target.rlComment = (RelativeLayout) finder.castView(view, R.id.rl_comment, "field 'rlComment'");
    }

    @Override
    public void reset(T target) {
        // Runs from ButterKnife.reset in onDestroyView. Nulling the fields drops the references to
        // the destroyed view hierarchy.
        target.rvList = null;
        target.textView = null;
        target.noResult = null;
        target.rlComment = null;
    }
}
