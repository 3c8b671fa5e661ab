/*
 * Binds the cart fragment's view fields from a source view by resource id, and routes the clicks
 * of three of them to the fragment's onClick. Each view is required, so a missing id fails the
 * whole inject. reset nulls the same fields, and the fragment's network callbacks check for that
 * after its view is destroyed.
 */
package com.melroro.miyan.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

public class CusCartFragment$$ViewInjector<T extends CusCartFragment>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView throws when the id is absent; the text names the field in that error.
        View view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        // castView converts to the field's declared type, and the same text names the field if the
        // cast fails.
        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = finder.castView(view, R.id.textView, "field 'textView'");
        view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
        target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
        view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
        target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
        view = finder.findRequiredView(source, R.id.ck_all, "field 'ckAll'");
        target.ckAll = finder.castView(view, R.id.ck_all, "field 'ckAll'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.tv_go2order, "field 'tvGo2order' and method 'onClick'");
        target.tvGo2order = finder.castView(view, R.id.tv_go2order, "field 'tvGo2order'");
        // The debouncing listener drops a second click that arrives while one is still being
        // handled, then passes the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }

        });
        view = finder.findRequiredView(source, R.id.rl_normal, "field 'rlNormal'");
        target.rlNormal = finder.castView(view, R.id.rl_normal, "field 'rlNormal'");
        view = finder.findRequiredView(source, R.id.tv_move2collect, "field 'tvMove2collect' and method 'onClick'");
        target.tvMove2collect = finder.castView(view, R.id.tv_move2collect, "field 'tvMove2collect'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }

        });
        view = finder.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
        target.tvDel = finder.castView(view, R.id.tv_del, "field 'tvDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }

        });
        view = finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
        target.llEdit = finder.castView(view, R.id.ll_edit, "field 'llEdit'");
    }

    @Override
    public void reset(T target)
    {
        // Each bound field is nulled, which is how the fragment's later callbacks tell that its
        // view is gone.
        target.rvList = null;
        target.textView = null;
        target.noResult = null;
        target.srlList = null;
        target.ckAll = null;
        target.tvTotalPrice = null;
        target.tvGo2order = null;
        target.rlNormal = null;
        target.tvMove2collect = null;
        target.tvDel = null;
        target.llEdit = null;
    }

}
