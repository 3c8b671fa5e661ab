/*
 * Stand-in for Umeng share's result callback (com.umeng.socialize.UMShareListener); Umeng share is not served.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onCancel(SHARE_MEDIA platform);
}
