package com.melroro.miyan;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.EaseUserUtils;

/**
 * 环信的帮助类：登录状态、当前用户名和用户资料
 */
public class DemoHelper {
    private static DemoHelper instance = new DemoHelper();
    private final UserProfileManager userProfileManager = new UserProfileManager();

    public static DemoHelper getInstance() {
        return instance;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void setCurrentUserName(String userName) {
        MyApplication.usersShare.edit().putString("current_username", userName).commit();
    }

    public String getCurrentUsernName() {
        return MyApplication.usersShare.getString("current_username", null);
    }

    public UserProfileManager getUserProfileManager() {
        return userProfileManager;
    }

    public static class UserProfileManager {
        /** 当前用户的资料交给 EaseUI 显示 */
        public void asyncGetCurrentUserInfo() {
            EaseUserUtils.loginUserData = MyApplication.userData;
        }
    }
}
