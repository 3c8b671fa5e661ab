/*
 * Stand-in for Hyphenate's IM SDK (com.hyphenate), which is not served and can't be had here:
 * the callback that the IM calls back when a sign-in or sign-out ends.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
