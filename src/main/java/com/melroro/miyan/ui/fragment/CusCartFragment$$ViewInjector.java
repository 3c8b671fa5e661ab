package com.melroro.miyan.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melroro.miyan.R;

/**
 * Binds the fragment's view fields and click handlers by resource id.
 */
public class CusCartFragment$$ViewInjector<T extends CusCartFragment>
        implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // findRequiredView throws if the id is not in the inflated layout. The description string
        // is only used in that error message.
        View view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
        target.rvList = (RecyclerView)finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = (View) finder.findRequiredView(source, R.id.textView, "field 'textView'");
        target.textView = (ImageView)finder.castView(view, R.id.textView, "field 'textView'");
        view = (View) finder.findRequiredView(source, R.id.no_result, "field 'noResult'");
        target.noResult = (RelativeLayout)finder.castView(view, R.id.no_result, "field 'noResult'");
        view = (View) finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");
        target.srlList = (SwipeRefreshLayout)finder.castView(view, R.id.srl_list, "field 'srlList'");
        view = (View) finder.findRequiredView(source, R.id.ck_all, "field 'ckAll'");
        target.ckAll = (CheckBox)finder.castView(view, R.id.ck_all, "field 'ckAll'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = (TextView)finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        // This view is both bound to a field and given the click handler, so the listener is set
        // before view is reused for the next id.
        view = (View) finder.findRequiredView(source, R.id.tv_go2order, "field 'tvGo2order' and method 'onClick'");
        target.tvGo2order = (TextView)finder.castView(view, R.id.tv_go2order, "field 'tvGo2order'");
        // DebouncingOnClickListener drops clicks that come in right after another, so fast double
        // taps do not start checkout twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.rl_normal, "field 'rlNormal'");
        target.rlNormal = (RelativeLayout)finder.castView(view, R.id.rl_normal, "field 'rlNormal'");
        // Move-to-favorites also goes to the shared onClick, which dispatches on the view id.
        view = (View) finder.findRequiredView(source, R.id.tv_move2collect, "field 'tvMove2collect' and method 'onClick'");
        target.tvMove2collect = (TextView)finder.castView(view, R.id.tv_move2collect, "field 'tvMove2collect'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }

        });
        // Delete likewise goes to the shared onClick.
        view = (View) finder.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
        target.tvDel = (TextView)finder.castView(view, R.id.tv_del, "field 'tvDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked)
            {
                target.onClick(clicked);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.ll_edit, "field 'llEdit'");
        target.llEdit = (LinearLayout)finder.castView(view, R.id.ll_edit, "field 'llEdit'");
    }

    /**
     * Nulls every bound field so the fragment does not keep views after onDestroyView. Fields must
     * not be used until the next inject.
     */
    @Override
    public void reset(T target)
    {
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
