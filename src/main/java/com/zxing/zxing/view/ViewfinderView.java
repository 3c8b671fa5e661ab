/*
 * A View with only the constructor that layout inflation calls, so it can be placed in XML; it
 * adds no drawing of its own.
 */
package com.zxing.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫码取景框
 */
public class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
