/*
 * Stand-in for Hyphenate's EaseUI kit (com.hyphenate.easeui.model), not served: posts a
 * notification for each message that reaches the signed-in user, with the title, text, icon and
 * launch intent that the app's provider gives. Without a provider nothing is posted; the settings
 * provider that the app hands EaseUI decides whether it is posted and whether it rings and vibrates.
 */
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMChatManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.List;

public class EaseNotifier {
    private static final String CHANNEL = "chat";
    private EaseNotificationInfoProvider provider;
    private EMChatManager listening;

    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    private final EMMessageListener listener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                onNewMsg(message);
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /** Listens to the chat manager of the current IM session. */
    public void listen() {
        EMChatManager manager = EMClient.getInstance().chatManager();
        if (manager != listening) {
            manager.addMessageListener(listener);
            listening = manager;
        }
    }

    public void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        this.provider = provider;
    }

    void onNewMsg(EMMessage message) {
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        // Without an info provider this stub posts nothing; EaseUI instead falls back to its own
        // default title, text and the app's icon.
        if (provider == null || settings != null && !settings.isMsgNotifyAllowed(message)) {
            return;
        }
        boolean sound = settings == null || settings.isMsgSoundAllowed(message);
        boolean vibrate = settings == null || settings.isMsgVibrateAllowed(message);
        String channelId = CHANNEL + (sound ? "" : "_silent") + (vibrate ? "" : "_still");
        Context context = EMClient.getInstance().getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "消息",
                    sound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW);
            channel.enableVibration(vibrate);
            manager.createNotificationChannel(channel);
        }
        int unread = EMClient.getInstance().chatManager().getConversation(message.getFrom()).getUnreadMsgCount();
        // The summary passes 1 as fromUsersNum and this sender's unread count as messageNum, where
        // EaseUI passes the number of senders and of messages across its notifications.
        Notification notification = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(provider.getSmallIcon(message))
                .setContentTitle(provider.getTitle(message))
                .setContentText(unread > 1 ? provider.getLatestText(message, 1, unread) : provider.getDisplayedText(message))
                .setContentIntent(PendingIntent.getActivity(context, 0, provider.getLaunchIntent(message),
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build();
        // Each sender gets its own notification, keyed by the sender's hash; EaseUI reuses one
        // fixed notification id for all of them.
        manager.notify(message.getFrom().hashCode(), notification);
    }
}
