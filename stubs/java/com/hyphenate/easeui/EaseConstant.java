/*
 * Stand-in for Hyphenate's EaseUI kit (com.hyphenate.easeui), not served: the kit's constants,
 * which the app's Constants extends.
 */
package com.hyphenate.easeui;

public class EaseConstant {
    /** The other user of a chat, in EaseChatFragment's arguments. */
    public static final String EXTRA_USER_ID = "userId";
}
