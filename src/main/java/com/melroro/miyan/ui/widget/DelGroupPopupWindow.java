/*
 * Bottom popup with a delete button and a cancel button, inflated from a layout into a full-width,
 * focusable PopupWindow.
 */
package com.melroro.miyan.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melroro.miyan.R;

/**
 * 删除分组的底部菜单：“删除分组”按钮（btn_pick_photo，tag 为传入的分组标识）交给调用方处理，“取消”关闭
 */
public class DelGroupPopupWindow extends PopupWindow {

    public DelGroupPopupWindow(Activity context, View.OnClickListener itemsOnClick, String groupId) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_delgroup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View delete = getContentView().findViewById(R.id.btn_pick_photo);
        // The group id rides on the button's tag, so the caller's click listener reads it from the
        // clicked view with getTag; the popup does not dismiss itself on delete.
        delete.setTag(groupId);
        delete.setOnClickListener(itemsOnClick);
        getContentView().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Transparent background, so only the inflated layout's own drawing shows around the
        // buttons.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
