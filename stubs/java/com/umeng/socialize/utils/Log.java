/*
 * Stand-in for Umeng share's log helper (com.umeng.socialize.utils.Log); Umeng share is not served.
 */
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
