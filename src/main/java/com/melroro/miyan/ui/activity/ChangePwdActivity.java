/*
 * Changes the account password. Both fields must hold text before the inherited validator's
 * success starts a request that carries the MD5 hashes of the old and new passwords. On success,
 * the new hash is stored in the in-memory user data and in preferences, and the screen closes. The
 * two eye icons each toggle their own field through CommonUtils, which returns the mode to keep
 * for the next tap.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.UserParams;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.MD5Util;
import com.melroro.miyan.utils.PreferencesUtils;
import com.melroro.miyan.utils.ToastUtils;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import retrofit2.Call;

public class ChangePwdActivity extends BaseActivity {
    @InjectView(R.id.tv_left_text)
    TextView tvLeftText;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_pwd)
    @NotEmpty(message = "请填写旧密码")
    EditText etPwd;
    @InjectView(R.id.iv_pwd_control)
    ImageView ivPwdControl;
    @InjectView(R.id.et_new_pwd)
    @NotEmpty(message = "请填写新密码")
    EditText etNewPwd;
    @InjectView(R.id.iv_newpwd_control)
    ImageView ivNewpwdControl;
    @InjectView(R.id.btn_change_pwd)
    Button btnChangePwd;

    /**
     * Each field holds the value that CommonUtils.ivPwdControl last returned for its own password
     * field, starting at 0, so the two fields toggle independently.
     */
    private int ivPwdControlMethod = 0;
    private int ivNewPwdControlMethod=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        ButterKnife.inject(this);
        tvTitle.setText("更换密码");
    }


    @OnClick({R.id.btn_change_pwd,R.id.iv_pwd_control,R.id.iv_newpwd_control,R.id.tv_left_text})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_pwd_control:
                ivPwdControlMethod = CommonUtils.ivPwdControl(ivPwdControlMethod, etPwd, ivPwdControl);
                break;
            case R.id.iv_newpwd_control:
                ivNewPwdControlMethod = CommonUtils.ivPwdControl(ivNewPwdControlMethod, etNewPwd, ivNewpwdControl);
                break;
            case R.id.btn_change_pwd:
                // Runs the two NotEmpty checks, and if both pass, onValidationSucceeded starts
                // verifyPwd.
                validator.validate();
                break;
            case R.id.tv_left_text:
                finish();
                break;
        }
    }
    @Override
    public void onValidationSucceeded() {
        verifyPwd();
    }

    private void verifyPwd() {
        showProgressDialog();
        UserParams userParams = new UserParams();
        // Both passwords are hashed with MD5 before they go into the request, so only the hashes
        // are sent.
        userParams.setOldPwd(MD5Util.md5(etPwd.getText().toString()));
        userParams.setNewPwd(MD5Util.md5(etNewPwd.getText().toString()));
        Call<String> loginCall = RetrofitUtil.getAPIService().changePwd(userParams);
        loginCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                dismissProgressDialog();
                ToastUtils.show("密码修改成功");
                // Hashes the field again at response time. The same hash goes to userData and to
                // preferences, so the two copies match.
                MyApplication.userData.setPassword(MD5Util.md5(etNewPwd.getText().toString()));
                PreferencesUtils.changeUserPwdPreference(MD5Util.md5(etNewPwd.getText().toString()));
                finish();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On failure only the dialog is closed. The screen stays open with the typed
                // passwords intact for another try.
                dismissProgressDialog();
            }
        });

    }

}
