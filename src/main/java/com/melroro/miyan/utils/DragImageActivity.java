/*
 * Full-screen image viewer. A ViewPager on a black background pages through the "imgList" URLs
 * from the Intent, starting at "selectPosition", which defaults to 0. Each page is an ImageView
 * loaded with Glide, falling back to default_error. Tapping any image finishes the activity. Page
 * views are created in instantiateItem and removed in destroyItem.
 */
package com.melroro.miyan.utils;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melroro.miyan.R;

import java.util.List;

/**
 * 大图浏览：左右翻看 "imgList" 中的图片，从 "selectPosition" 那张开始，点击关闭
 */
public class DragImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> imgList = getIntent().getStringArrayListExtra("imgList");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(getResources().getColor(R.color.black));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is the list size; the Intent must carry "imgList".
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key returned by instantiateItem is the ImageView itself, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(DragImageActivity.this);
                Glide.with(DragImageActivity.this).load(imgList.get(position)).error(R.drawable.default_error).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container here; the pager only tracks the returned
                // key.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view a page used when the pager drops that page.
                container.removeView((View) object);
            }
        });
        // Runs after setAdapter so the pager has pages to move to.
        pager.setCurrentItem(getIntent().getIntExtra("selectPosition", 0));
        setContentView(pager);
    }
}
