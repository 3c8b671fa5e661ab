/*
 * A rounded grey tag holding one line of text. Both constructors end in the two-argument one,
 * which builds the background drawable and the TextView. Later setters change those two shared
 * objects in place. setSpecBg turns the tag into a white, outlined spec chip.
 */
package com.melroro.miyan.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.miyan.R;

/**
 * 标签：圆角背景上的一行文字（搜索关键字、商品规格）
 */
public class TagLayout extends LinearLayout {
    /**
     * The only child view; every text setter writes to it.
     */
    private TextView tvName;
    /**
     * The view's own background. Because it is kept, color and stroke changes show without
     * replacing the drawable.
     */
    private GradientDrawable bg;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        bg = new GradientDrawable();
        // Corner radius is 4dp converted to pixels with the resource density.
        bg.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        bg.setColor(Color.parseColor("#F2F2F2"));
        // setBgColor and setSpecBg change this same instance later.
        setBackgroundDrawable(bg);
        tvName = new TextView(context);
        tvName.setTextColor(Color.parseColor("#323232"));
        // Single line, so long names stay on one row.
        tvName.setSingleLine(true);
        addView(tvName);
        // Starts at the small 12sp size until setLarge(true) is called.
        setLarge(false);
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    public void setNameColor(int color) {
        tvName.setTextColor(color);
    }

    public void setBgColor(int color) {
        // Only the fill changes; a stroke added earlier by setSpecBg stays.
        bg.setColor(color);
        invalidate();
    }

    /** 大标签 14sp，小标签 12sp */
    public void setLarge(boolean large) {
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, large ? 14 : 12);
    }

    /** 规格标签：选中时主色边框和文字，未选中时灰色边框 */
    public void setSpecBg(boolean selected) {
        int mainColor = getResources().getColor(R.color.main_color);
        // About 1dp, rounded: density 2.75 gives 3.25, cast to 3px.
        int strokeWidth = (int) (getResources().getDisplayMetrics().density + 0.5f);
        bg.setColor(Color.WHITE);
        bg.setStroke(strokeWidth, selected ? mainColor : Color.parseColor("#D6D6D6"));
        tvName.setTextColor(selected ? mainColor : Color.parseColor("#323232"));
        // Updates the view's selected state along with the colors.
        setSelected(selected);
        invalidate();
    }
}
