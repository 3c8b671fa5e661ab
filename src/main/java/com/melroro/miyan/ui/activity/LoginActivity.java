/*
 * Login screen: the phone and password fields are validated, then the password is MD5-hashed and
 * posted to the app server. The server result is stored in MyApplication.userData and
 * CommonHttp.getUserInfo is called. The next step is driven by an ObjectEvent received on the
 * EventBus: SUCCESS starts the EMClient chat login with the user id, and once that succeeds
 * MainActivity opens and this activity finishes. A user who is already logged in is sent straight
 * to MainActivity without the layout being built. A progress dialog is shown before the server
 * call and dismissed on each failure path and on chat login success.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    @InjectView(R.id.btn_login)
    Button btnLogin;
    @NotEmpty(message = "手机号不能为空")
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @NotEmpty(message = "密码不能为空")
    @InjectView(R.id.et_pwd)
    EditText etPwd;
    @InjectView(R.id.iv_pwd_control)
    ImageView ivPwdControl;
    @InjectView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    /**
     * Set only in login(): the raw phone text and the MD5 of the typed password. currentUsername
     * stays null until then, and helloEventBus relies on that to ignore events while no login from
     * this screen is running.
     */
    private String currentPassword;
    private String currentUsername;

    private boolean autoLogin = false;
    private boolean donotFinish = false;
    /**
     * Display state for the password field, handed to CommonUtils.ivPwdControl and replaced by its
     * return value on each eye-icon tap.
     */
    private int ivPwdControlMethod = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With an existing session the activity forwards and finishes before setContentView, so on
        // this path no views are injected and no EventBus registration happens.
        if (DemoHelper.getInstance().isLoggedIn()) {
            autoLogin = true;
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            setContentView(R.layout.activity_login);
            ButterKnife.inject(this);
            //包含了对象的EventBus抛出事件的订阅函数
            EventBus.getDefault().register(this);
            // Prefills the phone field with the last user name known to DemoHelper.
            if (DemoHelper.getInstance().getCurrentUsernName() != null) {
                etPhone.setText(DemoHelper.getInstance().getCurrentUsernName());
            }

            if (!getIntent().hasExtra("donotFinish")) {
                //如果没有需要保留的Activity关闭所有其他activity
                MyApplication.getInstance().finishOtherActivity(this);
            }


            // The same watcher listens to both fields, so the button background is rechecked after
            // either one changes.
            etPhone.addTextChangedListener(textWatcher);
            etPwd.addTextChangedListener(textWatcher);
        }

    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //手机号和密码都不为空时切换登录按钮背景
            if (etPhone.getText().toString().length() > 0 && etPwd.getText().toString().length() > 0) {
                // When both fields are non-empty, e.g. phone "1" and password "a", the button gets
                // the main-colour background; clearing either field switches it back to the pale
                // one. Only the look changes, and the button stays clickable.
                btnLogin.setBackgroundResource(R.drawable.bg_maincolor_solid_corner);
            } else {
                btnLogin.setBackgroundResource(R.drawable.bg_ffaaaa_corner);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //最后注销观察者
        //取消EventBus订阅所有事件
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_pwd_control, R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_register, R.id.tv_go2main})
    public void onClick(View view) {
        // One Intent is created up front and given a target class only in the branches that
        // navigate.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_pwd_control:
                //切换密码显示方式
                ivPwdControlMethod = CommonUtils.ivPwdControl(ivPwdControlMethod, etPwd, ivPwdControl);
                break;
            case R.id.tv_forget_pwd:
                intent.setClass(this, ForgotPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_login:
                // This does not log in directly: validation runs first, and if it passes,
                // onValidationSucceeded calls login().
                validator.validate();
                break;
            case R.id.tv_register:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_go2main:
                //去首页
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onValidationSucceeded() {
        login();
    }

    public void login() {
        // The network check comes before the fields are read, so with no network no progress
        // dialog is shown and nothing is stored.
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        currentUsername = etPhone.getText().toString();
        // Only the MD5 hash is kept and sent; the plain text stays in the EditText.
        currentPassword = MD5Util.md5(etPwd.getText().toString());

        showProgressDialog();
        loginServer();
    }

    private void loginServer() {
        // The phone format is checked after the progress dialog is already up, so this failure
        // path has to dismiss the dialog itself. The check uses the trimmed text, while
        // currentUsername holds the untrimmed text.
        if (!VerifyUtil.isMobileNO(etPhone.getText().toString().trim())) {
            dismissProgressDialog();
            ToastUtils.show(getString(R.string.wrong_phone));
            return;
        }
        UserParams userParams = new UserParams();
        userParams.setPhone(currentUsername);
        userParams.setPassword(currentPassword);

        Call<UserData> loginCall = RetrofitUtil.getAPIService().login(userParams);
        // enqueue runs the request asynchronously. A result goes to initUserData, and an error
        // only dismisses the dialog here.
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


    private void loginHX() {
        Log.d("LD", "开始登录环信~~~~~~~~~~~~~~~~~~" + currentUsername);

        DemoDBManager.getInstance().closeDB();

        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(currentUsername);

        //环信登录账号使用userId
        EMClient.getInstance().login(MyApplication.userData.getId(), "HX_PASSWORD_PLACEHOLDER", new EMCallBack() {

            // UI work in both callbacks is posted through runOnUiThread, so the dialog, toast and
            // navigation run on the main thread whatever thread the callback uses.
            @Override
            public void onSuccess() {
                // ** manually load all local groups and conversation
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                MyApplication.getInstance().setTestDataUserName(currentUsername);

                // update current user's display name
                boolean updatenick = EMClient.getInstance().updateCurrentUserNick(
                        MyApplication.currentUserNick.trim());

                // A failed nick update is only logged; the login still goes on.
                if (!updatenick) {
                    Log.e("LD", "update current user nick fail");
                }

                // get user's info
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();

                runOnUiThread(new Runnable() {
                    public void run() {

                        dismissProgressDialog();
                        ToastUtils.show("登录成功");
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("needFinishOther", true);
                        startActivity(intent);
                        // Finishing removes the login screen, so pressing back in MainActivity
                        // does not return here.
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.d("LoginActivity", "login: onProgress");
            }

            @Override
            public void onError(final int code, final String message) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The toast appends the chat service's own error message to the localized
                        // failure text. The activity stays open for another attempt.
                        LD("环信登陆失败:login: onError: " + code);
                        dismissProgressDialog();
                        Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message,
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    private void initUserData(UserData userData) {
        // The server response becomes the app-wide user object, and its password and phone are
        // then overwritten with the MD5 hash and the phone typed here.
        MyApplication.userData = userData;

        MyApplication.userData.setPassword(MD5Util.md5(etPwd.getText().toString()));
        MyApplication.userData.setPhone(etPhone.getText().toString());
        MyApplication.setIphone(etPhone.getText().toString());

        LD("登陆后:" + userData.getId() + "===" + MyApplication.userData.getPhone() + "---" + MyApplication.userData.getPhone());
        // Fetches the profile for the returned id. The chat login in loginHX is started only from
        // helloEventBus, not from here.
        CommonHttp.getUserInfo(userData.getId());

    }


    /**
     * EventBus  数据类型关联
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {
        if (currentUsername == null) return;//只处理本页发起的登录
        // getMsg is cast to Constants.EventReturnType, so any ObjectEvent received here must carry
        // one of those values; only SUCCESS and ERROR are acted on.
        switch ((Constants.EventReturnType) commonEvent.getMsg()) {
            case SUCCESS:
                Log.d("LD", "这是登陆页面的登陆-------------------");
                // SUCCESS leaves the progress dialog up, and loginHX dismisses it on either
                // outcome of the chat login.
                loginHX();
                break;
            case ERROR:
                dismissProgressDialog();
                ToastUtils.show("登录失败");
                break;
        }
    }
}
