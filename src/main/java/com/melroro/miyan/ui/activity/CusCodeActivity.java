/*
 * Shows the signed-in user's QR code and shares it to QQ, WeChat or WeChat Moments through Umeng's
 * ShareAction. onCreate loads the image from MyApplication.userData and builds the share title and
 * UMImage once. Each button click then starts a share on the platform chosen by the clicked view's
 * id.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.share.MUMShareListener;
import com.melroro.miyan.utils.MyImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class CusCodeActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_code)
    ImageView ivCode;
    private MyImageLoader myImageLoader;
    @InjectView(R.id.tv_qq)
    TextView tvQq;
    @InjectView(R.id.tv_wechat)
    TextView tvWechat;
    @InjectView(R.id.tv_circle)
    TextView tvCircle;

    private String content= "米颜是一款针对皮肤问题，为患者提供全方位服务的产品，扫码可关注我哆！";
    private String mShareUrl;//分享链接
    private String mTitle;
    private UMImage img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cus_activity_code);
        ButterKnife.inject(this);
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
        tvTitle.setText("二维码");
        // MyApplication.userData must already be set when this screen opens. Its QR code url feeds
        // both this image view and the shared UMImage.
        myImageLoader.displayImage(MyApplication.userData.getQrcodeImg(),ivCode);
        // Builds the share address from type 2 and the user's id.
        mShareUrl = String.format("http://api.share.example/wap/share?type=%d&targetId=%s", 2, MyApplication.userData.getId());
        // The app name from resources serves as the share title.
        mTitle= getResources().getString(R.string.app_name);
        img=new UMImage(CusCodeActivity.this, MyApplication.userData.getQrcodeImg());
    }

    @OnClick({R.id.tv_qq, R.id.tv_wechat, R.id.tv_circle})
    public void onClick(View view) {
        // The three cases differ only in platform. Each builds a new ShareAction with a fresh
        // MUMShareListener to receive the result.
        switch (view.getId()) {
            case R.id.tv_qq:
                new ShareAction(CusCodeActivity.this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(new MUMShareListener(this))
                        .withTitle(mTitle)
                        .withMedia(img)
                        .share();
                break;
            case R.id.tv_wechat:
                new ShareAction(CusCodeActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(new MUMShareListener(this))
                        .withTitle(mTitle)
                        .withMedia(img)
                        .share();
                break;
            case R.id.tv_circle:
                new ShareAction(CusCodeActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new MUMShareListener(this))
                        .withTitle(mTitle)
                        .withMedia(img)
                        .share();
                break;
        }
    }
}
