/*
 * Binds the title, the address list, the empty-state view and the swipe-refresh container of the
 * address list screen to fields of the target. A click on tv_address is routed to the target's
 * no-argument onClick. reset sets the four fields back to null.
 */
package com.melroro.miyan.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class AddressListActivity$$ViewInjector<T extends AddressListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
        target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
        view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
        target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
        // tv_address has no field, only a debounced listener. The target method takes no view, so
        // the clicked view is not passed on.
        view = finder.findRequiredView(source, R.id.tv_address, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick();
                    }
                });
    }

    /**
     * The listener stays set on tv_address after reset; only the fields are cleared.
     */
    @Override
    public void reset(T target) {
        target.tvTitle = null;
        target.rvList = null;
        target.noResult = null;
        target.srlList = null;
    }
}
