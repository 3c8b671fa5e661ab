/*
 * Shows the user's orders in a paged RecyclerView, filtered by six status tabs, with
 * pull-to-refresh and scroll-triggered loading of further pages. Tab changes and refreshes reset
 * the paging offset and go through getOrderList, which lets one request run at a time via flag and
 * advances start and currentPage only on success. Row buttons from the adapter either open other
 * screens, and those started for a result reload the list when they finish, or call CommonHttp,
 * whose outcome returns as an EventBus ObjectEvent handled in oprEventBus. Confirming receipt
 * takes two steps: the password screen's result, then sureOrder with the order id kept in
 * mOrderId.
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

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.OrderListAdapter;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.GsonOrderListData;
import com.melroro.miyan.ui.model.OrderListData;
import com.melroro.miyan.ui.widget.MyDialog;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * initView registers this activity as the SwipeRefreshLayout listener and as the adapter's item
 * listener. Pull gestures therefore arrive in onRefresh, and row buttons arrive in the on...Click
 * methods below.
 */
public class OrderListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OrderListAdapter.OnItemClickLitener {
    /**
     * Filled by ButterKnife.inject in onCreate; these fields are null before that call.
     */
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.tv_all)
    TextView tvAll;
    @InjectView(R.id.tv_wait_pay)
    TextView tvWaitPay;
    @InjectView(R.id.tv_wait_send)
    TextView tvWaitSend;
    @InjectView(R.id.tv_wait_receive)
    TextView tvWaitReceive;
    @InjectView(R.id.tv_wait_comment)
    TextView tvWaitComment;
    @InjectView(R.id.tv_back)
    TextView tvBack;
    /**
     * The six line views sit under the tabs, and refresh recolors them to mark the selected tab.
     */
    @InjectView(R.id.tv_all_line)
    TextView tvAllLine;
    @InjectView(R.id.tv_wait_pay_line)
    TextView tvWaitPayLine;
    @InjectView(R.id.tv_wait_send_line)
    TextView tvWaitSendLine;
    @InjectView(R.id.tv_wait_receive_line)
    TextView tvWaitReceiveLine;
    @InjectView(R.id.tv_wait_comment_line)
    TextView tvWaitCommentLine;
    @InjectView(R.id.tv_back_line)
    TextView tvBackLine;

    /**
     * Page size used to compute start offsets and totalPage. The request itself carries only
     * start, not this value.
     */
    private static final int limit = 10;
    /**
     * Offset of the next page to request, kept equal to limit * (currentPage - 1). For example, it
     * is 10 after the first page loads.
     */
    private int start = 0;
    /**
     * One-based number of the next page. It becomes 2 once page 1 has answered, even if that page
     * was empty.
     */
    private int currentPage = 1;
    /**
     * Page count from the last non-empty response. Its initial value of -1 blocks scroll loading
     * until such a response arrives.
     */
    private int totalPage = -1;
    /**
     * Single-request guard. It is false while a list request is in flight, and both callbacks set
     * it back to true. Until then, getOrderList and tab clicks do nothing.
     */
    private boolean flag = true;
    /**
     * Tab wanted next: 0 for all orders, 1 to 5 for the other tabs in mTabs order. currentIndex is
     * the tab last drawn as selected, and refresh reloads only when the two differ.
     */
    private int index = 0;
    private int currentIndex = 0;
    private OrderListAdapter adapter;
    private TextView[] mTabs;
    private TextView[] mLines;
    /**
     * Status sent to the server for any tab but 0. The all tab leaves it unchanged and sends an
     * empty status instead.
     */
    private int mStatus;
    /**
     * Order awaiting confirmation while the password screen is open; sureOrder reads it.
     */
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Must run before initView, which reads the injected views.
        ButterKnife.inject(this);
        // Registered before any request, so CommonHttp results posted as ObjectEvent reach
        // oprEventBus until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The launching intent must carry extras. A missing status key reads as 0, which is the
        // all-orders tab.
        mStatus=getIntent().getExtras().getInt("status");
        initView();
        srlList.setProgressViewOffset(false, 0, 30);
        srlList.setRefreshing(true);
        getOrderList(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initView() {
        tvTitle.setText("我的订单");
        // A position in these arrays is the tab number used by index, onClick and refresh.
        mTabs = new TextView[6];
        mLines = new TextView[6];
        mTabs[0] = tvAll;
        mTabs[1] = tvWaitPay;
        mTabs[2] = tvWaitSend;
        mTabs[3] = tvWaitReceive;
        mTabs[4] = tvWaitComment;
        mTabs[5] = tvBack;
        mLines[0] = tvAllLine;
        mLines[1] = tvWaitPayLine;
        mLines[2] = tvWaitSendLine;
        mLines[3] = tvWaitReceiveLine;
        mLines[4] = tvWaitCommentLine;
        mLines[5] = tvBackLine;
        // currentIndex is still 0 here, so a non-zero status already starts a request. The
        // getOrderList call in onCreate is then dropped by flag.
        index=mStatus;
        refresh();
        noResult.setVisibility(View.GONE);
        srlList.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderListAdapter(this);
        adapter.setOnItemClickLitener(this);
        rvList.setAdapter(adapter);
        // Each scroll event both toggles pull-to-refresh and may request the next page.
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView rvList, int dx, int dy) {
                int firstVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh is enabled only while the first item is fully visible, so a
                // downward drag inside the list scrolls it instead of refreshing.
                srlList.setEnabled((firstVisibleItem == 0));
                int lastVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findLastVisibleItemPosition();
                final int totalItemCount = rvList.getLayoutManager().getItemCount();
                // Loads more when scrolling down with the last visible row within four of the end.
                // With 10 items, a last visible position of 6 or higher triggers it.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    // Example: a total of 25 gives totalPage 3, so pages load while currentPage is
                    // 2 or 3 and stop once it reaches 4.
                    if (currentPage <= totalPage) {
                        getOrderList(true);
                    } else {
                        return;
                    }
                }
                super.onScrolled(rvList, dx, dy);
            }
        });
    }

    private void getOrderList(final boolean refresh) {
        if (flag) {
            flag = false;
            // The offset this request was made for; the callback compares it with start to detect
            // a reset by onRefresh.
            final int from = start;
            Call<GsonOrderListData> loginCall;
            // Tab 0 sends an empty status; other tabs send mStatus as a decimal string.
            if (index == 0) {
                loginCall = RetrofitUtil.getAPIService().getOrderList(start, "");
            } else {
                loginCall = RetrofitUtil.getAPIService().getOrderList(start,
                        (mStatus)+"");
            }
            loginCall.enqueue(new CustomerCallBack<GsonOrderListData>() {
                @Override
                public void onResponseResult(GsonOrderListData response) {
                    // A reload asked for while this page was pending is sent now.
                    if (start != from) {
                        flag = true;
                        getOrderList(false);
                        return;
                    }
                    // Advances even when the page was empty. For example, once page 1 answers,
                    // currentPage becomes 2 and start becomes 10.
                    currentPage++;
                    start = limit * (currentPage - 1);
                    flag = true;
                    // On an empty first page, the list is cleared and the placeholder shown. On an
                    // empty later page, the rows and totalPage stay as they are.
                    if (response.getData().size() <= 0) {
                        if (!refresh) {
                            adapter.clear();
                            adapter.addAll(response.getData());
                            CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_ORDER);
                        }
                    } else {
                        // The first page replaces the list's contents; later pages append.
                        if (!refresh) {
                            adapter.getData().clear();
                            adapter.clear();
                            noResult.setVisibility(View.GONE);
                        }
                        // Ceiling division: a total of 25 gives 3 pages, and a total of 20 gives
                        // 2.
                        totalPage = response.getTotal() % limit == 0 ? response
                                .getTotal() / limit : response
                                .getTotal() / limit + 1;
                        adapter.addAll(response.getData());
                    }
                    stopLoad();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // The paging counters are left unchanged, so the next attempt asks for the
                    // same offset again.
                    flag = true;
                    dismissProgressDialog();
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_ORDER);
                    stopLoad();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Restarts paging at the first page. If a page request is still in flight, getOrderList
        // ignores this call and reloads when that page answers.
        srlList.setRefreshing(true);
        // Resetting before the call makes the answer count as page 1, leaving the next start at
        // 10. Tab switches, EventBus results and returning screens also reach this method.
        start = 0;
        currentPage = 1;
        getOrderList(false);
    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    @OnClick({R.id.tv_all, R.id.tv_wait_pay, R.id.tv_wait_send, R.id.tv_wait_receive, R.id.tv_wait_comment, R.id.tv_back})
    public void onClick(View view) {
        if (flag) {
            switch (view.getId()) {
                case R.id.tv_all:
                    index = 0;
                    break;
                case R.id.tv_wait_pay:
                    index = 1;
                    break;
                case R.id.tv_wait_send:
                    index = 2;
                    break;
                case R.id.tv_wait_receive:
                    index = 3;
                    break;
                case R.id.tv_wait_comment:
                    index = 4;
                    break;
                case R.id.tv_back:
                    index = 5;
                    break;
            }
            // The all tab keeps the previous mStatus, which getOrderList ignores while index is 0.
            if (index != 0) {
                mStatus=index;
            }
            refresh();
        }
    }

    private void refresh() {
        // Re-selecting the current tab only redraws the highlight, with no reload. index must be
        // set before this call, since onRefresh builds the request from it.
        if (currentIndex != index) {
            onRefresh();
        }
        // The chosen tab gets the selected state and a main_color underline; every other tab gets
        // a white one.
        for (int i = 0; i < mTabs.length; i++) {
            if (i == index) {
                mTabs[i].setSelected(true);
                mLines[i].setBackgroundColor(getResourcesColor(R.color.main_color));
            } else {
                mTabs[i].setSelected(false);
                mLines[i].setBackgroundColor(getResourcesColor(R.color.white));
            }
        }
        // Updated after the reload starts, so the next call compares against the tab just shown.
        currentIndex = index;
    }

    @Override
    public void onItemClick(OrderListData data, int position) {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("orderId", data.getId());
        startActivity(intent);
    }

    /**
     * 取消订单
     */
    @Override
    public void onCancleOrderClick(OrderListData data, int position) {
        // Confirmation dialog. Touches outside are ignored, so only its two buttons close it.
        final MyDialog mdg = new MyDialog(this, R.style.WinDialog);
        mdg.setContentView(R.layout.dialog_text_btn);
        ((TextView) mdg.getWindow().findViewById(R.id.dialog_content)).setText("确认撤销订单？");
        final TextView _cancel = (TextView) mdg.getWindow().findViewById(R.id.dialogBase_cancel);
        final TextView _submit = (TextView) mdg.getWindow().findViewById(R.id.dialogBase_submit);
        _submit.setText("确认");
        mdg.setCanceledOnTouchOutside(false);
        _cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdg.dismiss();
            }
        });
        _submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdg.dismiss();
                showProgressDialog();
                // The outcome arrives later as an ObjectEvent in oprEventBus, which hides the
                // progress dialog and reloads the list on success.
                CommonHttp.cancleOrder(data.getId());
            }
        });
        mdg.show();
    }

    /**
     * 付款
     */
    @Override
    public void onPayOrderClick(OrderListData data, int position) {
        Intent intent = new Intent(this, SelectPayActivity.class);
        intent.putExtra("totalPrice", data.getPayPrice());
        intent.putExtra("orderId", data.getId());
        // onActivityResult handles this under REQUEST_ORDER_PAY and reloads the list on a
        // non-cancel result.
        startActivityForResult(intent, Constants.REQUEST_ORDER_PAY);
    }

    /**
     * 申请退款
     */
    @Override
    public void onBackMoneyClick(OrderListData data, int position) {
        // Uses the same screen and extras as onSaleReturnClick, so the target cannot tell a refund
        // from a return by its extras.
        Intent intent = new Intent(this, ApplyReturnGoodsActivity.class);
        intent.putExtra("orderId", data.getId());
        intent.putExtra("isEdit", false);
        startActivityForResult(intent, Constants.REQUEST_ORDER_BACK);
    }

    /**
     * 申请退货
     */
    @Override
    public void onSaleReturnClick(OrderListData data, int position) {
        Intent intent = new Intent(this, ApplyReturnGoodsActivity.class);
        intent.putExtra("orderId", data.getId());
        intent.putExtra("isEdit", false);
        startActivityForResult(intent, Constants.REQUEST_ORDER_BACK);
    }

    /**
     * 查看物流
     */
    @Override
    public void onExpressClick(OrderListData data, int position) {
        Intent intent = new Intent(this, OrderLogisticsActivity.class);
        intent.putExtra("orderId", data.getId());
        startActivity(intent);
    }

    /**
     * 确认收货
     */
    @Override
    public void onSureOrderClick(OrderListData data, int position) {
        // Kept here because the password screen is given no order id. sureOrder reads it after
        // that screen returns a non-cancel result.
        mOrderId = data.getId();
        Intent intent = new Intent(this, SurePwdActivity.class);
        startActivityForResult(intent, Constants.REQUEST_SUEPWD_CODE);
    }

    /**
     * 去评价按钮
     */
    @Override
    public void onCommentClick(OrderListData data, int position) {
        Intent intent = new Intent(this, EvaluateActivity.class);
        intent.putExtra("orderId", data.getId());
        intent.putExtra("hasEvaluate", false);
        // 117 is matched literally in onActivityResult, which reloads the list after an
        // evaluation.
        startActivityForResult(intent, 117);
    }

    /**
     * 填写物流信息
     */
    @Override
    public void onGo2backClick(OrderListData data, int position) {
        Intent intent = new Intent(this, ReturnGoodsActivity.class);
        intent.putExtra("orderId", data.getId());
        startActivity(intent);
    }

    /**
     * 查看评论
     */
    @Override
    public void onSeeCommentClick(OrderListData data, int position) {
        Intent intent = new Intent(this, EvaluateActivity.class);
        intent.putExtra("orderId", data.getId());
        intent.putExtra("hasEvaluate", true);
        // Started without a result, so returning from it does not reload the list.
        startActivity(intent);
    }

    /**
     * 修改售后
     */
    @Override
    public void onModifyBackinfoClick(OrderListData data, int position) {
        Intent intent = new Intent(this, ApplyReturnGoodsActivity.class);
        intent.putExtra("orderId", data.getId());
        intent.putExtra("isEdit", true);
        // Unlike a new application, editing is started without a result, so no reload follows.
        startActivity(intent);
    }

    /**
     * 取消售后
     */
    @Override
    public void onCancleBackClick(OrderListData data, int position) {
        // The progress dialog stays up until oprEventBus receives the outcome.
        showProgressDialog();
        CommonHttp.delBackApply(data.getId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        // Runs on the main thread for every ObjectEvent posted on the default bus. The dialog is
        // hidden for any message, including types not handled below.
        dismissProgressDialog();
        // getMsg is cast to Constants.LocalOprType. Success cases reload from page 1, while ERROR
        // only shows a toast.
        switch ((Constants.LocalOprType) commonEvent.getMsg()) {
            case CANCLEORDER:
                ToastUtils.show("取消订单成功");
                onRefresh();
                break;
            case DELBACKAPPLY:
                ToastUtils.show("取消退货申请成功");
                onRefresh();
                break;
            case SUREORDER:
                ToastUtils.show("确认收货成功");
                onRefresh();
                break;
            case ERROR:
                ToastUtils.show("操作失败，请稍后重试");
                break;
        }
    }

    private void sureOrder() {
        // Second step of confirming receipt; the resulting SUREORDER event then reloads the list.
        showProgressDialog();
        CommonHttp.sureOrder(mOrderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_CANCELED counts as completed.
        if (RESULT_CANCELED != resultCode) {
            // The case 117 pairs with onCommentClick, and REQUEST_SUEPWD_CODE continues
            // onSureOrderClick.
            switch (requestCode) {
                case Constants.REQUEST_ORDER_PAY://付款完成
                case Constants.REQUEST_ORDER_BACK://申请退货，退款完成
                case 117://评价完成
                    onRefresh();
                    break;
                case Constants.REQUEST_SUEPWD_CODE:
                    sureOrder();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
