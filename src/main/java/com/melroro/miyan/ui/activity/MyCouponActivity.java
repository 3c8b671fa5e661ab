/*
 * Shows the user's coupons in three tabs, one per coupon status code held in mStatus, above a
 * pull-to-refresh list. onCreate binds the views and registers with EventBus, then fires two
 * independent requests: getCouponsNum fills the count in each tab label and getCouponsList loads
 * the list for the current status. Clicking a tab sets mStatus, reloads the list through onRefresh
 * and restyles the tabs through refreshCur. The flag field lets only one list request be pending
 * at a time. The activity unregisters from EventBus in onDestroy.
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
import butterknife.OnClick;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.MyCouponAdapter;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.CouponData;
import com.melroro.miyan.ui.model.CouponNumData;
import com.melroro.miyan.ui.model.GsonCouponData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class MyCouponActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.tv_not_use)
    TextView tvNotUse;
    @InjectView(R.id.tv_had_use)
    TextView tvHadUse;
    @InjectView(R.id.tv_out_date)
    TextView tvOutDate;
    @InjectView(R.id.tv_not_use_line)
    TextView tvNotUseLine;
    @InjectView(R.id.tv_had_use_line)
    TextView tvHadUseLine;
    @InjectView(R.id.tv_out_date_line)
    TextView tvOutDateLine;

    private MyCouponAdapter adapter;
    //0-未使用，1-已使用，2-已过期
    private int mStatus = 0;
    /**
     * True while no list request is pending; getCouponsList clears it before enqueueing, and both
     * the success and the error callback set it back.
     */
    private boolean flag = true;
    /**
     * Tab views indexed by status code, so refreshCur can select the tab whose index equals
     * mStatus.
     */
    private TextView[] mTabs = new TextView[3];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_coupon);
        ButterKnife.inject(this);
        // oprEventBus receives ObjectEvent posts only between this registration and the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        initView();
        // Places the refresh spinner between offsets 0 and 30, then shows it until stopLoad runs
        // after the first list reply.
        srlList.setProgressViewOffset(false, 0, 30);
        srlList.setRefreshing(true);

        getCouponsNum();
        getCouponsList();
        // mStatus already starts at 0, so this leaves the first request's status unchanged.
        mStatus = 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initView() {
        tvTitle.setText("优惠券");
        mTabs[0] = tvNotUse;
        mTabs[1] = tvHadUse;
        mTabs[2] = tvOutDate;

        noResult.setVisibility(View.GONE);
        srlList.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCouponAdapter(this);
        rvList.setAdapter(adapter);
        // Item clicks are received and ignored.
        adapter.setOnItemClickLitener(new MyCouponAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(CouponData data, int position) {
            }
        });
    }

    private void getCouponsNum() {
        // Labels are reset to zero before the request, so a status missing from the reply, or a
        // failed request, still shows (0).
        tvNotUse.setText("未使用(0)");
        tvHadUse.setText("已使用(0)");
        tvOutDate.setText("已过期(0)");
        Call<List<CouponNumData>> loginCall = RetrofitUtil.getAPIService().getCouponNum();
        loginCall.enqueue(new CustomerCallBack<List<CouponNumData>>() {
            @Override
            public void onResponseResult(List<CouponNumData> response) {
                dismissProgressDialog();
                // Each entry pairs a status code with a count, for example status 1 with num 3
                // gives 已使用(3); codes other than 0, 1 and 2 are skipped.
                for (CouponNumData couponNumData : response) {
                    switch (couponNumData.getCouponStatus()) {
                        case 0:
                            tvNotUse.setText("未使用(" + couponNumData.getNum() + ")");
                            break;
                        case 1:
                            tvHadUse.setText("已使用(" + couponNumData.getNum() + ")");
                            break;
                        case 2:
                            tvOutDate.setText("已过期(" + couponNumData.getNum() + ")");
                            break;
                    }
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    private void getCouponsList() {
        // A call made while a request is pending is dropped, not queued; when that request
        // answers for a status that is no longer chosen, the chosen status is requested again.
        if (flag) {
            flag = false;
            // Example: a list request for tab 0 is pending and the user taps tab 2, so the tap's
            // request is dropped; when the status-0 reply arrives, 0 differs from 2, the data is
            // discarded and status 2 is fetched.
            final int status = mStatus;
            Call<GsonCouponData> loginCall = RetrofitUtil.getAPIService().getMyCoupon(mStatus);
            loginCall.enqueue(new CustomerCallBack<GsonCouponData>() {
                @Override
                public void onResponseResult(GsonCouponData response) {
                    // flag is reset before the status check so that the follow-up getCouponsList
                    // call gets past the gate.
                    flag = true;
                    if (status != mStatus) {
                        getCouponsList();
                        return;
                    }
                    if (response.getData().size() <= 0) {
                        adapter.clear();
                        adapter.addAll(response.getData());
                        CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_COUPON);
                    } else {
                        // The placeholder is hidden here because an earlier empty or failed load
                        // may have shown it.
                        noResult.setVisibility(View.GONE);
                        adapter.clear();
                        adapter.getData().clear();
                        adapter.addAll(response.getData());
                    }
                    // Only a reply for the current status stops the spinner; a stale reply leaves
                    // it running for the follow-up request.
                    stopLoad();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    flag = true;
                    dismissProgressDialog();
                    stopLoad();
                    // On failure the adapter keeps the items it already held while the placeholder
                    // is shown.
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_COUPON);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Swipe gestures and tab clicks both call this; the spinner is started explicitly because
        // a tab click does not start it.
        srlList.setRefreshing(true);
        getCouponsList();
    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    /**
     * 注册EventBus消息总线接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        // getMsg must hold a Constants.LocalOprType; GETCOUPON redraws the current rows without
        // reloading them, ERROR shows a failure toast, and any other value only dismisses the
        // dialog.
        switch ((Constants.LocalOprType) commonEvent.getMsg()) {
            case GETCOUPON:
                ToastUtils.show("领取成功");
                adapter.notifyDataSetChanged();
                break;
            case ERROR:
                ToastUtils.show("操作失败，请稍后重试");
                break;
        }
    }

    @OnClick({R.id.tv_not_use, R.id.tv_had_use, R.id.tv_out_date})
    public void onClick(View view) {
        // mStatus only changes for the three tab ids.
        switch (view.getId()) {
            case R.id.tv_not_use:
                mStatus = 0;
                break;
            case R.id.tv_had_use:
                mStatus = 1;
                break;
            case R.id.tv_out_date:
                mStatus = 2;
                break;
        }
        // The reload starts first, and refreshCur then restyles the tabs using the updated
        // mStatus.
        onRefresh();
        refreshCur(mStatus);
    }

    private void refreshCur(int position) {
        // For positions 0 to 2 exactly one tab is selected; any other value deselects all three
        // and leaves the underline colours unchanged.
        for (int i = 0; i < mTabs.length; i++) {
            if (i == position) {
                mTabs[i].setSelected(true);
            } else {
                mTabs[i].setSelected(false);
            }
        }
        // The chosen tab's underline takes main_color and the other two turn white.
        if (position == 0) {
            tvNotUseLine.setBackgroundColor(getResourcesColor(R.color.main_color));
            tvHadUseLine.setBackgroundColor(getResourcesColor(R.color.white));
            tvOutDateLine.setBackgroundColor(getResourcesColor(R.color.white));
        } else if (position == 1) {
            tvNotUseLine.setBackgroundColor(getResourcesColor(R.color.white));
            tvHadUseLine.setBackgroundColor(getResourcesColor(R.color.main_color));
            tvOutDateLine.setBackgroundColor(getResourcesColor(R.color.white));
        } else if (position == 2) {
            tvNotUseLine.setBackgroundColor(getResourcesColor(R.color.white));
            tvHadUseLine.setBackgroundColor(getResourcesColor(R.color.white));
            tvOutDateLine.setBackgroundColor(getResourcesColor(R.color.main_color));
        }
    }
}
