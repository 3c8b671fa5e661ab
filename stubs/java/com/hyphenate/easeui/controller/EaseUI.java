/*
 * Stand-in for Hyphenate's EaseUI kit (com.hyphenate.easeui.controller), not served: holds the
 * provider of user profiles and the settings provider that the app sets, and the notifier of new
 * messages.
 */
package com.hyphenate.easeui.controller;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();
    private final EaseNotifier notifier = new EaseNotifier();
    private EaseUserProfileProvider userProvider;
    private EaseSettingsProvider settingsProvider;

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    /** Whether the notifier may post, ring and vibrate for a new message. */
    public interface EaseSettingsProvider {
        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);
    }

    public static EaseUI getInstance() {
        instance.notifier.listen();
        return instance;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}
