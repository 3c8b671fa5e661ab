/*
 * Shows where a returned item should be shipped and collects the courier company and tracking
 * number for the order named in the intent extras. onCreate reads orderId and isEdit, then
 * getBackDetail fetches the return details asynchronously. The response is kept in mBackDetail and
 * copied into the views by initData. A submit tap goes to backEdit when isEdit is set, which sends
 * the two typed values against the order id. Otherwise it goes to subBackInfo, which sends them
 * against the id from the fetched details, so that path needs the fetch to have finished.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.BackDetailData;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.utils.ToastUtils;

import retrofit2.Call;

public class ReturnGoodsActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_zipcode)
    TextView tvZipcode;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;
    @InjectView(R.id.et_company)
    EditText etCompany;
    @InjectView(R.id.et_num)
    EditText etNum;

    private String mOrderId;
    /**
     * Null until getBackDetail succeeds; subBackInfo reads its id, and initData reads every
     * displayed value from it.
     */
    private BackDetailData mBackDetail;
    /**
     * Chooses which request a submit tap sends. It is read from the "isEdit" extra, which
     * getBoolean gives as false when absent.
     */
    private boolean isEdit;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods);
        ButterKnife.inject(this);
        // The activity expects an extras bundle carrying orderId; getExtras() is dereferenced
        // without a check.
        mOrderId = getIntent().getExtras().getString("orderId");
        isEdit = getIntent().getExtras().getBoolean("isEdit");
        tvTitle.setText("填写退货信息");
        getBackDetail();

    }

    /**
     * Runs only from the successful fetch, so mBackDetail is set here. The five info lines get a
     * fixed label prefix, while the two edit fields are filled with the courier and tracking
     * number already on file, so an edit starts from the saved values.
     */
    private void initData() {
        tvAddress.setText("卖家地址：" + mBackDetail.getAddress());
        tvName.setText("收货人：" + mBackDetail.getReceiverName());
        tvPhone.setText("联系方式：" + mBackDetail.getReceiverPhone());
        tvZipcode.setText("邮编：" + mBackDetail.getZipCode());
        tvRemark.setText("备注：" + mBackDetail.getRemarks());
        etCompany.setText(mBackDetail.getExpressCompany());
        etNum.setText(mBackDetail.getExpressNumber());
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        if (isEdit) {
            backEdit();
        } else {
            subBackInfo();
        }
    }

    private void subBackInfo() {
        // Before the detail has loaded (or after it failed) there is no id to send.
        if (mBackDetail == null) {
            return;
        }
        // A fresh object carrying only the two typed values becomes the request body; mBackDetail
        // itself is not changed.
        BackDetailData backDetailData = new BackDetailData();
        backDetailData.setExpressCompany(etCompany.getText().toString());
        backDetailData.setExpressNumber(etNum.getText().toString());
        // The id sent comes from the fetched details rather than from mOrderId.
        Call<String> loginCall = RetrofitUtil.getAPIService().submitBackInfo(mBackDetail.getId(), backDetailData);
        loginCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("提交成功！");
                // No setResult is called first, so the caller gets the default result.
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    private void backEdit() {
        BackDetailData backDetailData = new BackDetailData();
        backDetailData.setExpressCompany(etCompany.getText().toString());
        backDetailData.setExpressNumber(etNum.getText().toString());
        // Unlike subBackInfo, this keys the request on the order id from the intent, so it does
        // not wait for the detail fetch.
        Call<String> loginCall = RetrofitUtil.getAPIService().modifyBackInfo(mOrderId, backDetailData);
        loginCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                ToastUtils.show("申请修改成功！");
                // The caller receives Constants.REQUEST_ORDER_BACK as the result code, with the
                // launching intent handed back as data.
                setResult(Constants.REQUEST_ORDER_BACK, getIntent());
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    private void getBackDetail() {
        Call<BackDetailData> loginCall = RetrofitUtil.getAPIService().getBackDetail(mOrderId);
        loginCall.enqueue(new CustomerCallBack<BackDetailData>() {
            @Override
            public void onResponseResult(BackDetailData response) {
                dismissProgressDialog();
                // Stored before initData, which reads every value from it.
                mBackDetail = response;
                initData();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
}
