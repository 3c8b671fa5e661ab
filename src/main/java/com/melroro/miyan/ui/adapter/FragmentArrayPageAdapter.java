/*
 * Shows the given Fragment array in order in a ViewPager. getItem returns the same stored instance
 * on each call, and FragmentPagerAdapter asks for it only when that page's fragment is not already
 * in the manager.
 */
package com.melroro.miyan.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * ViewPager 适配器：按数组顺序显示给定的 Fragment
 */
public class FragmentArrayPageAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;

    public FragmentArrayPageAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
