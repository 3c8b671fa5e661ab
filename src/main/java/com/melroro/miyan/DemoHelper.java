package com.melroro.miyan;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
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

    /** 医生推荐商品的消息：带 goodsId 属性 */
    public boolean isPictureTxtMessage(EMMessage message) {
        try {
            return message.getStringAttribute("goodsId") != null;
        } catch (HyphenateException e) {
            return false;
        }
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
