/*
 * Binds the article-list fragment's four views from its layout and sends taps on the search icon
 * to the fragment's onClick. inject looks up each id with findRequiredView, which fails with the
 * quoted field description if the layout lacks that id. castView then converts the view to the
 * field's type. reset nulls the same four fields so the fragment stops holding its views.
 */
package com.melroro.miyan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class DocMeQuesitionsMoreFragment$$ViewInjector<T extends com.melroro.miyan.ui.fragment.DocMeQuesitionsMoreFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipeV_que, "field 'swiperefreshLayout'");
        target.swiperefreshLayout = finder.castView(view, R.id.swipeV_que, "field 'swiperefreshLayout'");
        view = finder.findRequiredView(source, R.id.recyclderV_que, "field 'categoryRecyclerView'");
        target.categoryRecyclerView = finder.castView(view, R.id.recyclderV_que, "field 'categoryRecyclerView'");
        view = finder.findRequiredView(source, R.id.edit_que, "field 'edit_que'");
        target.edit_que = finder.castView(view, R.id.edit_que, "field 'edit_que'");
        view = finder.findRequiredView(source, R.id.not_que, "field 'not_que'");
        target.not_que = finder.castView(view, R.id.not_que, "field 'not_que'");
        // Taps go through DebouncingOnClickListener, which drops a repeat click that arrives too
        // soon after the last one; the tapped view is not passed on to onClick.
        view = finder.findRequiredView(source, R.id.imageV_search, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick();
                    }
                });

    }

    /**
     * Only the fields are cleared here; the click listener stays attached to the search icon view.
     */
    @Override public void reset(T target) {
        target.swiperefreshLayout = null;
        target.categoryRecyclerView = null;
        target.edit_que = null;
        target.not_que = null;
    }

}
