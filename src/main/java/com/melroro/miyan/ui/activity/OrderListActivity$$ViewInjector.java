/*
 * Binds sixteen views of OrderListActivity's layout to its fields and routes clicks on the six tab
 * views to its one onClick method. ButterKnife.inject(activity) calls inject with the activity as
 * both target and source. Each view is looked up by id, cast to its field's type and assigned, in
 * a fixed order. reset later undoes only the field assignments.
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

/**
 * The type parameter lets one injector serve OrderListActivity or a subclass. Fields are assigned
 * directly, so in the activity they must stay visible to this package, not private.
 */
public class OrderListActivity$$ViewInjector<T extends com.melroro.miyan.ui.activity.OrderListActivity> implements ButterKnife.Injector<T>
{
    /** Find and fill the fields with result values.
     *
     * @param finder   Finder to map views to IDs.
     * @param target   Target class that have fields annotated with &#64;InjectView
     * @param source   Object providing context for inflating views. Typically the Activity, Dialog, or a View
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One View local is reused for every lookup. Each click listener must be attached before
        // the next findRequiredView call replaces it.
        View view;
        // findRequiredView throws if source has no view with this id, and the quoted text names
        // the field in the error. A failure partway leaves earlier fields set and later ones
        // untouched.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");

        // castView converts the found view to the field's declared type and fails with the same
        // description if the layout holds a view of another class.
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");

        target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
        view = finder.findRequiredView(source, R.id.no_result, "field 'noResult'");

        // The call looks the same as for the TextViews, but the cast target differs per field: a
        // RelativeLayout here, a SwipeRefreshLayout for srlList.
        target.noResult = finder.castView(view, R.id.no_result, "field 'noResult'");
        view = finder.findRequiredView(source, R.id.srl_list, "field 'srlList'");

        target.srlList = finder.castView(view, R.id.srl_list, "field 'srlList'");
        // The description also names the method, because this view gets a click binding as well as
        // a field.
        view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");

        target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run on the main thread, using a flag shared by all such listeners. A rapid
        // double tap therefore reaches onClick once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick (View view)
            {
                // All six tabs forward to the same onClick, which tells them apart by view id.
                // target is captured by this inner class, which is why it is a final parameter.
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay' and method 'onClick'");

        target.tvWaitPay = finder.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick (View view)
            {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_wait_send, "field 'tvWaitSend' and method 'onClick'");

        target.tvWaitSend = finder.castView(view, R.id.tv_wait_send, "field 'tvWaitSend'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick (View view)
            {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_wait_receive, "field 'tvWaitReceive' and method 'onClick'");

        target.tvWaitReceive = finder.castView(view, R.id.tv_wait_receive, "field 'tvWaitReceive'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick (View view)
            {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_wait_comment, "field 'tvWaitComment' and method 'onClick'");

        target.tvWaitComment = finder.castView(view, R.id.tv_wait_comment, "field 'tvWaitComment'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick (View view)
            {
                target.onClick(view);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");

        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener()
        {
            @Override
            public void doClick (View view)
            {
                target.onClick(view);
            }
        });

        // The underline views get no listener; only their fields are set, for the activity to
        // recolor.
        view = finder.findRequiredView(source, R.id.tv_all_line, "field 'tvAllLine'");

        target.tvAllLine = finder.castView(view, R.id.tv_all_line, "field 'tvAllLine'");
        view = finder.findRequiredView(source, R.id.tv_wait_pay_line, "field 'tvWaitPayLine'");

        target.tvWaitPayLine = finder.castView(view, R.id.tv_wait_pay_line, "field 'tvWaitPayLine'");
        view = finder.findRequiredView(source, R.id.tv_wait_send_line, "field 'tvWaitSendLine'");

        target.tvWaitSendLine = finder.castView(view, R.id.tv_wait_send_line, "field 'tvWaitSendLine'");
        view = finder.findRequiredView(source, R.id.tv_wait_receive_line, "field 'tvWaitReceiveLine'");

        target.tvWaitReceiveLine = finder.castView(view, R.id.tv_wait_receive_line, "field 'tvWaitReceiveLine'");
        view = finder.findRequiredView(source, R.id.tv_wait_comment_line, "field 'tvWaitCommentLine'");

        target.tvWaitCommentLine = finder.castView(view, R.id.tv_wait_comment_line, "field 'tvWaitCommentLine'");
        view = finder.findRequiredView(source, R.id.tv_back_line, "field 'tvBackLine'");

        target.tvBackLine = finder.castView(view, R.id.tv_back_line, "field 'tvBackLine'");
    }

    /** Reset all the fields of {@code target} to {@code null}.
     *
     * @param target   Target class for field unbinding.
     */
    @Override
    public void reset (T target)
    {
        // Only the field references are cleared; the click listeners set in inject stay on the
        // views.
        target.tvTitle = null;
        target.rvList = null;
        target.noResult = null;
        target.srlList = null;
        target.tvAll = null;
        target.tvWaitPay = null;
        target.tvWaitSend = null;
        target.tvWaitReceive = null;
        target.tvWaitComment = null;
        target.tvBack = null;
        target.tvAllLine = null;
        target.tvWaitPayLine = null;
        target.tvWaitSendLine = null;
        target.tvWaitReceiveLine = null;
        target.tvWaitCommentLine = null;
        target.tvBackLine = null;
    }
}
