/*
 * Base class for screens. Each instance registers with MyApplication for activity tracking, gets a
 * Saripaar validator that reports back to it, records the screen size and forwards resume and
 * pause to Umeng analytics. Subclasses call validator.validate() and override
 * onValidationSucceeded, while a failed check shows the first error as a toast. It also supplies a
 * loading dialog created on first use, plus logging and resource helpers.
 */
package com.melroro.miyan.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melroro.miyan.MyApplication;
import com.melroro.miyan.ui.widget.LoadingDialog;
import com.melroro.miyan.utils.DenisyUtil;
import com.melroro.miyan.utils.ToastUtils;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 页面基类：表单校验、加载框、日志和常用资源
 */
public class BaseActivity extends FragmentActivity implements Validator.ValidationListener {
    protected Validator validator;
    public LoadingDialog progressDialog;
    /** 屏幕宽高（像素） */
    protected int windowWidth;
    protected int windowHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by removeActivity in onDestroy, so finishOtherActivity works only on screens
        // that are still alive.
        MyApplication.getInstance().addActivity(this);
        // The validator reads this activity's annotated fields, for example FeedBackActivity's
        // @NotEmpty EditText.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Index 0 is the width and index 1 the height.
        windowWidth = DenisyUtil.decodeDisplayMetrics(this)[0];
        windowHeight = DenisyUtil.decodeDisplayMetrics(this)[1];
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onValidationSucceeded() {
    }

    /** 提示第一个未通过校验的输入 */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Only the first error in the list is shown.
        ToastUtils.show(errors.get(0).getCollatedErrorMessage(this));
    }

    public void showProgressDialog() {
        if (progressDialog == null)
            progressDialog = new LoadingDialog(this, false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // The guard makes the call do nothing when the dialog was never created or is already
        // hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public int getResourcesColor(int id) {
        return getResources().getColor(id);
    }

    public String getResourcesString(int id, Object... args) {
        return getString(id, args);
    }

    public void LD(String msg) {
        Log.d("LD", msg);
    }

    public void LE(String msg) {
        // Logs at error level under the same "LD" tag that LD uses.
        Log.e("LD", msg);
    }
}
