/*
 * Drives the settings screen: it shows the size of the image cache, clears that cache, and
 * dispatches taps on the settings rows. Cache work runs on a new background thread, and results go
 * back to tvCacheSize through runOnUiThread. A progress dialog is shown before clearing the cache
 * or logging out, and the completion paths of that work dismiss it. onClick builds one Intent
 * shared by all rows and starts it only for rows that open another screen. The phone and logout
 * rows instead open a MyDialog, and the cache row starts the clear.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.melroro.miyan.ui.widget.MyDialog;
import com.melroro.miyan.utils.DataCleanManager;
import com.melroro.miyan.utils.MD5Util;
import com.melroro.miyan.utils.ToastUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;

import retrofit2.Call;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ll_changepwd)
    LinearLayout llChangepwd;
    @InjectView(R.id.ll_aboutus)
    LinearLayout llAboutus;
    @InjectView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @InjectView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @InjectView(R.id.ll_clear)
    LinearLayout llClear;
    @InjectView(R.id.btn_logout)
    Button btnLogout;
    @InjectView(R.id.ll_phone)
    LinearLayout llPhone;

    private static final String TAG = "SettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // inject must follow setContentView so the views exist to be found. initData must come
        // after inject because it writes to tvTitle.
        ButterKnife.inject(this);
        initData();
    }

    /**
     * Sets the title text, then starts the cache-size read. The label is filled in asynchronously.
     */
    protected void initData() {
        tvTitle.setText("设置");
        getCache();
    }

    /**
     * Shows the progress dialog and queues the logout call through Retrofit. Both callbacks
     * dismiss the dialog. Only a successful result sends empty message 2 to MyApplication's
     * authHandler; an error leaves the user on this screen.
     */
    public void logout() {
        showProgressDialog();
        Call<String> registerCall = RetrofitUtil.getAPIService().logout();
        registerCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String baseData) {
                dismissProgressDialog();
                MyApplication.getInstance().authHandler.sendEmptyMessage(2);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }


    /**
     * The caller (the ll_clear case in onClick) has already shown the progress dialog. Deletion
     * and sizing run on a new thread because both walk the disk, and the success and failure paths
     * each dismiss the dialog on the UI thread.
     */
    private void clearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DataCleanManager.deleteFolderFile(StorageUtils.getOwnCacheDirectory(SettingActivity.this, getPackageName() + "/image/cache"));
                    // The size is measured again after deleting, so the label shows whatever the
                    // deletion left in the folder.
                    final String cache = DataCleanManager.getCacheSize(
                            StorageUtils.getOwnCacheDirectory(SettingActivity.this, getPackageName() + "/image/cache"));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("清理完毕");
                            // If setText throws, the trace is printed and dismissProgressDialog
                            // still runs, so the dialog is not left open.
                            try {
                                tvCacheSize.setText(cache);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dismissProgressDialog();
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgressDialog();
                            ToastUtils.show("清除缓存时异常");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Reads the same image-cache folder as clearCache without deleting anything. If the read
     * fails, the posted runnable does nothing and the label keeps its layout text.
     */
    private void getCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String cache = DataCleanManager.getCacheSize(
                            StorageUtils.getOwnCacheDirectory(SettingActivity.this, getPackageName() + "/image/cache"));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                tvCacheSize.setText(cache);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dismissProgressDialog();
                        }
                    });
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }
        }).start();
    }


    /**
     * The rows that open a screen only set the Intent's class and extras inside the switch; the
     * check after the switch starts it. For example, ll_aboutus targets WebActivity with a "title"
     * extra and a "url" extra from Constants.GETABOUTUS.
     */
    @Override
    @OnClick({R.id.ll_changepwd, R.id.ll_aboutus, R.id.ll_clear, R.id.btn_logout, R.id.ll_feedback, R.id.ll_msg_push, R.id.ll_phone})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_msg_push:
                intent.setClass(this, MsgPushControlActivity.class);
                break;
            case R.id.ll_changepwd:
                intent.setClass(this, ChangePwdActivity.class);
                break;
            case R.id.ll_aboutus:
                intent.setClass(this, WebActivity.class);
                intent.putExtra("title", "关于我们");
                intent.putExtra("url", Constants.GETABOUTUS);
                break;
            case R.id.ll_feedback:
                intent.setClass(this, FeedBackActivity.class);
                break;
            case R.id.ll_clear:
                showProgressDialog();
                clearCache();
                break;
            case R.id.ll_phone:
                // Asks for the account password before opening ChangePhoneActivity. The input type
                // masks the typed text.
                final MyDialog mdg = new MyDialog(this, R.style.WinDialog);
                mdg.setContentView(R.layout.dialog_pwd);
                final EditText _dialogtext = (EditText) mdg.getWindow().findViewById(R.id.dialog_content);
                _dialogtext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                TextView _cancel = (TextView) mdg.getWindow().findViewById(R.id.dialogBase_cancel);
                TextView _title = (TextView) mdg.getWindow().findViewById(R.id.dialogBase_title);
                _title.setText("请输入密码");
                TextView _submit = (TextView) mdg.getWindow().findViewById(R.id.dialogBase_submit);
                _submit.setText("确认");
                // With outside taps ignored, the dialog closes only through the cancel button, a
                // correct password, or back.
                mdg.setCanceledOnTouchOutside(false);
                _cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mdg.dismiss();
                    }
                });
                _submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = _dialogtext.getText().toString();
                        if (content.equals("")) {
                            ToastUtils.show("请输入密码");
                        } else {
                            // The MD5 hash of the entry is compared with MyApplication.userData's
                            // password, so a match requires the stored value to equal that hash.
                            // On a match, the same hash is passed as the "pwd" extra. On a
                            // mismatch, the field is cleared and the dialog stays open for another
                            // try.
                            if (MD5Util.md5(content).equals(MyApplication.userData.getPassword())) {
                                Intent intent = new Intent(SettingActivity.this, ChangePhoneActivity.class);
                                intent.putExtra("pwd", MD5Util.md5(content));
                                startActivity(intent);
                                mdg.dismiss();
                            } else {
                                ToastUtils.show("密码不正确！");
                                _dialogtext.setText("");
                            }
                        }
                    }
                });
                mdg.show();
                break;
            case R.id.btn_logout:
                // Logout asks for confirmation first. Submit closes this dialog before calling
                // logout, which then shows the progress dialog.
                final MyDialog myDialog = new MyDialog(this, R.style.WinDialog);
                myDialog.setContentView(R.layout.dialog_text_btn);
                TextView tv_content = (TextView) myDialog.getWindow().findViewById(R.id.dialog_content);
                tv_content.setText("确认退出登录？");
                TextView tv_cancel = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_cancel);
                TextView tv_submit = (TextView) myDialog.getWindow().findViewById(R.id.dialogBase_submit);
                tv_submit.setText("确认");
                myDialog.setCanceledOnTouchOutside(false);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                    }
                });
                tv_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myDialog.dismiss();
                        logout();
                    }
                });
                myDialog.show();
                break;
        }
        // entries that clear the cache or show a dialog open no screen
        if (view.getId() != R.id.ll_clear && view.getId() != R.id.btn_logout && view.getId() != R.id.ll_phone)
            startActivity(intent);
    }


}
