package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;

/**
 * 主页：按用户类型（用户/医生）显示底部的标签页，"我的"页列出各功能入口
 */
public class MainActivity extends BaseActivity {
    private LinearLayout llTabs;
    private LinearLayout llMine;
    private View svMine;
    private TextView tvTitle;
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (getIntent().getBooleanExtra("needFinishOther", false)) {
            MyApplication.getInstance().finishOtherActivity(this);
        }
        llTabs = (LinearLayout) findViewById(R.id.ll_tabs);
        llMine = (LinearLayout) findViewById(R.id.ll_mine);
        svMine = findViewById(R.id.sv_mine);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        addTab("我的", null);
        showTab("我的", null);
    }

    private boolean isDoc() {
        return MyApplication.userData != null && MyApplication.userData.getType() == Constants.TYPE_USER_DOC;
    }

    private void addTab(final String name, final Fragment fragment) {
        TextView tab = new TextView(this);
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(getResourcesColor(R.color.color_454545));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(name, fragment);
            }
        });
        llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    private void showTab(String name, Fragment fragment) {
        tvTitle.setText(name);
        if (current != null) {
            getSupportFragmentManager().beginTransaction().hide(current).commitNow();
        }
        current = fragment;
        if (fragment == null) {
            svMine.setVisibility(View.VISIBLE);
            showMine();
        } else {
            svMine.setVisibility(View.GONE);
            if (fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
            } else {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitNow();
            }
        }
    }

    /** "我的"页：打开没有其他入口的页面，带上它们要读的参数 */
    private void showMine() {
        llMine.removeAllViews();
        if (MyApplication.userData == null || MyApplication.userData.getId() == null) {
            addEntry("登录", new Intent(this, LoginActivity.class).putExtra("donotFinish", true));
            return;
        }
        addEntry(isDoc() ? "医生：" + MyApplication.userData.getPhone() : "用户：" + MyApplication.userData.getPhone(), null);
    }

    private void addEntry(String name, final Intent intent) {
        TextView entry = new TextView(this);
        entry.setText(name);
        entry.setTextSize(16);
        entry.setTextColor(getResourcesColor(R.color.color_181818));
        entry.setPadding(32, 28, 32, 28);
        if (intent != null) {
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(intent);
                }
            });
        }
        llMine.addView(entry);
    }
}
