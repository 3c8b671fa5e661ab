/*
 * Dialog built in code with no layout file: a vertical, centred panel with a rounded translucent
 * dark background holding a spinner and a fixed loading text.
 */
package com.melroro.miyan.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melroro.miyan.utils.DenisyUtil;

/**
 * 加载中对话框：转圈加一行文字
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        // Must run before setContentView; the window rejects feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // cancelable decides only whether the back key closes it; touches outside never do.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = DenisyUtil.dip2px(20);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // #CC000000 is black at about 80% opacity.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(DenisyUtil.dip2px(8));
        content.setBackgroundDrawable(bg);
        content.addView(new ProgressBar(context));
        TextView tvMsg = new TextView(context);
        tvMsg.setText("加载中...");
        tvMsg.setTextColor(Color.WHITE);
        tvMsg.setPadding(0, DenisyUtil.dip2px(10), 0, 0);
        content.addView(tvMsg);
        setContentView(content);
        // Clearing the window background leaves only the rounded panel visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
