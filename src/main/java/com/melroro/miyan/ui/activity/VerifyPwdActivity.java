/*
 * Asks the user to re-enter their password and checks it with the server. On success it opens
 * ChangePhoneActivity with the hashed password and closes. The verify button runs the inherited
 * validator, which requires a non-empty field and then calls onValidationSucceeded to send the
 * request.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.UserParams;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.MD5Util;
import com.melroro.miyan.utils.ToastUtils;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import retrofit2.Call;

public class VerifyPwdActivity extends BaseActivity{

    @InjectView(R.id.btn_verify_pwd)
    Button btnVerifyPwd;
    @NotEmpty(message = "请填写密码")
    @InjectView(R.id.et_pwd)
    EditText etPwd;
    @InjectView(R.id.iv_pwd_control)
    ImageView ivPwdControl;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_left_text)
    TextView tvLeftText;

    /**
     * Holds the visibility state of the password field. CommonUtils.ivPwdControl receives the
     * current value and returns the next one, which is stored back here.
     */
    private int ivPwdControlMethod = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_pwd);
        ButterKnife.inject(this);
        tvTitle.setText("验证密码");
        // The header's back icon is replaced by a cancel text, and tapping that text finishes the
        // activity.
        ivBack.setVisibility(View.GONE);
        tvLeftText.setVisibility(View.VISIBLE);
        tvLeftText.setText("取消");
    }

    @Override
    public void onValidationSucceeded() {
        verifyPwd();
    }

    private void verifyPwd() {
        showProgressDialog();
        UserParams params = new UserParams();
        // Only the MD5 hash of the typed text is sent. The same hash is computed again below for
        // ChangePhoneActivity.
        params.setPassword(MD5Util.md5(etPwd.getText().toString()));
        Call<String> loginCall = RetrofitUtil.getAPIService().checkPwd(params);
        loginCall.enqueue(new CustomerCallBack<String>() {


            @Override
            public void onResponseResult(String response) {
                ToastUtils.show("密码验证成功");
                Intent intent = new Intent(VerifyPwdActivity.this,ChangePhoneActivity.class);
                intent.putExtra("pwd", MD5Util.md5(etPwd.getText().toString()));
                startActivity(intent);
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }


    @OnClick({R.id.iv_pwd_control, R.id.btn_verify_pwd, R.id.tv_left_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_control:
                ivPwdControlMethod = CommonUtils.ivPwdControl(ivPwdControlMethod, etPwd, ivPwdControl);
                break;
            case R.id.btn_verify_pwd:
                // Validation fails while etPwd is empty, per its NotEmpty rule. Only a pass
                // reaches onValidationSucceeded.
                validator.validate();
                break;
            case R.id.tv_left_text:
                finish();
                break;

        }
    }
}
