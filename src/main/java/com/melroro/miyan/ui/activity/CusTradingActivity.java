/*
 * Shows the negotiation log for an order's return-and-refund request, and lets the user cancel the
 * request or open the return form. On every resume and every pull-to-refresh it fetches the return
 * detail by order id, then fetches that detail's log by the detail's own id, and replaces the
 * adapter's rows with the result. The detail is kept in mBackDetail so the edit button can tell
 * whether shipping info was already entered. The scroll listener allows the pull gesture only at
 * the top of the list.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.MessTradingInfoAdapter;
import com.melroro.miyan.ui.model.BackDetailData;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.LogData;
import com.melroro.miyan.utils.ToastUtils;

public class CusTradingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;
    @InjectView(R.id.recyclderV_que)
    RecyclerView categoryRecyclerView;
    MessTradingInfoAdapter adapter;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Paging state read only by the scroll listener; onRefresh passes neither start nor limit to
     * its requests.
     */
    private int start = 0; // 开始条数
    private static final int limit = 10; // 每一页个数
    private int currentPage = 1; // current page
    private int totalPage = -1;// total page;
    @InjectView(R.id.btoom)
    RelativeLayout btoom;
    /**
     * Order id from the launching intent, or null if the extra is absent; both requests and both
     * buttons use it.
     */
    private String mOrderId;
    /**
     * Set only once the detail request succeeds, so it stays null before the first response or
     * after a failure; the edit button checks for that.
     */
    private BackDetailData mBackDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cus_activity_trading_infos);
        ButterKnife.inject(this);
        tvTitle.setText("协商退货退款");
        mOrderId = getIntent().getStringExtra("orderId");
        swiperefreshLayout.setOnRefreshListener(this);
        adapter=new MessTradingInfoAdapter(getApplicationContext());
        categoryRecyclerView.setHasFixedSize(true);
        LinearLayoutManager man=new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecyclerView.setLayoutManager(man);
        categoryRecyclerView.setAdapter(adapter);
        categoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int firstVisibleItem = ((LinearLayoutManager) recyclerView
                        .getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh is enabled only while the first row is fully visible, so a
                // downward drag in the middle of the list scrolls instead of refreshing.
                swiperefreshLayout.setEnabled(firstVisibleItem == 0);
                int lastVisibleItem = ((LinearLayoutManager) recyclerView
                        .getLayoutManager())
                        .findLastVisibleItemPosition();
                int totalItemCount =
                        recyclerView.getLayoutManager().getItemCount();

                // Near the end means the last visible row is within four of the item count while
                // scrolling down. For example, with 10 items a last visible index of 6 qualifies,
                // since 6 >= 10 - 4. The flag is set once, and when currentPage exceeds totalPage
                // the method returns before calling super.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        if (currentPage > totalPage) {
                            return;
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the log after the user returns from ReturnGoodsActivity.
        onRefresh();
    }

    /** 先取订单的退货申请，再取它的协商记录 */
    @Override
    public void onRefresh() {
        // The spinner is turned on here because onResume calls this without a swipe gesture.
        swiperefreshLayout.setRefreshing(true);
        RetrofitUtil.getAPIService().getBackDetail(mOrderId).enqueue(new CustomerCallBack<BackDetailData>() {
            @Override
            public void onResponseResult(BackDetailData response) {
                mBackDetail = response;
                // The log is looked up by the return detail's id, not the order id, so this
                // request can only start inside the first response.
                RetrofitUtil.getAPIService().getBackLog(mBackDetail.getId()).enqueue(new CustomerCallBack<LogData>() {
                    @Override
                    public void onResponseResult(LogData response) {
                        // Clearing before adding replaces the rows, so repeated refreshes do not
                        // duplicate entries.
                        adapter.clear();
                        adapter.addAll(response.getData());
                        swiperefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponseError(BaseData errorMsg, boolean isNetError) {
                        // A failure at either stage only stops the spinner; the rows already shown
                        // stay in the adapter.
                        swiperefreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                swiperefreshLayout.setRefreshing(false);
            }
        });
    }
    boolean isLoadingMore=false;

    @OnClick({R.id.textV_tradignCan, R.id.textV_tradign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textV_tradignCan:
                showProgressDialog();
                // The toast and finish happen only on success; on error the dialog closes and the
                // user stays on this screen.
                RetrofitUtil.getAPIService().delBackApply(mOrderId).enqueue(new CustomerCallBack<String>() {
                    @Override
                    public void onResponseResult(String response) {
                        dismissProgressDialog();
                        ToastUtils.show("取消退货申请成功");
                        finish();
                    }

                    @Override
                    public void onResponseError(BaseData errorMsg, boolean isNetError) {
                        dismissProgressDialog();
                    }
                });
                break;
            case R.id.textV_tradign:
                // Opens the return form for the same order; onResume reloads this log when the
                // user comes back.
                Intent i=new Intent(CusTradingActivity.this,ReturnGoodsActivity.class);
                i.putExtra("orderId", mOrderId);
                // 已填过物流时改为修改
                i.putExtra("isEdit", mBackDetail != null && mBackDetail.getExpressNumber() != null);
                startActivity(i);
                break;
        }
    }
}
