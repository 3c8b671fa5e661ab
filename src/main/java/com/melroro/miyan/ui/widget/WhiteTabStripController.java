/*
 * Applies the white tab-strip look to a PagerSlidingTabStrip passed in from outside.
 * setBigTabStrip sets the layout and resetSkin sets the colors. The two calls are independent and
 * change only the strip they were given.
 */
package com.melroro.miyan.ui.widget;

import android.content.Context;
import android.graphics.Color;

import com.melroro.miyan.R;

/**
 * 白底标签栏的样式：白色背景、主色滑块、浅灰底线
 */
public class WhiteTabStripController {
    private Context context;
    private PagerSlidingTabStrip tabStrip;

    public WhiteTabStripController(Context context, PagerSlidingTabStrip tabStrip) {
        this.context = context;
        this.tabStrip = tabStrip;
    }

    /**
     * @param big                 为 true 时各标签平分整行宽度
     * @param slidingBlockPercent 滑块宽度占标签宽度的百分比
     */
    public void setBigTabStrip(boolean big, int slidingBlockPercent) {
        // When big is true, the tabs fill the row.
        tabStrip.setAllowWidthFull(big);
        tabStrip.setSlidingBlockPercent(slidingBlockPercent);
    }

    public void resetSkin() {
        tabStrip.setBackgroundColor(Color.WHITE);
        // The sliding block takes the app's main_color resource.
        tabStrip.setSlidingBlockColor(context.getResources().getColor(R.color.main_color));
        tabStrip.setBottomLineColor(Color.parseColor("#EBEBEB"));
    }
}
