/*
 * Stand-in for Hyphenate's IM SDK (com.hyphenate.chat): the chat manager. Plain and in memory, no
 * network: it keeps the conversations of each user of this process (those of the signed-in user
 * are the ones its methods see) and plays the IM server's part in sendMessage: the message goes
 * into the sender's conversation with the recipient and, as received and unread, into the
 * recipient's conversation with the sender; when the recipient is the signed-in user it is handed
 * to the message listeners. A message whose sender was set to another user (setFrom) is carried
 * as sent by that user, which is how a message from someone else arrives here.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** user -> (other user -> conversation) */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    private Map<String, EMConversation> store(String user) {
        Map<String, EMConversation> store = stores.get(user);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(user, store);
        }
        return store;
    }

    private Map<String, EMConversation> mine() {
        return store(EMClient.getInstance().getCurrentUser());
    }

    private EMConversation conversation(String user, String other) {
        EMConversation conversation = store(user).get(other);
        if (conversation == null) {
            conversation = new EMConversation(other, EMConversation.EMConversationType.Chat);
            store(user).put(other, conversation);
        }
        return conversation;
    }

    /** Everything is in memory already. */
    public void loadAllConversations() {
    }

    /** The conversation with username, or null when there is none. */
    public EMConversation getConversation(String username) {
        return mine().get(username);
    }

    public EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = mine().get(username);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(username, type);
            mine().put(username, conversation);
        }
        return conversation;
    }

    public Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(mine());
    }

    public List<EMConversation> getConversationsByType(EMConversation.EMConversationType type) {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : mine().values()) {
            if (conversation.getType() == type) {
                list.add(conversation);
            }
        }
        return list;
    }

    public boolean deleteConversation(String username, boolean deleteMessages) {
        return mine().remove(username) != null;
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : mine().values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public void sendMessage(EMMessage message) {
        conversation(message.getFrom(), message.getTo()).messages.add(message);
        EMMessage received = message.received();
        conversation(message.getTo(), message.getFrom()).messages.add(received);
        if (message.getTo().equals(EMClient.getInstance().getCurrentUser())) {
            for (EMMessageListener listener : listeners) {
                listener.onMessageReceived(Collections.singletonList(received));
            }
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
