/*
 * Presents a bottom payment sheet for one order, showing its total and the chosen payment method,
 * and pays according to the method's label. The balance label first opens a password screen and
 * pays on its return. The other labels call getSign, which stores the server signature in
 * mSignData and then dispatches to the matching payment routine. Alipay runs on a worker thread
 * and reports back through mHandler on the main thread, while WeChat hands a request to its SDK.
 * Closing, going back and each payment path that finishes the screen all set the
 * Constants.REQUEST_ORDER_PAY result code first.
 */
package com.melroro.miyan.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.SignData;
import com.melroro.miyan.ui.model.WXPayData;
import com.melroro.miyan.utils.PayResult;
import com.melroro.miyan.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import retrofit2.Call;

public class SelectPayActivity extends BaseActivity {

    /**
     * 支付宝
     */

    private static final int SDK_PAY_FLAG = 1;
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.tv_way)
    TextView tvWay;
    @InjectView(R.id.rl_way)
    RelativeLayout rlWay;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.photo_layout)
    LinearLayout photoLayout;

    /**
     * Created and registered only when the WeChat label is submitted; wxPay relies on registerWX
     * having run first.
     */
    private IWXAPI api;
    //微信支付
    private PayReq req;

    private String mOrderId;
    /**
     * Holds the latest signature response. getSign sets it just before dispatching, so each pay
     * routine reads the one fetched for its own type.
     */
    private SignData mSignData;

    /**
     * Used only for display, with a yuan suffix; the server calls here send just the order id and
     * the pay type.
     */
    private String mTotalPrice;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay; PayResult splits the
                    // status code and result text out of it.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(SelectPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only the success code sets a result and closes the sheet. Every other
                        // code shows a message and leaves the sheet open, so the user can try
                        // again or choose another method.
                        setResult(Constants.REQUEST_ORDER_PAY, getIntent());
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(SelectPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtils.show("请先安装支付宝钱包");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.show("支付取消");
                        } else {
                            // 其他值就可以判断为支付失败
                            Toast.makeText(SelectPayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_pay);
        ButterKnife.inject(this);
        mOrderId = getIntent().getExtras().getString("orderId");
        mTotalPrice = getIntent().getExtras().getString("totalPrice");
        initData();
    }

    private void initData() {
        // Bottom-anchored at two thirds of windowHeight, with the division first: a 1800-pixel
        // window gives 1800 / 3 * 2 = 1200.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, windowHeight / 3 * 2);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        photoLayout.setLayoutParams(relativeParams);
        tvMoney.setText(mTotalPrice + "元");
    }


    private void registerWX() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
    }

    @OnClick({R.id.iv_close, R.id.rl_way, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The branch is chosen by tvWay's visible text, so the label sent back from the
                // method picker must equal one of these four strings exactly. Any other text makes
                // the tap do nothing.
                if (tvWay.getText().toString().equals("余额")) {
                    // Balance payment asks for the password first. payPrice runs only when that
                    // screen returns a result other than RESULT_CANCELED.
                    Intent intent = new Intent(this, SurePwdActivity.class);
                    startActivityForResult(intent, Constants.REQUEST_SUEPWD_CODE);
                } else if (tvWay.getText().toString().equals("支付宝")) {
                    getSign(Constants.PAY_TYPE_ZFB);
                } else if (tvWay.getText().toString().equals("微信")) {
                    // registerWX runs before getSign so that api exists when wxPay uses it in the
                    // response callback.
                    registerWX();
                    getSign(Constants.PAY_TYPE_WX);
                } else if (tvWay.getText().toString().equals("银联")) {
                    getSign(Constants.PAY_TYPE_YL);
                }
                break;
            case R.id.iv_close:
                canclePay();
                break;
            case R.id.rl_way:
                Intent intent = new Intent(this, SelectPayModeActivity.class);
                intent.putExtra("selected", tvWay.getText().toString());
                // 117 is the request code onActivityResult matches to read the newly chosen method
                // back. The current label goes along under "selected".
                startActivityForResult(intent, 117);
                break;
        }
    }

    private void getSign(final int type) {
        // type is final so the callback can branch on it. Each response overwrites mSignData
        // before exactly one payment routine runs.
        Call<SignData> loginCall = RetrofitUtil.getAPIService().getPaySign(mOrderId, type);
        loginCall.enqueue(new CustomerCallBack<SignData>() {
            @Override
            public void onResponseResult(SignData response) {
                mSignData = response;
                switch (type) {
                    case Constants.PAY_TYPE_WX:
                        wxPay();
                        break;
                    case Constants.PAY_TYPE_ZFB:
                        aliPay();
                        break;
                    case Constants.PAY_TYPE_YL:
                        ylPay();
                        break;
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
            }
        });
    }

    private void aliPay() {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // PayTask.pay blocks until Alipay answers, which is why this whole body runs on
                // payThread and not on the main thread.
                PayTask alipay = new PayTask(SelectPayActivity.this);
                //获取原始订单信息
                String orderInfo = mSignData.getAliSign();
                String result = alipay.pay(orderInfo, true);
                // The result string travels to mHandler tagged with SDK_PAY_FLAG, the only what
                // value the handler acts on.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void wxPay() {
        req = new PayReq();

        // Every field of the WeChat request is copied from the server's signed parameters; none of
        // them is computed on the device.
        WXPayData wxPayData = mSignData.getWeiXinParams();
        req.appId = wxPayData.getAppid();
        req.partnerId = wxPayData.getPartnerid();
        req.prepayId = wxPayData.getPrepayid();
        req.nonceStr = wxPayData.getNoncestr();
        req.timeStamp = wxPayData.getTimestamp();
        req.packageValue = wxPayData.getPackageX();
        req.sign = wxPayData.getSign();
        req.extData = "app data"; // optional
        // 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
        api.sendReq(req);
        // The screen closes as soon as the request is handed to WeChat; 121 lets the caller go on
        // to the order.
        setResult(Constants.REQUEST_ORDER_PAY, getIntent());
        finish();

    }

    private void ylPay() {

    }

    /**
     * Uses the same result code as a completed payment, so the caller cannot tell a cancel from a
     * payment by the code alone.
     */
    private void canclePay() {
        ToastUtils.show("支付取消");
        setResult(Constants.REQUEST_ORDER_PAY, getIntent());
        finish();
    }

    @Override
    public void onBackPressed() {
        canclePay();
    }

    /**
     * Charges the order from the account balance after the password check. On success it also
     * requests the user info again through CommonHttp for the id in MyApplication.userData, then
     * closes.
     */
    private void payPrice() {
        showProgressDialog();
        Call<String> loginCall = RetrofitUtil.getAPIService().payOrder(mOrderId);
        loginCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("支付成功");
                setResult(Constants.REQUEST_ORDER_PAY, getIntent());
                CommonHttp.getUserInfo(MyApplication.userData.getId());
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED counts as success for both request codes;
        // cancelling either child screen leaves the sheet as it was.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case Constants.REQUEST_SUEPWD_CODE:
                    payPrice();
                    break;
                case 117:
                    // data and its extras are read without a check, so the method picker has to
                    // return a "selected" extra whenever it does not cancel.
                    tvWay.setText(data.getExtras().getString("selected"));
                    break;
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
