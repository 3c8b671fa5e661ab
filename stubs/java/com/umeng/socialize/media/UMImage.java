/*
 * Stand-in for Umeng share's picture (com.umeng.socialize.media.UMImage); Umeng share is not served.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
