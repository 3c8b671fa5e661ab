/*
 * Small static helpers for image URLs, time formatting, input length limits, demo image lists and
 * image upload. Each time formatter calls the private format with its own pattern. uploadImage
 * does not return its outcome; it posts an EventBus event that subscribers must listen for.
 */
package com.melroro.miyan.ui.widget;

import android.content.Context;
import android.text.InputFilter;

import com.melroro.miyan.Constants;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.BaseData;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 图片地址、时间格式、输入限制等小工具
 */
public class Tools {

    /** 多张图片以逗号分隔，取第一张；为空时返回 "" */
    public static String getFristImageUrl(String imgs) {
        if (imgs == null) {
            return "";
        }
        // Only the part before the first comma is returned: "a.jpg,b.jpg" gives "a.jpg", and an
        // empty string gives "".
        return imgs.split(",")[0];
    }

    /** 毫秒时间戳转 yyyy-MM-dd HH:mm */
    public static String long2String(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** 毫秒时间戳转 yyyy-MM-dd */
    public static String long2StringF(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /** 毫秒时间戳转 yyyy-MM-dd HH:mm:ss */
    public static String long2StringFs(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    private static String format(long time, String pattern) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** 限制输入的最大长度 */
    public static InputFilter[] getFileter(int maxLength) {
        // A one-element filter array, ready for setFilters on an EditText.
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
    }

    /** 演示用的图片地址（8 张） */
    public static List<String> testData() {
        List<String> list = new ArrayList<>();
        // Builds pic1.jpg through pic8.jpg under Constants.IMAGEURLHEADER.
        for (int i = 1; i <= 8; i++) {
            list.add(Constants.IMAGEURLHEADER + "demo/pic" + i + ".jpg");
        }
        return list;
    }

    /** 上传本地图片，服务器以文件名保存；结果以 UPLOADSUCCESS / UPLOADFAIL 事件发出 */
    public static void uploadImage(Context context, String path) {
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        // The call is asynchronous. The file name becomes the first argument of upload.
        RetrofitUtil.getAPIService().upload(file.getName(), body).enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                // The server response is not passed on; subscribers only learn that the upload
                // succeeded.
                EventBus.getDefault().post(new ObjectEvent(Constants.EventReturnType.UPLOADSUCCESS));
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // Network and server errors both end in the same UPLOADFAIL event.
                EventBus.getDefault().post(new ObjectEvent(Constants.EventReturnType.UPLOADFAIL));
            }
        });
    }
}
