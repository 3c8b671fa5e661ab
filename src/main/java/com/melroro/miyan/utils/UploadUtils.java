package com.melroro.miyan.utils;

import android.content.Context;
import android.util.Log;

import com.melroro.miyan.Constants;
import com.melroro.miyan.http.APIService;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.BaseData;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片上传：initOss 取得服务器（RetrofitUtil 的地址设置），startUpload 把本地文件以给定的名字传上去；
 * 失败时发出带这个名字的 UPLOADFAIL 事件
 */
public class UploadUtils {
    private APIService api;

    public void initOss(Context context) {
        api = RetrofitUtil.getAPIService();
    }

    public void startUpload(final String objectKey, String path) {
        // The File is only wrapped here; OkHttp reads its bytes when the request is written, so a
        // missing file surfaces as a failure of the call.
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), new File(path));
        api.upload(objectKey, body).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                Log.d("LD", "上传成功：" + objectKey);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                Log.e("LD", "上传失败：" + objectKey);
                EventBus.getDefault().post(new ObjectEvent(Constants.EventReturnType.UPLOADFAIL, objectKey));
            }
        });
    }
}
