/*
 * Application entry point that sets up the process-wide state other classes read through static
 * fields: the Sugar database, the chat client, DemoHelper's notification settings, the "users"
 * preferences and the saved user loaded at start. It keeps a list of live activities, which
 * BaseActivity fills in onCreate and empties in onDestroy, so finishOtherActivity can close every
 * screen but one. authHandler logs the user out when it receives message 2.
 */
package com.melroro.miyan;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.melroro.miyan.ui.activity.LoginActivity;
import com.melroro.miyan.ui.model.UserData;
import com.melroro.miyan.utils.PreferencesUtils;
import com.orm.SugarContext;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    private static MyApplication instance;
    /** 当前登录的用户 */
    public static UserData userData;
    public static String currentUserNick = "";
    public static String cityId;
    /** 环信用户的备注缓存 */
    public static SharedPreferences usersShare;
    private static String iphone;
    private String testDataUserName;
    private final List<Activity> activityList = new ArrayList<>();

    /** 2: 退出登录 */
    public Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                EMClient.getInstance().logout(true, null);
                // Saving an empty UserData replaces the stored session, so later reads get an
                // empty user rather than the old one.
                userData = new UserData();
                PreferencesUtils.saveUserInfoPreference(userData);
                Intent intent = new Intent(MyApplication.this, LoginActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context, not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    };

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SugarContext.init(this);
        EMClient.getInstance().init(this, new EMOptions());
        DemoHelper.getInstance().init();
        // usersShare and userData are assigned here, so code that reads these statics needs
        // onCreate to have run first.
        usersShare = getSharedPreferences("users", MODE_PRIVATE);
        userData = PreferencesUtils.getUserInfoPreference();
        // getUserInfoPreference can return null, and in that case iphone stays null.
        if (userData != null) {
            iphone = userData.getPhone();
        }
    }

    public static String getIphone() {
        return iphone;
    }

    public static void setIphone(String phone) {
        iphone = phone;
    }

    public void setTestDataUserName(String name) {
        testDataUserName = name;
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package lookup fails.
            return 0;
        }
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** 关闭除 current 以外的所有页面 */
    public void finishOtherActivity(Activity current) {
        // Loops over a copy, so the loop stays valid even if removeActivity changes the list while
        // it runs.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity != current) {
                activity.finish();
            }
        }
    }
}
