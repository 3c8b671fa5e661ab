/*
 * Stand-in for Hyphenate's IM SDK (com.hyphenate.chat.EMClient), which is not served and can't be
 * had here. Plain and in memory, no network: it keeps the signed-in IM user (in the app's shared
 * preferences, as the real SDK keeps its auto-login) and the current user's nick. Each init starts
 * an empty chat manager (see EMChatManager).
 */
package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private Context context;
    private SharedPreferences store;
    private EMChatManager chatManager;
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUserNick;

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        store = context.getSharedPreferences("em_client", Context.MODE_PRIVATE);
        chatManager = new EMChatManager();
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(101, "invalid user name or password");
            return;
        }
        store.edit().putString("user", userName).commit();
        callback.onSuccess();
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        store.edit().remove("user").commit();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return getCurrentUser() != null;
    }

    public String getCurrentUser() {
        return store.getString("user", null);
    }

    public boolean updateCurrentUserNick(String nick) {
        if (!isLoggedInBefore()) {
            return false;
        }
        currentUserNick = nick;
        return true;
    }

    public Context getContext() {
        return context;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}
