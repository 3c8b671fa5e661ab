/*
 * Feedback form. The submit button runs the inherited validator, which checks the @NotEmpty field.
 * Only when that passes does onValidationSucceeded send the text through suggest. Any other
 * registered click, here the left title text, closes the page.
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
import com.melroro.miyan.ui.model.ReportParams;
import com.melroro.miyan.utils.ToastUtils;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import retrofit2.Call;

/**
 * 意见反馈：把填写的内容提交到 system/suggest
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Checked by validator.validate(). An empty value fails with this message, which BaseActivity
     * shows as a toast.
     */
    @NotEmpty(message = "请填写反馈内容")
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((TextView) findViewById(R.id.tv_title)).setText("意见反馈");
        etContent = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.tv_left_text).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            validator.validate();
        } else {
            finish();
        }
    }

    @Override
    public void onValidationSucceeded() {
        showProgressDialog();
        ReportParams reportParams = new ReportParams();
        // The text is sent as typed, without trimming.
        reportParams.setContent(etContent.getText().toString());
        Call<String> suggestCall = RetrofitUtil.getAPIService().suggest(reportParams);
        suggestCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("提交成功，感谢您的反馈");
                // Closes only on success. On error the text stays so the user can try again.
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
}
