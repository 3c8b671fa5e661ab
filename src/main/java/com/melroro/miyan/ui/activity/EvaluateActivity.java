/*
 * Order review screen for the order in "orderId". When "hasEvaluate" is set the screen is
 * read-only: the input is disabled, submit is hidden and the stored review is loaded into it.
 * Otherwise the submit button sends the trimmed text through orderComment and returns RESULT_OK
 * with the launching intent.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.EvaluateData;
import com.melroro.miyan.utils.ToastUtils;

/**
 * 订单评价："hasEvaluate" 为 true 时查看已有的评价，否则填写评价并提交
 */
public class EvaluateActivity extends BaseActivity {
    private EditText etContent;
    private String mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        mOrderId = getIntent().getStringExtra("orderId");
        etContent = (EditText) findViewById(R.id.et_content);
        TextView tvSubmit = (TextView) findViewById(R.id.tv_submit);
        if (getIntent().getBooleanExtra("hasEvaluate", false)) {
            ((TextView) findViewById(R.id.tv_title)).setText("查看评价");
            // The field is disabled before loading, so the fetched review can be shown but not
            // edited.
            etContent.setEnabled(false);
            tvSubmit.setVisibility(View.GONE);
            // Loads only in view mode. If loading fails, the disabled field stays empty.
            getComment();
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText("评价");
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }
    }

    private void getComment() {
        showProgressDialog();
        RetrofitUtil.getAPIService().getOrderComment(mOrderId).enqueue(new CustomerCallBack<EvaluateData>() {
            @Override
            public void onResponseResult(EvaluateData response) {
                dismissProgressDialog();
                etContent.setText(response.getContent());
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // The text is trimmed, so input of only spaces is rejected before any request.
        if (content.equals("")) {
            ToastUtils.show("请填写评价内容");
            return;
        }
        showProgressDialog();
        EvaluateData evaluateData = new EvaluateData();
        evaluateData.setContent(content);
        RetrofitUtil.getAPIService().orderComment(mOrderId, evaluateData).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("评价成功");
                // The launching intent is returned as data, so the caller gets its own extras,
                // such as orderId, back.
                setResult(RESULT_OK, getIntent());
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // The page stays open for a retry. The error toast is already shown by
                // CustomerCallBack.
                dismissProgressDialog();
            }
        });
    }
}
