/*
 * Stand-in for Hyphenate's IM SDK (com.hyphenate.chat): groups. This app keeps no IM groups, so
 * loading them has nothing to do.
 */
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
