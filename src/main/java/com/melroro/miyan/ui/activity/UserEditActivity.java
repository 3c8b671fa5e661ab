/*
 * Edits the nickname. Save calls validator.validate(), and the @NotEmpty rule on etContent blocks
 * an empty nickname. When onValidationSucceeded runs, the nickname is sent through
 * CommonHttp.uptUserInfo, and the reply arrives as an ObjectEvent on EventBus on the main thread.
 * Only a SUCCESS event returns the new nickname and closes the screen. Any other event only
 * dismisses the progress dialog.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.UserParams;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改昵称："data" 为原昵称；提交到服务器成功后把新昵称放在 "result" 里返回
 */
public class UserEditActivity extends BaseActivity implements View.OnClickListener {

    @NotEmpty(message = "昵称不能为空")
    EditText etContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_edit);
        // Registered here and unregistered in onDestroy. Every ObjectEvent posted while this
        // screen exists reaches helloEventBus, whichever request produced it.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tv_title)).setText("修改昵称");
        etContent = (EditText) findViewById(R.id.et_content);
        etContent.setText(getIntent().getStringExtra("data"));
        findViewById(R.id.tv_left_text).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_save) {
            validator.validate();
        } else {
            finish();
        }
    }

    @Override
    public void onValidationSucceeded() {
        showProgressDialog();
        // Only the nickname is set on UserParams before sending.
        UserParams userData = new UserParams();
        userData.setNickname(etContent.getText().toString());
        CommonHttp.uptUserInfo(userData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {
        // The dialog is dismissed for every event, not just for success.
        dismissProgressDialog();
        if (commonEvent.getMsg() == Constants.EventReturnType.SUCCESS) {
            // The launch intent is reused as the result, so the original "data" extra goes back
            // alongside "result".
            getIntent().putExtra("result", etContent.getText().toString());
            setResult(RESULT_OK, getIntent());
            hideKeyboard();
            finish();
        }
    }
}
