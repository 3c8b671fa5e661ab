/*
 * Lets a logged-in user replace their phone number. The send-code view asks the server to text a
 * code to the typed number. The submit button runs the inherited validator, whose success leads to
 * a call that sends the number, the code and the password from the launching intent. A successful
 * code request disables the send view and starts a Handler countdown that relabels it every second
 * and then re-enables it. A successful change updates the in-memory user data, also updates the
 * nickname if it matched the old phone, saves the record to preferences and closes the screen.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.UserParams;
import com.melroro.miyan.utils.PreferencesUtils;
import com.melroro.miyan.utils.ToastUtils;
import com.melroro.miyan.utils.VerifyUtil;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import retrofit2.Call;

public class ChangePhoneActivity extends BaseActivity {
    private static final String TAG = "RegisterActivity";
    @InjectView(R.id.tv_left_text)
    TextView tvLeftText;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_phone)
    @NotEmpty(message = "手机号不能为空")
    EditText etPhone;
    @InjectView(R.id.et_code)
    @NotEmpty(message = "验证码不能为空")
    EditText etCode;
    @InjectView(R.id.tv_send_code)
    TextView tvSendCode;
    @InjectView(R.id.btn_register)
    Button btnRegister;;
    @InjectView(R.id.ll_phone)
    LinearLayout llPhone;
    @InjectView(R.id.ll_code)
    LinearLayout llCode;


    /**
     * waitTime is the countdown length in seconds. totalTime is the number still to be shown, and
     * it goes back to waitTime when the countdown ends.
     */
    private final int waitTime=60;
    private int totalTime=waitTime;
    private String mPwd;
    /**
     * Set once in onCreate when the nickname equals the old phone. The success path then writes
     * the new number into the nickname too.
     */
    private boolean nameIsPhone=false;

    // Counts down the resend button once per second, then restores it
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Message message = new Message();
                    // Trace with waitTime 60: the first message shows 60 and leaves 59, and each
                    // later one comes 1000 ms after the last. The label reads 60 down to 0, which
                    // is 61 ticks. At -1, a what=0 message is queued one second later, and that
                    // message restores the view.
                    if(totalTime>=0) {
                        tvSendCode.setText(getResourcesString(R.string.reget_sms, totalTime));
                        totalTime--;
                        message.what = 1;
                    }else {
                        message.what = 0;
                    }
                    handler.sendMessageDelayed(message, 1000);
                    break;
                // Any non-1 message ends the countdown and resets totalTime, so the next code
                // request counts from 60 again.
                default:
                    totalTime=waitTime;
                    tvSendCode.setEnabled(true);
                    tvSendCode.setBackgroundResource(R.drawable.btn_2);
                    tvSendCode.setText(R.string.txt_send_code);
                    break;
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.inject(this);
        tvTitle.setText("更换手机号");
        // getExtras returns null when the intent carries no extras, and the getString call would
        // then throw. The launching screen must pass "pwd", which changePhone later sends as the
        // password.
        mPwd=getIntent().getExtras().getString("pwd");
        // This compares against the phone held before any change. The result decides later whether
        // the nickname follows the new number.
        if(MyApplication.userData.getNickname().equals(MyApplication.userData.getPhone()))
            nameIsPhone=true;
    }

    @OnClick({R.id.tv_send_code,R.id.btn_register,R.id.tv_left_text})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_send_code:
                getSms();
                break;
            case R.id.btn_register:
                // validate checks the two NotEmpty fields and calls onValidationSucceeded only if
                // both have text.
                validator.validate();
                break;
            case R.id.tv_left_text:
                finish();
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Checks the phone format before any request starts, so a badly formed number only shows a
        // toast.
        if (!VerifyUtil.isMobileNO(etPhone.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.wrong_phone));
        } else {
            changePhone();
        }
    }


    private void getSms(){
        showProgressDialog();
        UserParams userParams=new UserParams();
        // The number goes out as typed, without the trim that the format checks use.
        userParams.setPhone(etPhone.getText().toString());
        userParams.setType(Constants.MsgSendType.CHANGEPHONE.toString());
        Call<String> getCodeCall=RetrofitUtil.getAPIService().getCode(userParams);
        getCodeCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("验证码发送成功");
                // Greys out and disables the send view before the countdown starts, so no second
                // request can be made until the handler's default branch enables it again.
                tvSendCode.setBackgroundResource(R.drawable.bg_e0_shape);
                tvSendCode.setEnabled(false);
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
    // On failure only the progress dialog is closed. The send view was never disabled, so the user
    // can tap it again right away.
    dismissProgressDialog();
}
        });
    }

    private void changePhone(){
        if (!VerifyUtil.isMobileNO(etPhone.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.wrong_phone));
        }else {
            showProgressDialog();
            UserParams userParams=new UserParams();
            userParams.setPhone(etPhone.getText().toString());
            userParams.setPassword(mPwd);
            userParams.setCode(etCode.getText().toString());
            // The request carries the untrimmed phone, the password taken from the intent in
            // onCreate, and the code text.
            Call<String> registerCall= RetrofitUtil.getAPIService().changePhone(userParams);
            registerCall.enqueue(new CustomerCallBack<String>() {
                @Override
                public void onResponseResult(String baseData) {
                    dismissProgressDialog();
                    ToastUtils.show("更改手机号成功");
                    // Reads the field again at response time. It writes the new number to userData
                    // and to the application copy before saving, so the stored record holds the
                    // new phone and, if needed, the new nickname.
                    MyApplication.userData.setPhone(etPhone.getText().toString());
                    MyApplication.setIphone(etPhone.getText().toString());
                    if(nameIsPhone){
                        MyApplication.userData.setNickname(etPhone.getText().toString());
                    }
                    PreferencesUtils.saveUserInfoPreference(MyApplication.userData);
                    // Preferences are saved before finish, so the next screen reads the updated
                    // record.
                    finish();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    dismissProgressDialog();
                }
            });
        }
    }

}
