/*
 * Shows one order fetched by id, including its status and status time, receiver, products, price
 * breakdown, order number and creation date, and runs the actions offered by its button bar.
 * onCreate binds the views, registers on EventBus and starts the first fetch. getConfirmData calls
 * initData on success, and initData fills each section from mOrderDetailData. Button callbacks
 * either open another screen for a result or show a progress dialog and call CommonHttp. The
 * progress dialog is dismissed when oprEventBus receives an ObjectEvent, which also shows a
 * message, refetches or opens the cart. Results from the screens opened for a result also trigger
 * a refetch or, after SurePwdActivity, the receipt confirmation.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.ConfirmOrderAdapter;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.OrderDetailData;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.ui.widget.MyDialog;
import com.melroro.miyan.ui.widget.OrderBtnsLayout;
import com.melroro.miyan.utils.DateUtils;
import com.melroro.miyan.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class OrderDetailActivity extends BaseActivity implements OrderBtnsLayout.OnOrderBtnClick {

    /**
     * Holds the last successful server response, or null until the first fetch succeeds. Every
     * button callback reads it, so those callbacks rely on a fetch having finished.
     */
    private OrderDetailData mOrderDetailData;
    @InjectView(R.id.lv_list)
    ListView lvList;
    /**
     * Created once in initView. initProductData clears and refills it on each fetch, so repeated
     * refreshes replace rows instead of appending to them.
     */
    private ConfirmOrderAdapter adapter;
    @InjectView(R.id.tv_order_state)
    TextView tvOrderState;
    @InjectView(R.id.tv_state_time)
    TextView tvStateTime;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.tv_integral)
    TextView tvIntegral;
    @InjectView(R.id.tv_coupon)
    TextView tvCoupon;
    @InjectView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @InjectView(R.id.tv_order_num)
    TextView tvOrderNum;
    @InjectView(R.id.tv_order_time)
    TextView tvOrderTime;
    @InjectView(R.id.obl_btns)
    OrderBtnsLayout oblBtns;

    /**
     * Comes from the launching Intent's "orderId" extra. It is used for the fetch and for
     * sureOrder, while the other actions use the id from the response.
     */
    private String mOrderId;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @InjectView(R.id.tv_integral_txt)
    TextView tvIntegralTxt;
    @InjectView(R.id.tv_coupon_txt)
    TextView tvCouponTxt;


    /**
     * Order matters: views must be injected before initView touches them, and registration must
     * come before any request whose result arrives as an event.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        mOrderId = getIntent().getExtras().getString("orderId");
        initView();
        // The first fetch starts after initView has set up the adapter and listeners, so initData
        // can fill them.
        getConfirmData();

    }

    /**
     * Undoes the registration made in onCreate, so events are no longer delivered to this activity
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sets the title, attaches an empty adapter that is filled later, and makes this activity the
     * button bar's click handler.
     */
    private void initView() {
        tvTitle.setText("订单详情");
        adapter = new ConfirmOrderAdapter(this);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderDetailActivity.this, GoodDetailActivity.class);
                // The position is used directly as an index into the adapter's data, because no
                // header views are added to this list.
                intent.putExtra("productId", ((ProductData) adapter.getData().get(position)).getId());
                startActivity(intent);
            }
        });
        lvList.setAdapter(adapter);

        oblBtns.setOnOrderBtnClick(this);

    }


    /**
     * Fetches the order asynchronously and shows a progress dialog until the callback runs. It is
     * called on create, after returning from the pay, return-request and evaluate screens, and
     * after cancel, return-cancel and receipt events, so the screen shows the server's current
     * state.
     */
    private void getConfirmData() {
        showProgressDialog();
        Call<OrderDetailData> loginCall = RetrofitUtil.getAPIService().getOrderDetail(mOrderId);
        loginCall.enqueue(new CustomerCallBack<OrderDetailData>() {
            @Override
            public void onResponseResult(OrderDetailData response) {
                dismissProgressDialog();
                // The response replaces the stored order before initData, so later button actions
                // use the fresh ids and product list.
                mOrderDetailData = response;
                Log.d("LD", "推荐人的ID:" + mOrderDetailData.getProductList().get(0).getRecommendUserId());
                initData();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The status time line and the button bar are both set from the same status value.
        setTimeState(mOrderDetailData.getStatus());
        oblBtns.setData(mOrderDetailData.getStatus(), tvOrderState, true, false, true);
        tvName.setText(getResourcesString(R.string.txt_receiver, mOrderDetailData.getReceiverName()));
        tvPhone.setText(mOrderDetailData.getReceiverPhone());
        tvAddress.setText(getResourcesString(R.string.txt_address, mOrderDetailData.getAddress()));
        initProductData();

        // The discount block appears only when at least one discount parses to more than zero. For
        // example, integralDiscount "5.00" with couponDiscount "0" shows the block with the points
        // row reading -5.00 and hides the coupon row. When both are "0", the whole block is
        // hidden.
        if(Double.parseDouble(mOrderDetailData.getIntegralDiscount())>0||Double.parseDouble(mOrderDetailData.getCouponDiscount())>0){
            rlCoupon.setVisibility(View.VISIBLE);
            tvTotalPrice.setText(getResourcesString(R.string.txt_price, mOrderDetailData.getTotalPrice()));
            if (Double.parseDouble(mOrderDetailData.getIntegralDiscount()) > 0) {
                tvIntegral.setVisibility(View.VISIBLE);
                tvIntegralTxt.setVisibility(View.VISIBLE);
                tvIntegral.setText(getResourcesString(R.string.txt_price, "-" + mOrderDetailData.getIntegralDiscount()));
            } else {
                tvIntegral.setVisibility(View.GONE);
                tvIntegralTxt.setVisibility(View.GONE);
            }

            if (Double.parseDouble(mOrderDetailData.getCouponDiscount()) > 0) {
                tvCoupon.setVisibility(View.VISIBLE);
                tvCouponTxt.setVisibility(View.VISIBLE);
                tvCoupon.setText(getResourcesString(R.string.txt_price, "-" + mOrderDetailData.getCouponDiscount()));
            } else {
                tvCoupon.setVisibility(View.GONE);
                tvCouponTxt.setVisibility(View.GONE);
            }
        }else{
            rlCoupon.setVisibility(View.GONE);
        }

        // The final pay price is shown in every case, whether or not the discount block is
        // visible.
        tvFinalPrice.setText(getResourcesString(R.string.txt_price, mOrderDetailData.getPayPrice()));

        tvOrderNum.setText("订单编号：" + mOrderDetailData.getOrderNumber());
        tvOrderTime.setText("创建时间：" + DateUtils.getDateNoss(mOrderDetailData.getCreateDate()));

    }

    /**
     * 设置订单状态的提示时间
     */
    private void setTimeState(int orderState) {
        // Chooses which timestamp to show from the order status. A status that matches no branch
        // leaves tvStateTime holding its earlier text.
        if (orderState == Constants.ORDER_STATE_WAIT_PAY) {
            long time = DateUtils.getHourToNow(mOrderDetailData.getCreateDate());
            // The hours from getHourToNow are subtracted from 24. For example, if it yields 5, the
            // text reports 19 hours left.
            tvStateTime.setText("剩" + (24 - time) + "个小时订单关闭");
        } else if (orderState == Constants.ORDER_STATE_WAIT_SEND) {
            tvStateTime.setText("订单支付时间：" + DateUtils.getDateNoss(mOrderDetailData.getPayTime()));
        } else if (orderState == Constants.ORDER_STATE_WAIT_RECEIVE) {
            // The delivery time is shifted by 15 through GetDateADD. dateDiff then compares the
            // current local time with that deadline using the "yyyy-MM-dd HH:mm:ss" pattern, and
            // its result is shown as the remaining hours.
            String time1 = DateUtils.GetDateADD(mOrderDetailData.getDeliveryTime(), 15);
            String time2 = DateUtils.dateDiff(DateUtils.getlocalSysDatehhmmss(), time1, "yyyy-MM-dd HH:mm:ss");
            tvStateTime.setText("剩" + time2 + "个小时自动确认收货");
        } else if (orderState == Constants.ORDER_STATE_WAIT_EVALUATE) {
            tvStateTime.setText("交易完成时间：" + DateUtils.getDateNoss(mOrderDetailData.getReceiptTime()));
        } else if (orderState == Constants.ORDER_STATE_BACKING) {
            tvStateTime.setText("申请退货时间：" + DateUtils.getDateNoss(mOrderDetailData.getApplyRefundTime()));
        } else if (orderState == Constants.ORDER_STATE_HASBACK) {
            tvStateTime.setText("退货时间：" + DateUtils.getDateNoss(mOrderDetailData.getRefundTime()));
        } else if (orderState == Constants.ORDER_STATE_CLOSE) {
            tvStateTime.setText("订单取消时间：" + DateUtils.getDateNoss(mOrderDetailData.getCancelTime()));
        } else if (orderState == Constants.ORDER_STATE_FINISH) {
            tvStateTime.setText("交易完成时间：" + DateUtils.getDateNoss(mOrderDetailData.getReceiptTime()));
        } else if (orderState == Constants.ORDER_STATE_BACK_PERMIT) {
            tvStateTime.setText("申请退货时间：" + DateUtils.getDateNoss(mOrderDetailData.getApplyRefundTime()));
        }
    }

    /**
     * Refills the adapter with the order's products, then fixes the ListView height to the sum of
     * all rows, so every row is laid out at once instead of the list scrolling within a smaller
     * box.
     */
    private void initProductData() {
        List<ProductData> productDatas = mOrderDetailData.getProductList();
        adapter.getData().clear();
        adapter.addAll(productDatas);
        int totalHeight = 0;
        int totalCount = adapter.getCount();
        for (int i = 0; i < totalCount; i++) {
            View listItem = adapter.getView(i, null, lvList);
            // measure(0, 0) passes an UNSPECIFIED spec for both width and height, so each row
            // reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lvList.getLayoutParams();
        // Dividers sit only between rows, hence count minus one. For example, 3 rows of 100px with
        // 2px dividers give 300 + 2 × 2 = 304px.
        params.height = totalHeight + lvList.getDividerHeight() * (adapter.getCount() - 1);
        lvList.setLayoutParams(params);
    }


    @Override
    public void onCancleOrderClick() {
        final MyDialog mdg = new MyDialog(this, R.style.WinDialog);
        mdg.setContentView(R.layout.dialog_text_btn);
        TextView _tv_content = (TextView) mdg.getWindow().findViewById(R.id.dialog_content);
        _tv_content.setText("确认撤销订单？");

        TextView _cancel = (TextView) mdg.getWindow().findViewById(R.id.dialogBase_cancel);
        TextView _submit = (TextView) mdg.getWindow().findViewById(R.id.dialogBase_submit);
        _submit.setText("确认");

        // Touching outside does not close the dialog, so it ends only through the cancel or submit
        // buttons.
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
                // The confirmation dialog closes before the progress dialog opens. The progress
                // dialog stays up until oprEventBus receives an event.
                mdg.dismiss();
                showProgressDialog();
                CommonHttp.cancleOrder(mOrderDetailData.getId());
            }
        });
        mdg.show();
    }

    @Override
    public void onPayOrderClick() {
        Intent intent = new Intent(this, SelectPayActivity.class);
        // Passes the pay price to the payment screen. A non-cancelled result under
        // REQUEST_ORDER_PAY triggers a refetch in onActivityResult.
        intent.putExtra("totalPrice", mOrderDetailData.getPayPrice());
        intent.putExtra("orderId", mOrderDetailData.getId());
        startActivityForResult(intent, Constants.REQUEST_ORDER_PAY);
    }

    @Override
    public void onBackMoneyClick() {
        // Opens the return request form in create mode. A non-cancelled result under
        // REQUEST_ORDER_BACK refetches the order.
        Intent intent = new Intent(this, ApplyReturnGoodsActivity.class);
        intent.putExtra("orderId", mOrderDetailData.getId());
        intent.putExtra("isEdit", false);
        startActivityForResult(intent, Constants.REQUEST_ORDER_BACK);
    }

    @Override
    public void onSaleReturnClick() {
        // Behaves the same as onBackMoneyClick: it opens the same screen with the same extras and
        // the same request code.
        Intent intent = new Intent(this, ApplyReturnGoodsActivity.class);
        intent.putExtra("orderId", mOrderDetailData.getId());
        intent.putExtra("isEdit", false);
        startActivityForResult(intent, Constants.REQUEST_ORDER_BACK);
    }

    @Override
    public void onExpressClick() {
        Intent intent = new Intent(this, OrderLogisticsActivity.class);
        intent.putExtra("orderId", mOrderDetailData.getId());
        startActivity(intent);
    }

    @Override
    public void onSureOrderClick() {
        // Confirmation of receipt is not sent here. It runs in sureOrder only after
        // SurePwdActivity returns a non-cancelled result.
        Intent intent = new Intent(this, SurePwdActivity.class);
        startActivityForResult(intent, Constants.REQUEST_SUEPWD_CODE);
    }

    @Override
    public void onCommentClick() {
        Intent intent = new Intent(this, EvaluateActivity.class);
        intent.putExtra("orderId", mOrderDetailData.getId());
        intent.putExtra("hasEvaluate", false);
        // 117 has to match the case in onActivityResult, which refetches the order once the
        // evaluation screen returns.
        startActivityForResult(intent, 117);
    }

    @Override
    public void onGo2backClick() {
        Intent intent = new Intent(this, ReturnGoodsActivity.class);
        intent.putExtra("orderId", mOrderDetailData.getId());
        startActivity(intent);
    }

    @Override
    public void onSeeCommentClick() {
        Intent intent = new Intent(this, EvaluateActivity.class);
        intent.putExtra("orderId", mOrderDetailData.getId());
        intent.putExtra("hasEvaluate", true);
        startActivity(intent);
    }

    @Override
    public void onModifyBackinfoClick() {
        // Opens the same return form in edit mode, but without a result, so this screen does not
        // refetch when the form closes.
        Intent intent = new Intent(this, ApplyReturnGoodsActivity.class);
        intent.putExtra("orderId", mOrderDetailData.getId());
        intent.putExtra("isEdit", true);
        startActivity(intent);
    }

    @Override
    public void onCancleBackClick() {
        // The progress dialog stays up until an event reaches oprEventBus. A DELBACKAPPLY event
        // then refetches the order.
        showProgressDialog();
        CommonHttp.delBackApply(mOrderDetailData.getId());
    }

    @Override
    public void onRepeatBuy() {
        showProgressDialog();
        // Copies each product's id into its productId before the list goes to the cart call. The
        // list belongs to the current response and is changed in place.
        for (ProductData productData : mOrderDetailData.getProductList()) {
            productData.setProductId(productData.getId());
        }
        CommonHttp.addToCart(mOrderDetailData.getProductList());
    }

    @Override
    public void onBuyAgain() {
        showProgressDialog();
        for (ProductData productData : mOrderDetailData.getProductList()) {
            productData.setProductId(productData.getId());
        }
        CommonHttp.addToCart(mOrderDetailData.getProductList());
    }

    /**
     * 确认订单
     */
    private void sureOrder() {
        // Uses mOrderId from the Intent, not the id from the response.
        showProgressDialog();
        CommonHttp.sureOrder(mOrderId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_CANCELED (RESULT_OK is -1) counts as done.
        if (resultCode != RESULT_CANCELED) {
            // REQUEST_SUEPWD_CODE sends the receipt confirmation. Payment, return request and
            // evaluation fall through to a single refetch.
            switch (requestCode) {
                case Constants.REQUEST_SUEPWD_CODE:
                    sureOrder();
                    break;
                case Constants.REQUEST_ORDER_PAY:  //支付完成
                case Constants.REQUEST_ORDER_BACK:  //申请退货
                case 117:
                    getConfirmData();
                    break;
            }
        }
        // The superclass is called for every request code, including those handled above and
        // cancelled results.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus消息处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        switch ((Constants.LocalOprType) commonEvent.getMsg()) {
            case CANCLEORDER://取消订单
                ToastUtils.show("取消订单成功");
                getConfirmData();
                break;
            case DELBACKAPPLY://删除退货申请
                ToastUtils.show("取消退货申请成功");
                getConfirmData();
                break;
            // Unlike the other successful operations, adding to the cart does not refetch. It
            // opens the cart screen instead.
            case ADDCART://加入购物车
                Intent intent = new Intent(this, DocCartActivity.class);
                startActivity(intent);
                break;
            case SUREORDER://确认收货成功
                ToastUtils.show("确认收货成功");
                getConfirmData();
                break;
            // Only a message is shown, and the order on screen keeps its last fetched state.
            case ERROR://操作失败
                ToastUtils.show("操作失败，请稍后重试");
                break;
            default:
                break;
        }
    }

}
