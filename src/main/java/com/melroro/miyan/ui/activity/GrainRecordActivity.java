/*
 * Record screen with two tabs. A ViewPager holds the all-records and earnings fragments and is
 * tied to a tab strip whose labels come from WhiteTabViewFactory. The fragment array and the label
 * array are matched by index.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.adapter.FragmentArrayPageAdapter;
import com.melroro.miyan.ui.fragment.GrainAllRecordFragment;
import com.melroro.miyan.ui.fragment.GrainEarningsFragment;
import com.melroro.miyan.ui.widget.PagerSlidingTabStrip;
import com.melroro.miyan.ui.widget.WhiteTabViewFactory;

/**
 * 米粒记录：全部记录和收益记录两页，页面第一次可见时才加载
 */
public class GrainRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grain_record);
        ((TextView) findViewById(R.id.tv_title)).setText("米粒记录");
        ViewPager pager = (ViewPager) findViewById(R.id.vp_grain);
        // Fragment 0 pairs with the label "全部记录" and fragment 1 with "收益记录".
        pager.setAdapter(new FragmentArrayPageAdapter(getSupportFragmentManager(),
                new Fragment[]{new GrainAllRecordFragment(), new GrainEarningsFragment()}));
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setTabViewFactory(new WhiteTabViewFactory(this, new String[]{"全部记录", "收益记录"}));
        tabs.setViewPager(pager);
    }
}
