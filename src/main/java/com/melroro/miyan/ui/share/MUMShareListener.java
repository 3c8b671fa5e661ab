/*
 * Share-result callback for the Umeng social SDK; when the user cancels a share it shows a short
 * toast saying the share was cancelled.
 */
package com.melroro.miyan.ui.share;

import android.content.Context;

import com.melroro.miyan.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果回调：提示用户分享的结果
 */
public class MUMShareListener implements UMShareListener {
    public MUMShareListener(Context context) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.show("分享取消");
    }
}
