package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.fragment.GrainAllRecordFragment;
import com.melroro.miyan.ui.fragment.GrainEarningsFragment;

/**
 * 米粒记录：全部记录和收益记录两页，页面第一次可见时才加载
 */
public class GrainRecordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grain_record);
        ((TextView) findViewById(R.id.tv_title)).setText("米粒记录");
        final Fragment[] fragments = {new GrainAllRecordFragment(), new GrainEarningsFragment()};
        final String[] titles = {"全部记录", "收益记录"};
        ((ViewPager) findViewById(R.id.vp_grain)).setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
