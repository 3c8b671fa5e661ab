/*
 * A ViewPager adapter of image pages. Items may be of any type T and are turned into an image
 * address with String.valueOf. Each page is a new full-size ImageView that is removed again in
 * destroyItem, and addAll appends to the existing pages.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melroro.miyan.R;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 商品图片轮播：每页显示一张图片，数据为图片地址
 */
public class AdOrganAdapter<T> extends PagerAdapter {
    /**
     * getData exposes this list directly; changes made through it need notifyDataSetChanged to
     * show.
     */
    private List<T> list = new ArrayList<>();
    private Context context;
    private MyImageLoader myImageLoader;

    public AdOrganAdapter(Context context) {
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    public void addAll(Collection<? extends T> collection) {
        // A null collection is ignored without a refresh.
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a reference comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // String.valueOf turns a null element into the text "null" rather than throwing.
        myImageLoader.displayImage(String.valueOf(list.get(position)), imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
