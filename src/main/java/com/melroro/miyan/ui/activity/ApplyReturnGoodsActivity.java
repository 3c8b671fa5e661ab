/*
 * Return request form for the order in "orderId". In edit mode it loads the existing reason first
 * and submits through modifyBackInfo. Otherwise it submits through backApply and then opens
 * CusTradingActivity for the same order. A successful submit sets result REQUEST_ORDER_BACK and
 * closes the page. An empty reason is rejected before any request.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.BackDetailData;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.utils.ToastUtils;

import retrofit2.Call;

/**
 * 申请退货退款（"isEdit" 为 true 时修改已有的申请）。提交成功返回 122；新的申请随后打开协商页查看进度
 */
public class ApplyReturnGoodsActivity extends BaseActivity {
    private EditText etReason;
    private String mOrderId;
    /**
     * Read once in onCreate. It picks the title, whether the old reason is loaded, the submit
     * endpoint, the success text and whether the trading page opens.
     */
    private boolean isEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_return_goods);
        mOrderId = getIntent().getStringExtra("orderId");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        etReason = (EditText) findViewById(R.id.et_reason);
        ((TextView) findViewById(R.id.tv_title)).setText(isEdit ? "修改售后" : "申请售后");
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        if (isEdit) {
            // Only edit mode prefills the field. If loading fails, the field stays empty and can
            // still be edited.
            getBackDetail();
        }
    }

    private void getBackDetail() {
        showProgressDialog();
        RetrofitUtil.getAPIService().getBackDetail(mOrderId).enqueue(new CustomerCallBack<BackDetailData>() {
            @Override
            public void onResponseResult(BackDetailData response) {
                dismissProgressDialog();
                etReason.setText(response.getReason());
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    private void submit() {
        String reason = etReason.getText().toString().trim();
        // The text is trimmed first, so a reason of only spaces counts as empty.
        if (reason.equals("")) {
            ToastUtils.show("请填写退货原因");
            return;
        }
        showProgressDialog();
        BackDetailData backDetailData = new BackDetailData();
        // Both endpoints get the same body with only the reason set.
        backDetailData.setReason(reason);
        Call<String> call = isEdit ? RetrofitUtil.getAPIService().modifyBackInfo(mOrderId, backDetailData)
                : RetrofitUtil.getAPIService().backApply(mOrderId, backDetailData);
        call.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show(isEdit ? "修改成功" : "申请成功");
                if (!isEdit) {
                    // Started just before finish, so the trading page for this order is what shows
                    // after this one closes.
                    startActivity(new Intent(ApplyReturnGoodsActivity.this, CusTradingActivity.class).putExtra("orderId", mOrderId));
                }
                // The request constant is used as the result code, and the launching intent is
                // returned as data, so the caller gets its own extras back.
                setResult(Constants.REQUEST_ORDER_BACK, getIntent());
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // The page stays open with the text in place for a retry. CustomerCallBack has
                // already shown the error toast.
                dismissProgressDialog();
            }
        });
    }
}
