/*
 * A ViewPager adapter that shows each image address as a full-size ImageView, with
 * default_home_banner handed to the loader. The list is stored by reference, so a caller that
 * changes it must call notifyDataSetChanged.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melroro.miyan.R;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.List;

/**
 * 自动轮播的图片栏：每页一张图片（图片地址）
 */
public class EateMainAotuAdapter extends PagerAdapter {
    private Context context;
    private List<String> list;
    private MyImageLoader myImageLoader;

    public EateMainAotuAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        myImageLoader = new MyImageLoader(R.drawable.default_home_banner);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView returned by instantiateItem, so a reference check
        // identifies it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        myImageLoader.displayImage(list.get(position), imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view frees the page, because each instantiateItem makes a new ImageView.
        container.removeView((View) object);
    }
}
