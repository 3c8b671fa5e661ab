/*
 * Avatar flow. getPhoto sends the first picked image to the system crop intent, which writes it to
 * the fixed crop file. When the activity gets RESULT_PHOTO_REQUEST_CODE back, getUploadPhotoName
 * supplies a name. getImageToView renames the crop file to that name and uploads it through
 * Tools.uploadImage.
 */
package com.melroro.miyan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.ui.widget.Tools;

import java.io.File;
import java.util.ArrayList;

/**
 * 头像：选图页返回的图片交给系统裁剪（结果写到固定的临时文件），裁剪后的图片以上传名上传
 */
public class PhotoUtils {

    private static File getCropFile(Context context) {
        // One fixed file in the external cache dir. It is both the crop output and the source for
        // getImageToView.
        return new File(context.getExternalCacheDir(), "head_crop.jpg");
    }

    /** 裁剪选中的第一张图（正方形），结果以 RESULT_PHOTO_REQUEST_CODE 回到 activity */
    public static void getPhoto(Intent data, Activity activity) {
        ArrayList<String> paths = data.getStringArrayListExtra("data");
        // A null or empty list returns without starting the crop.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(new File(paths.get(0))), "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1:1 with 300 by 300 output gives a square crop.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // The cropped image is written to the crop file, not returned in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCropFile(activity)));
        activity.startActivityForResult(intent, Constants.RESULT_PHOTO_REQUEST_CODE);
    }

    /** 头像上传用的文件名 */
    public static String getUploadPhotoName() {
        // The user id plus current milliseconds makes each upload name different. This needs
        // MyApplication.userData to be set.
        return "head_" + MyApplication.userData.getId() + "_" + System.currentTimeMillis() + ".jpg";
    }

    /** 裁剪好的头像改名为 name 后上传，结果见 Tools.uploadImage */
    public static void getImageToView(Context context, String name) {
        // The renamed file stays in the same directory as the crop file.
        File file = new File(getCropFile(context).getParentFile(), name);
        getCropFile(context).renameTo(file);
        // Upload success or failure arrives only as the UPLOADSUCCESS or UPLOADFAIL event.
        Tools.uploadImage(context, file.getPath());
    }
}
