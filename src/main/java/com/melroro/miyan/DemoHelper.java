/*
 * Keeps one shared helper for the chat SDK. init installs the notification rules that EaseUI
 * checks for each message, and it reads the "msgPush" and "remindType" preferences on every check,
 * so changes apply without calling init again. The helper also reports login state from EMClient
 * and keeps the current user name in MyApplication.usersShare. It marks product-recommendation
 * messages by their "goodsId" attribute and gives the logged-in user's data to EaseUI through
 * UserProfileManager.
 */
package com.melroro.miyan;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.melroro.miyan.utils.PreferencesUtils;

/**
 * 环信的帮助类：登录状态、当前用户名和用户资料
 */
public class DemoHelper {
    /**
     * Created eagerly, so getInstance never returns null. init still has to run once, as
     * MyApplication.onCreate does, before the settings provider exists.
     */
    private static DemoHelper instance = new DemoHelper();
    private final UserProfileManager userProfileManager = new UserProfileManager();

    public static DemoHelper getInstance() {
        return instance;
    }

    /** 新消息的通知按"消息推送"的设置：是否通知，响铃震动还是静音 */
    public void init() {
        EaseUI.getInstance().setSettingsProvider(new EaseUI.EaseSettingsProvider() {
            @Override
            public boolean isMsgNotifyAllowed(EMMessage message) {
                // Defaults to true, so notifications stay on until the user turns push off.
                return PreferencesUtils.getOtherSharedPrefernces().getBoolean("msgPush", true);
            }

            @Override
            public boolean isMsgSoundAllowed(EMMessage message) {
                return PreferencesUtils.getOtherSharedPrefernces().getInt("remindType", Constants.TYPE_REMIND_OPEN) == Constants.TYPE_REMIND_OPEN;
            }

            @Override
            public boolean isMsgVibrateAllowed(EMMessage message) {
                // Vibration uses the same remind-type rule as sound, so the two are either both on
                // or both off.
                return isMsgSoundAllowed(message);
            }
        });
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    public void setCurrentUserName(String userName) {
        // commit writes synchronously. usersShare must already be set by MyApplication.onCreate.
        MyApplication.usersShare.edit().putString("current_username", userName).commit();
    }

    public String getCurrentUsernName() {
        return MyApplication.usersShare.getString("current_username", null);
    }

    /** 医生推荐商品的消息：带 goodsId 属性 */
    public boolean isPictureTxtMessage(EMMessage message) {
        try {
            // getStringAttribute throws HyphenateException when the attribute is missing, and the
            // catch turns that into false.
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
