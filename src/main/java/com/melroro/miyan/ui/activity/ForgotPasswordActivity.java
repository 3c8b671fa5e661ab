/*
 * Lets a user reset a forgotten password in two steps: request an SMS code for a phone number,
 * then submit phone, code and new password. One TextWatcher recolors the send-code and reset views
 * as the three fields change, and onClick dispatches the three tappable views. A successful code
 * request starts a once-per-second countdown run through handler, which uses totalTime and keeps
 * the send-code view disabled until the countdown ends. Submitting passes the field validator,
 * then a phone-format check, and only then sends the reset request.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.UserParams;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.MD5Util;
import com.melroro.miyan.utils.ToastUtils;
import com.melroro.miyan.utils.VerifyUtil;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import retrofit2.Call;

/**
 * 找回密码
 */
public class ForgotPasswordActivity extends BaseActivity {
    private static final String TAG = "ForgotPasswordActivity";
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @NotEmpty(message = "手机号不能为空")
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @NotEmpty(message = "验证码不能为空")
    @InjectView(R.id.et_code)
    EditText etCode;
    @InjectView(R.id.tv_send_code)
    TextView tvSendCode;
    @NotEmpty(message = "密码不能为空")
    @InjectView(R.id.et_pwd)
    EditText etPwd;
    @InjectView(R.id.iv_pwd_control)
    ImageView ivPwdControl;
    @InjectView(R.id.btn_reset_pwd)
    Button btnResetPwd;
    @InjectView(R.id.ll_phone)
    LinearLayout llPhone;
    @InjectView(R.id.ll_pwd)
    LinearLayout llPwd;
    @InjectView(R.id.ll_code)
    LinearLayout llCode;
    /**
     * Countdown length in seconds; totalTime counts down from it and is set back to it when the
     * countdown ends.
     */
    private final int waitTime = 60;
    private int totalTime = waitTime;
    /**
     * State handed to CommonUtils.ivPwdControl; its return value is stored so the next tap
     * continues from it.
     */
    private int ivPwdControlMethod = 0;

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the backgrounds change here; neither view is disabled, so taps still reach
            // onClick and the checks there decide what happens. The send-code view looks active at
            // exactly 11 characters of phone input.
            if (etPhone.getText().toString().length() == 11) {
                tvSendCode.setBackgroundResource(R.drawable.bg_maincolor_solid_corner);
            } else {
                tvSendCode.setBackgroundResource(R.drawable.bg_ffaaaa_corner);
            }
            if (etPhone.getText().toString().length() == 11 && etPwd.getText().toString().length() > 0 && etCode.getText().toString().length() > 0) {
                btnResetPwd.setBackgroundResource(R.drawable.bg_maincolor_solid_corner);
            } else {
                btnResetPwd.setBackgroundResource(R.drawable.bg_ffaaaa_corner);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psd);
        // Fields are null until inject runs, so the watcher is attached after it.
        ButterKnife.inject(this);
        tvTitle.setText("忘记密码");
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        etPwd.addTextChangedListener(textWatcher);
    }

    @OnClick({R.id.tv_send_code, R.id.iv_pwd_control, R.id.btn_reset_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                getSms();
                break;
            case R.id.iv_pwd_control:
                ivPwdControlMethod = CommonUtils.ivPwdControl(ivPwdControlMethod, etPwd, ivPwdControl);
                break;
            case R.id.btn_reset_pwd:
                // Checks the @NotEmpty rules on phone, code and password; onValidationSucceeded is
                // where the flow continues when they pass.
                validator.validate();
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // The non-empty rule accepts any text, so the phone format is checked here before any
        // request is sent.
        if (!VerifyUtil.isMobileNO(etPhone.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.wrong_phone));
            return;
        } else {
            resetPwd();
        }
    }

    /**
     * 忘记密码输入验证码
     */
    private void getSms() {
        if (!VerifyUtil.isMobileNO(etPhone.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.wrong_phone));
            return;
        } else {
            showProgressDialog();
            UserParams userParams = new UserParams();
            userParams.setPhone(etPhone.getText().toString());
            userParams.setType(Constants.MsgSendType.FORGETPWD.toString());
            Call<String> getCodeCall = RetrofitUtil.getAPIService().getCode(userParams);
            getCodeCall.enqueue(new CustomerCallBack<String>() {
                @Override
                public void onResponseResult(String response) {
                    dismissProgressDialog();
                    ToastUtils.show("验证码发送成功");
                    // The view is disabled only after the server accepts the request, so a failed
                    // send leaves it tappable for another try.
                    tvSendCode.setBackgroundResource(R.drawable.bg_e0_shape);
                    tvSendCode.setEnabled(false);
                    Message msg = new Message();
                    msg.what = 1;
                    // A what of 1 starts the countdown at once; handler then reschedules itself
                    // every second.
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 重置密码
     */
    private void resetPwd() {
        showProgressDialog();
        UserParams userParams = new UserParams();
        userParams.setPhone(etPhone.getText().toString());
        userParams.setCode(etCode.getText().toString());
        // The password is sent as its MD5 hash, not as typed.
        userParams.setPassword(MD5Util.md5(etPwd.getText().toString()));
        Call<String> registerCall = RetrofitUtil.getAPIService().forgetPwd(userParams);
        registerCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String baseData) {
                ToastUtils.show("找回密码成功");
                // On success the screen closes; on error it stays open with the entered values
                // intact.
                ForgotPasswordActivity.this.finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Each what=1 message shows totalTime, decrements it and posts another what=1 one second
     * later. Once totalTime is below zero it posts what=0 instead, and any other what restores the
     * view. Starting from 60, the view shows 60 down to 0 over 61 ticks. The tick after that sees
     * -1 and schedules the reset, which lands about 62 seconds after the first tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Message message = new Message();
                    if (totalTime >= 0) {
                        tvSendCode.setText(getResourcesString(R.string.reget_sms, totalTime));
                        totalTime--;
                        message.what = 1;
                    } else {
                        message.what = 0;
                    }
                    handler.sendMessageDelayed(message, 1000);
                    break;
                default:
                    // totalTime is restored so the next successful send counts down from the full
                    // 60 again.
                    totalTime = waitTime;
                    tvSendCode.setEnabled(true);
                    tvSendCode.setBackgroundResource(R.drawable.btn_2);
                    tvSendCode.setText(R.string.txt_send_code);
                    break;
            }
        }
    };
}
