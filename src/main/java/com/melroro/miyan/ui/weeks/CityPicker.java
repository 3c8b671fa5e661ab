/*
 * Horizontal row of four NumberPickers built once in the constructor from the first two lines of a
 * raw text resource. Pickers 0 and 1 take the comma-separated values of line one, pickers 2 and 3
 * those of line two, and getWeeks reads back the displayed string at each picker's current index.
 */
package com.melroro.miyan.ui.weeks;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.melroro.miyan.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 在线问诊时间选择：起止星期和起止时间四列，数据取自 res/raw/weeks.txt（第一行星期，第二行时间）
 */
public class CityPicker extends LinearLayout {
    private NumberPicker[] pickers = new NumberPicker[4];

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] lines = new String[2];
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    getResources().openRawResource(R.raw.weeks), "UTF-8"));
            lines[0] = reader.readLine();
            lines[1] = reader.readLine();
            reader.close();
        } catch (IOException e) {
            // A failed read becomes an unchecked exception, so inflating the view fails instead of
            // showing empty pickers.
            throw new RuntimeException(e);
        }
        for (int i = 0; i < pickers.length; i++) {
            String[] values = lines[i / 2].split(",");
            pickers[i] = new NumberPicker(context);
            pickers[i].setMinValue(0);
            // The range runs from 0 to length - 1 because displayed values are indexed from
            // minValue; a line "a,b,c" gives the range 0 to 2.
            pickers[i].setMaxValue(values.length - 1);
            pickers[i].setDisplayedValues(values);
            // Width 0 with weight 1 splits the row width evenly among the four pickers.
            addView(pickers[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** 选中的起始星期、结束星期、开始时间、结束时间 */
    public String[] getWeeks() {
        String[] weeks = new String[pickers.length];
        for (int i = 0; i < pickers.length; i++) {
            weeks[i] = pickers[i].getDisplayedValues()[pickers[i].getValue()];
        }
        return weeks;
    }
}
