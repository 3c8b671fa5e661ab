/*
 * Keeps the signed-in user as one Gson JSON string under the key "user" in the private "user_info"
 * preferences file, and hands out a second private file, "other", for settings. Saving serializes
 * the whole UserData. Reading parses it back and returns null for a missing string, a null parse
 * result or an empty id, so a record with its id cleared reads back as no user. Changing the
 * password reads the record, updates it and writes the whole record again.
 */
package com.melroro.miyan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.ui.model.UserData;

/**
 * 本地保存：登录用户的信息，以及其他设置（如用户忽略的版本号）
 */
public class PreferencesUtils {
    private static final String USER_INFO = "user_info";
    private static final String KEY_USER = "user";
    private static final String OTHER = "other";

    private static SharedPreferences getUserSharedPreferences() {
        return MyApplication.getInstance().getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getOtherSharedPrefernces() {
        return MyApplication.getInstance().getSharedPreferences(OTHER, Context.MODE_PRIVATE);
    }

    /** 保存用户信息（整个对象存为 json） */
    public static void saveUserInfoPreference(UserData userData) {
        // commit writes before returning, so a getUserInfoPreference call right after this sees
        // the new JSON.
        getUserSharedPreferences().edit().putString(KEY_USER, new Gson().toJson(userData)).commit();
    }

    /** 读取保存的用户；没有保存或已退出登录（没有 id）时返回 null */
    public static UserData getUserInfoPreference() {
        String json = getUserSharedPreferences().getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        UserData userData = new Gson().fromJson(json, UserData.class);
        // Gson writes null as the text "null" and parses that text back to null, so saving a null
        // user also reads back as no user.
        if (userData == null || TextUtils.isEmpty(userData.getId())) {
            return null;
        }
        return userData;
    }

    /** 修改保存的密码（md5 后的值） */
    public static void changeUserPwdPreference(String password) {
        // Only a stored record that has an id is changed; with no signed-in user nothing is
        // written.
        UserData userData = getUserInfoPreference();
        if (userData != null) {
            userData.setPassword(password);
            saveUserInfoPreference(userData);
        }
    }
}
