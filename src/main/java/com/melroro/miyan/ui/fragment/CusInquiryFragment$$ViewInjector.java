/*
 * Binds four views of CusInquiryFragment by resource id and releases them again: inject finds each
 * required view in the source, casts it to the field's type and stores it on the target, and reset
 * sets the same four fields back to null.
 */
package com.melroro.miyan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.melroro.miyan.R;

public class CusInquiryFragment$$ViewInjector<T extends com.melroro.miyan.ui.fragment.CusInquiryFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops injection with the quoted field name when an id is absent, so the
        // inflated layout must hold all four ids.
        view = finder.findRequiredView(source, R.id.cusinquiry_more, "field 'cusinquiry_more'");
        target.cusinquiry_more = finder.castView(view, R.id.cusinquiry_more, "field 'cusinquiry_more'");
        view = finder.findRequiredView(source, R.id.cusinquiry_pro, "field 'cusinquiry_pro'");
        target.cusinquiry_pro = finder.castView(view, R.id.cusinquiry_pro, "field 'cusinquiry_pro'");
        view = finder.findRequiredView(source, R.id.vp_dochomeshop, "field 'vpDochomeshop'");
        target.vpDochomeshop = finder.castView(view, R.id.vp_dochomeshop, "field 'vpDochomeshop'");
        view = finder.findRequiredView(source, R.id.dotone, "field 'dotone'");
        target.dotone = finder.castView(view, R.id.dotone, "field 'dotone'");
    }

    @Override
    public void reset(T target) {
        target.cusinquiry_more = null;
        target.cusinquiry_pro = null;
        target.vpDochomeshop = null;
        target.dotone = null;
    }
}
