/*
 * Runs the register screen, where the user enters a phone number, an SMS code and a password.
 * Send-code posts a code request and, on success, starts a one-second Handler countdown that keeps
 * the button disabled. Register runs the annotation validator; its success callback checks the
 * phone, posts the registration with an MD5-hashed password, then logs in with the same
 * credentials and stores the returned UserData in MyApplication. An ObjectEvent received through
 * EventBus, which is registered only between onResume and onPause, then either logs into the chat
 * client or shows a failure toast. A chat-client login success opens MainActivity and closes this
 * screen.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.Constants;
import com.melroro.miyan.DemoHelper;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.db.DemoDBManager;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.UserData;
import com.melroro.miyan.ui.model.UserParams;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.MD5Util;
import com.melroro.miyan.utils.ToastUtils;
import com.melroro.miyan.utils.VerifyUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class RegisterActivity extends BaseActivity {


    private static final String TAG = "RegisterActivity";

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The NotEmpty messages are shown by the validator when a field is blank, and
     * onValidationSucceeded runs only after all three fields pass.
     */
    @InjectView(R.id.et_phone)
    @NotEmpty(message = "手机号不能为空")
    EditText etPhone;
    @InjectView(R.id.et_code)
    @NotEmpty(message = "验证码不能为空")
    EditText etCode;
    @InjectView(R.id.tv_send_code)
    TextView tvSendCode;
    @InjectView(R.id.et_pwd)
    @NotEmpty(message = "密码不能为空")
    EditText etPwd;
    @InjectView(R.id.iv_pwd_control)
    ImageView ivPwdControl;
    @InjectView(R.id.btn_register)
    Button btnRegister;
    @InjectView(R.id.tv_agreement)
    TextView tvAgreement;
    @InjectView(R.id.ll_phone)
    LinearLayout llPhone;
    @InjectView(R.id.ll_pwd)
    LinearLayout llPwd;
    @InjectView(R.id.ll_code)
    LinearLayout llCode;
    /**
     * totalTime holds the seconds left on the countdown; the Handler decrements it once per tick
     * and restores it from waitTime when the countdown ends.
     */
    private int totalTime = 60;
    private final int waitTime = 60;
    /**
     * inviteOrUrl stays null unless the starting Intent carries that extra, and it is sent only
     * with the SMS code request.
     */
    private String inviteOrUrl;
    /**
     * The toggle state is passed to CommonUtils.ivPwdControl and replaced by its return value, so
     * each tap builds on the previous one; it starts at 0.
     */
    private int ivPwdControlMethod = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);
        // Checking hasExtra first means getExtras() is only read when the extra is present.
        if (getIntent().hasExtra("inviteOrUrl")) {
            inviteOrUrl = getIntent().getExtras().getString("inviteOrUrl");
        }
        tvTitle.setText("注册");

        // One watcher is shared by all three fields, so editing any of them re-evaluates the
        // colours of both buttons.
        etPhone.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        etPwd.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_send_code, R.id.btn_register, R.id.iv_pwd_control, R.id.tv_go2login, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                getSms();
                break;
            case R.id.btn_register:
                // A successful validation continues in onValidationSucceeded, which performs the
                // phone format check and then the registration.
                validator.validate();

                break;
            case R.id.iv_pwd_control:
                ivPwdControlMethod = CommonUtils.ivPwdControl(ivPwdControlMethod, etPwd, ivPwdControl);
                break;
            case R.id.tv_go2login:
                finish();
                break;
            case R.id.tv_agreement:
                go2Agremment();
                break;
        }

    }


    @Override
    public void onValidationSucceeded() {
        // Validation only checked that the field is non-empty, so the phone format is checked here
        // before anything is sent.
        if (!VerifyUtil.isMobileNO(etPhone.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.wrong_phone));
            return;
        }
        register();

    }

    private void getSms() {
        // An invalid phone number shows a toast and returns, so no request is made and the
        // countdown does not start.
        if (!VerifyUtil.isMobileNO(etPhone.getText().toString().trim())) {
            ToastUtils.show(getString(R.string.wrong_phone));
            return;
        } else {
            showProgressDialog();
            UserParams userParams = new UserParams();
            userParams.setPhone(etPhone.getText().toString());
            userParams.setType(Constants.MsgSendType.REGISTER.toString());
            userParams.setInviteOrUrl(inviteOrUrl);
            Call<String> getCodeCall = RetrofitUtil.getAPIService().getCode(userParams);
            getCodeCall.enqueue(new CustomerCallBack<String>() {
                @Override
                public void onResponseResult(String response) {
                    dismissProgressDialog();
                    ToastUtils.show("验证码发送成功");
                    // The button is disabled until the countdown's reset message re-enables it.
                    tvSendCode.setBackgroundResource(R.drawable.bg_e0_shape);
                    tvSendCode.setEnabled(false);
                    // A message with what = 1 starts the countdown; the Handler then reschedules
                    // itself.
                    Message msg = new Message();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // On error only the dialog closes, and the send-code button stays enabled for
                    // another try.
                    dismissProgressDialog();
                }
            });
        }
    }

    private void register() {
        showProgressDialog();
        UserParams userParams = new UserParams();
        userParams.setPhone(etPhone.getText().toString());
        // The password is sent as its MD5 hash, and the same hash is used again by login and
        // initUserData.
        userParams.setPassword(MD5Util.md5(etPwd.getText().toString()));
        userParams.setCode(etCode.getText().toString());
        userParams.setCityId(MyApplication.cityId);
        Call<String> registerCall = RetrofitUtil.getAPIService().register(userParams);
        registerCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String baseData) {

                // The progress dialog stays open through the login that follows; it is closed by
                // an error callback or by the EventBus handler.
                LE("注册成功了");
                login();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    private void go2Agremment() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", Constants.GETAGGREMENT);
        startActivity(intent);
    }

    /**
     * The button backgrounds reflect readiness. Send-code gets the main colour when the phone text
     * is exactly 11 characters long. Register gets it only when the password and the code are
     * non-empty as well. With 10 digits typed, both buttons keep the pale background.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the length is checked here; the real format check happens in getSms and
            // onValidationSucceeded.
            if (etPhone.getText().toString().length() == 11) {
                tvSendCode.setBackgroundResource(R.drawable.bg_maincolor_solid_corner);
            } else {
                tvSendCode.setBackgroundResource(R.drawable.bg_ffaaaa_corner);
            }
            if (etPhone.getText().toString().length() == 11 && etPwd.getText().toString().length() > 0 && etCode.getText().toString().length() > 0) {
                btnRegister.setBackgroundResource(R.drawable.bg_maincolor_solid_corner);
            } else {
                btnRegister.setBackgroundResource(R.drawable.bg_ffaaaa_corner);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Login reuses the typed phone and password, so the user does not have to enter them again
     * after registering.
     */
    private void login() {
        MyApplication.setIphone(etPhone.getText().toString());
        UserParams userParams = new UserParams();
        userParams.setPhone(etPhone.getText().toString());
        userParams.setPassword(MD5Util.md5(etPwd.getText().toString()));
        Call<UserData> loginCall = RetrofitUtil.getAPIService().login(userParams);
        loginCall.enqueue(new CustomerCallBack<UserData>() {
            @Override
            public void onResponseResult(UserData response) {
                initUserData(response);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * The response object becomes the shared user, and its password and phone are overwritten with
     * the hashed password and the typed phone before the profile is fetched by id.
     */
    private void initUserData(UserData userData) {
        MyApplication.userData = userData;
        MyApplication.userData.setPassword(MD5Util.md5(etPwd.getText().toString()));
        MyApplication.setIphone(etPhone.getText().toString());

        MyApplication.userData.setPhone(etPhone.getText().toString());
        CommonHttp.getUserInfo(userData.getId());

    }


    /**
     * Each what = 1 message shows the remaining seconds and schedules the next tick. From 60 it
     * shows 60 down to 0; once totalTime has fallen to -1, the next tick sends what = 0, which
     * resets the button one second later.
     */
    private Handler handler = new Handler() {


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://正在倒计时
                    Message message = new Message();
                    if (totalTime >= 0) {

                        tvSendCode.setText(getResourcesString(R.string.reget_sms, totalTime));
                        totalTime--;
                        message.what = 1;
                    } else {
                        message.what = 0;
                    }
                    // Both branches schedule a message one second ahead, so the reset arrives one
                    // tick after the last number is shown.
                    handler.sendMessageDelayed(message, 1000);
                    break;
                default:
                    // Restoring totalTime to waitTime makes the next code request count from 60
                    // again.
                    totalTime = waitTime;
                    tvSendCode.setEnabled(true);
                    tvSendCode.setBackgroundResource(R.drawable.btn_2);
                    tvSendCode.setText(R.string.txt_send_code);
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with the registration in onResume, so login events are
        // delivered only while the screen is in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        EventBus.getDefault().register(this);
    }

    /***********环信********/
    private void loginHX() {
        Log.d("LD", "注册完成开始登录环信~~~~~~~~~~~~~~~~~~" + MyApplication.userData.getId());
        // The local database is closed before the current user name is switched to the typed
        // phone.
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(etPhone.getText().toString());
        // The chat client is logged in with the server user id as its user name.
        EMClient.getInstance().login(MyApplication.userData.getId(), "HX_PASSWORD_PLACEHOLDER", new EMCallBack() {
            @Override
            public void onSuccess() {
                // 登录成功，跳转页面
                Log.d("LD", "注册完成---登陆环信成功");
                // ** manually load all local groups and conversation
                // 手动加载所有的本地组和会话
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                MyApplication.getInstance().setTestDataUserName(etPhone.getText().toString());

                // update current user's display name for APNs
                // 为APNS 更新当前用户的姓名
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(
                        MyApplication.currentUserNick.trim());
                // A failed nickname update is only logged and does not stop the login flow.
                if (!updatenick) {
                    Log.e("LD", "update current user nick fail");
                }

                // get user's info
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                //关闭注册界面,跳转到主界面
                runOnUiThread(new Runnable() {
                    // The callback may not run on the main thread, so dialog, toast and navigation
                    // work are posted through runOnUiThread.
                    public void run() {
                        dismissProgressDialog();
                        ToastUtils.show("登录成功");
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        // MainActivity receives needFinishOther as true, and this activity then
                        // finishes itself.
                        intent.putExtra("needFinishOther", true);
                        startActivity(intent);
                        finish();
                    }
                });

            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("LD", "login: onProgress:" + progress + "---" + status);
            }

            @Override
            public void onError(final int code, final String message) {
                // On failure the user stays on this screen and the toast includes the client's
                // error message.
                Log.d("LD", "login: onError: " + code);
                runOnUiThread(new Runnable() {
                    public void run() {
                        dismissProgressDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * MAIN thread mode lets the dialog and toasts be handled directly. The dialog closes for every
     * event. getMsg must hold an EventReturnType, or the cast fails, and any value other than
     * SUCCESS or ERROR does nothing more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        switch ((Constants.EventReturnType) commonEvent.getMsg()) {
            case SUCCESS:
                Log.d("LD", "这是注册页面的登陆-------------------");
                loginHX();
                break;
            case ERROR:
                ToastUtils.show("登录失败");
                break;
        }

    }
}
