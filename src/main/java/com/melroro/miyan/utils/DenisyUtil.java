/*
 * Converts dp to pixels and reads screen size in pixels.
 */
package com.melroro.miyan.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕密度与尺寸
 */
public class DenisyUtil {

    /** dp 转 px */
    public static int dip2px(float dpValue) {
        // Uses the system resources' density, not a specific Activity's.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 rounds: 15dp at density 1.5 gives 22.5 + 0.5 = 23px.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 返回屏幕的 {宽, 高}（px） */
    public static int[] decodeDisplayMetrics(Activity activity) {
        // Fills the metrics from the activity window's default display.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
