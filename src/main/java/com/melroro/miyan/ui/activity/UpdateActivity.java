/*
 * Shows a version-update prompt, filled from the intent's versionName, updateInfo, url and code
 * extras. The two button handlers, bound by name, either open the update URL in a viewer or
 * postpone the update; postponing with the box ticked records the offered version code under
 * "version" in shared preferences.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melroro.miyan.R;
import com.melroro.miyan.utils.PreferencesUtils;

/**
 * 版本更新提示，勾选后点击暂不更新会记录该版本号
 */
public class UpdateActivity extends BaseActivity {

    private TextView versionName;// 当前版本
    private TextView updateInfo;// 更新内容
    private CheckBox checkBox;// 取消
    private String url;
    /**
     * The offered version code; 0 when the extra is missing.
     */
    private int code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // 窗口背景透明
        getWindow().getDecorView().setBackgroundResource(R.color.transparent);
        initView();
        String version = getIntent().getStringExtra("versionName");
        String desc = getIntent().getStringExtra("updateInfo");
        url = getIntent().getStringExtra("url");
        code = getIntent().getIntExtra("code", 0);
        versionName.setText(version);
        updateInfo.setText(desc);
    }

    protected void initView() {
        versionName = (TextView) findViewById(R.id.version);
        updateInfo = (TextView) findViewById(R.id.update_info);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
    }

    // 暂不更新
    public void updateLater(View view) {
        if (checkBox.isChecked()) {
            SharedPreferences preferences = PreferencesUtils.getOtherSharedPrefernces();
            // commit writes synchronously, so the value is stored before finish runs.
            preferences.edit().putInt("version", code).commit();// 如果取消，就记录用户取消的版本号
        }
        finish();
    }

    // 更新
    public void update(View view) {
        // Any exception from parsing the URL or starting the viewer, such as no app handling the
        // link, is caught, and the prompt closes either way.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
        }
        finish();
    }
}
