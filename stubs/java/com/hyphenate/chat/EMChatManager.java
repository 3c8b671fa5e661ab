/*
 * Stand-in for Hyphenate's IM SDK (com.hyphenate.chat): the chat manager. It works in memory:
 * conversations live in EMClient's store for as long as the process runs.
 */
package com.hyphenate.chat;

public class EMChatManager {
    public void loadAllConversations() {
    }
}
