/*
 * Shows a paged list of coupons, ten per request, with pull-to-refresh and loading of the next
 * page as the list nears its end, and lets a logged-in user claim a coupon. onCreate, onRefresh
 * and the scroll listener all load through getCouponsList. The shared offset, page counters and
 * in-flight flag decide whether a response replaces or extends the adapter. A claim is sent
 * through CommonHttp, and a GETCOUPON event received in oprEventBus then marks the item that was
 * remembered at click time.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.CouponListAdapter;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.CouponData;
import com.melroro.miyan.ui.model.GsonCouponData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 优惠券列表
 */
public class CouponListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;

    private CouponListAdapter adapter;
    private static final int limit = 10;//每页显示的条数
    /**
     * Offset sent to the server, kept at (currentPage - 1) * limit, so it runs 0, 10, 20.
     */
    private int start = 0;
    /**
     * Number of the next page to fetch, counted from 1.
     */
    private int currentPage = 1;
    /**
     * Page count from the last non-empty response. Starting at -1 makes currentPage > totalPage
     * true, so no scroll-triggered load happens before a page with data arrives.
     */
    private int totalPage = -1;
    /**
     * True while no list request is in flight; getCouponsList ignores calls while it is false.
     */
    private boolean flag = true;

    /**
     * Coupon and adapter position of the pending claim, read when the GETCOUPON event arrives; a
     * second click before then overwrites both.
     */
    private CouponData mCouponData;
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        ButterKnife.inject(this);
        // Registration lets oprEventBus receive claim results; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        initView();
        srlList.setProgressViewOffset(false, 0, 30);
        srlList.setRefreshing(true);
        // Passing false makes the response replace the adapter contents and show the no-result
        // view if the page is empty.
        getCouponsList(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initView() {
        tvTitle.setText("优惠券");
        noResult.setVisibility(View.GONE);

        srlList.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponListAdapter(this);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new CouponListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(final CouponData data, final int position) {
                if (MyApplication.userData != null) {
                    // An isReceive of 1 marks a coupon that has already been claimed.
                    if (data.getIsReceive() == 1) {
                        ToastUtils.show("请勿重复领取");
                    } else {
                        showProgressDialog();
                        mCouponData = data;
                        mIndex = position;
                        CommonHttp.getCoupon(data.getId());
                    }
                } else {
                    CommonUtils.go2Login(CouponListActivity.this);
                }
            }
        });

        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //得到可见第一项的position
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                //当recyclerView处于顶部时，允许下拉刷新，否则不允许
                srlList.setEnabled(firstVisibleItem == 0);

                // Near-end check: with 10 items, a last visible position of 6 or more (6 >= 10 -
                // 4) while scrolling down (dy > 0) asks for the next page.
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                if ((lastVisibleItem >= totalItemCount - 4) && dy > 0) {
                    // Stops once every counted page is fetched: a total of 25 gives totalPage 3,
                    // and after the third page currentPage is 4.
                    if (currentPage > totalPage) {
                        return;
                    }
                    // Passing true appends; repeated scroll events during a pending request are
                    // dropped by the flag.
                    getCouponsList(true);
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void getCouponsList(final boolean refresh) {
        if (flag) {
            flag = false;
            // Offset captured for this request, so the callback can tell whether onRefresh changed
            // start meanwhile.
            final int from = start;
            Call<GsonCouponData> loginCall = RetrofitUtil.getAPIService().getCouponsList(start);
            loginCall.enqueue(new CustomerCallBack<GsonCouponData>() {
                @Override
                public void onResponseResult(GsonCouponData response) {
                    // A pull-to-refresh made while this page was pending is sent now.
                    if (start != from) {
                        flag = true;
                        getCouponsList(false);
                        return;
                    }
                    currentPage++;
                    // After the first page, currentPage becomes 2 and start becomes 10.
                    start = (currentPage - 1) * limit;

                    flag = true;

                    // An empty page on a replacing load clears the list and shows the no-result
                    // view; on an appending load it leaves the list and totalPage unchanged.
                    if (response.getData().size() <= 0) {
                        if (!refresh) {
                            adapter.clear();
                            adapter.addAll(response.getData());
                            CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_COUPON);
                        }
                    } else {
                        if (!refresh) {
                            adapter.clear();
                            noResult.setVisibility(View.GONE);
                        }
                        // Ceiling of total / limit: a total of 20 gives 2 and a total of 21 gives
                        // 3.
                        totalPage = (response.getTotal() % limit == 0) ? (response.getTotal() / limit) : (response.getTotal() / limit + 1);
                        adapter.addAll(response.getData());
                    }
                    stopLoad();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // Clearing the flag lets a later refresh or scroll try again; start and
                    // currentPage are left as they were, so the same page is requested.
                    flag = true;
                    dismissProgressDialog();
                    stopLoad();
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_COUPON);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        srlList.setRefreshing(true);
        // Resets paging to the first page. If a request is pending, this call is ignored, and the
        // pending callback resends it when its offset differs from start.
        start = 0;
        currentPage = 1;
        getCouponsList(false);
    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    /**
     * Runs on the main thread, so views can be touched directly. The progress dialog is dismissed
     * for every event, and the message must be a LocalOprType or the cast fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();

        switch ((Constants.LocalOprType) commonEvent.getMsg()) {
            case GETCOUPON:
                ToastUtils.show("领取成功");
                // The remembered object and the adapter item at mIndex are both marked claimed,
                // and that item's consumeNum grows by one before the list is redrawn.
                mCouponData.setIsReceive(1);
                ((CouponData) adapter.getData().get(mIndex)).setIsReceive(1);
                ((CouponData) adapter.getData().get(mIndex)).setConsumeNum(((CouponData) adapter.getData().get(mIndex)).getConsumeNum() + 1);

                adapter.notifyDataSetChanged();
                break;
        }
    }
}
