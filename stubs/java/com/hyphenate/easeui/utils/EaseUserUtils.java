/*
 * Stand-in for Hyphenate's EaseUI kit (com.hyphenate.easeui.utils), not served: holds the
 * signed-in user's data that the kit shows for "me".
 */
package com.hyphenate.easeui.utils;

import com.melroro.miyan.ui.model.UserData;

public class EaseUserUtils {
    public static UserData loginUserData;
}
