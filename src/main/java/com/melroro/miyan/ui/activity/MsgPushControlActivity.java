/*
 * Binds two checkboxes to the "other" shared preferences. msgPush defaults to true, and remindType
 * defaults to TYPE_REMIND_OPEN. The stored values are read into the boxes before the listeners
 * attach, and each later toggle writes its key at once.
 */
package com.melroro.miyan.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.utils.PreferencesUtils;

/**
 * 消息推送设置：是否接收新消息通知、提醒方式（响铃震动或静音），保存在本地
 */
public class MsgPushControlActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_push_control);
        ((TextView) findViewById(R.id.tv_title)).setText("消息推送");
        findViewById(R.id.tv_left_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        preferences = PreferencesUtils.getOtherSharedPrefernces();
        CheckBox cbPush = (CheckBox) findViewById(R.id.cb_push);
        CheckBox cbRemind = (CheckBox) findViewById(R.id.cb_remind);
        cbPush.setChecked(preferences.getBoolean("msgPush", true));
        // The box is checked only when the stored value equals TYPE_REMIND_OPEN; any other stored
        // value shows it unchecked.
        cbRemind.setChecked(preferences.getInt("remindType", Constants.TYPE_REMIND_OPEN) == Constants.TYPE_REMIND_OPEN);
        // Listeners are attached after setChecked, so loading the initial state writes nothing
        // back.
        cbPush.setOnCheckedChangeListener(this);
        cbRemind.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any box other than cb_push is treated as the remind toggle; only these two boxes
        // register this listener.
        if (buttonView.getId() == R.id.cb_push) {
            preferences.edit().putBoolean("msgPush", isChecked).commit();
        } else {
            // commit writes synchronously, so the value is stored before the handler returns.
            preferences.edit().putInt("remindType", isChecked ? Constants.TYPE_REMIND_OPEN : Constants.TYPE_REMIND_CLOSE).commit();
        }
    }
}
