/*
 * Creates the tab views for a PagerSlidingTabStrip. addTabs adds one centered 14sp TextView per
 * name, in array order. The tab's selected state picks its text color, so selection changes
 * recolor the text without code here.
 */
package com.melroro.miyan.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melroro.miyan.R;

/**
 * 白底标签栏的标签：每个名称一个 TextView，选中时为主色
 */
public class WhiteTabViewFactory implements PagerSlidingTabStrip.TabViewFactory {
    private Context context;
    private String[] tabNames;

    public WhiteTabViewFactory(Context context, String[] tabNames) {
        this.context = context;
        this.tabNames = tabNames;
    }

    @Override
    public void addTabs(ViewGroup parent, int currentItemPosition) {
        // The first matching state wins: selected tabs use main_color. The empty state set matches
        // every other tab, which gets the grey color.
        ColorStateList textColor = new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{context.getResources().getColor(R.color.main_color), Color.parseColor("#646464")});
        // 15dp of horizontal padding, rounded to pixels.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
        for (int i = 0; i < tabNames.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(tabNames[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(textColor);
            tab.setPadding(padding, 0, padding, 0);
            // Only the tab at currentItemPosition starts selected; an out-of-range position leaves
            // every tab unselected.
            tab.setSelected(i == currentItemPosition);
            parent.addView(tab);
        }
    }
}
