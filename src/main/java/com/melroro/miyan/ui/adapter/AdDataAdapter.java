/*
 * Turns a list of ad entries into pages of a ViewPager-style banner, one ImageView per entry, and
 * opens an activity when a page is tapped. Each image is loaded through a MyImageLoader built with
 * the default home banner drawable. Callers fill the list with addAll and empty it with clear, and
 * both notify the pager so getCount follows the list size. Each page's key is the ImageView
 * itself: instantiateItem adds it to the container and returns it, isViewFromObject compares by
 * identity, and destroyItem removes that same view.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.DocShopInfoActivity;
import com.melroro.miyan.ui.activity.GoodsListActivity;
import com.melroro.miyan.ui.activity.WebActivity;
import com.melroro.miyan.ui.model.AdData;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AdDataAdapter<T> extends PagerAdapter {

    /**
     * getData returns this same list, so callers that change it directly must call
     * notifyDataSetChanged themselves.
     */
    private List<T> list = new ArrayList<>();
    private Context context;
    private MyImageLoader myImageLoader;

    public AdDataAdapter(Context context) {
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.default_home_banner);
    }

    /**
     * Appends rather than replaces, so a full refresh needs clear first. A null collection is
     * ignored and sends no notification.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<T> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Identity works here only because instantiateItem returns the page's view as its key object.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Builds a new ImageView for every page, with no reuse. Whatever T is, the entry is cast to
     * AdData, so the list must hold AdData items.
     */
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        final ImageView photoView = new ImageView(context);
        try {
            final AdData adData = (AdData) list.get(position);
            myImageLoader.displayImage(adData.getImg(), photoView);
            // FIT_XY stretches the image to fill both dimensions, ignoring its aspect ratio.
            photoView.setScaleType(ImageView.ScaleType.FIT_XY);
            photoView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // reqType picks the target: 1 opens reqUrl in WebActivity, 2 opens
                    // DocShopInfoActivity with contentId as productId, 3 opens GoodsListActivity
                    // with contentId as categoryId. Other types open nothing.
                    switch (adData.getReqType()) {
                        case Constants.AD_TYPE_WEB:
                            intent.setClass(context, WebActivity.class);
                            intent.putExtra("title", "广告");
                            intent.putExtra("url", adData.getReqUrl());
                            break;
                        case Constants.AD_TYPE_PRODUCT:
                            intent.setClass(context, DocShopInfoActivity.class);
                            intent.putExtra("productId", adData.getContentId());
                            break;
                        case Constants.AD_TYPE_PRODUCTLIST:
                            intent.setClass(context, GoodsListActivity.class);
                            intent.putExtra("categoryId", adData.getContentId());
                            break;
                        default:
                            // Returning here skips startActivity, which would otherwise be given
                            // an Intent with no target class set.
                            return;
                    }
                    context.startActivity(intent);
                }
            });
            // The view must be in the container before it is returned, because destroyItem later
            // removes it by that returned object.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
        }
        return photoView;
    }

}
