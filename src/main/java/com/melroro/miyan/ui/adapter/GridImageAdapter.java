/*
 * A list adapter for a grid of image URLs. Each cell loads its URL with Glide, using default_error
 * both while loading and on failure. Tapping a cell opens DragImageActivity with the whole list
 * and the tapped index.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melroro.miyan.R;
import com.melroro.miyan.utils.DragImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片九宫格：点击一张图打开大图浏览
 */
public class GridImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> listUrls;

    public GridImageAdapter(Context context, List<String> listUrls) {
        this.context = context;
        this.listUrls = listUrls;
    }

    @Override
    public int getCount() {
        return listUrls.size();
    }

    @Override
    public String getItem(int position) {
        return listUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell view is reused and only its image and click target are replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_image_releasefrend, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.imageView);
        Glide.with(context).load(listUrls.get(position)).placeholder(R.drawable.default_error)
                .error(R.drawable.default_error).into(image);
        // A new listener on each getView keeps the captured position matching the cell it is shown
        // for.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DragImageActivity.class);
                // FLAG_ACTIVITY_NEW_TASK allows the start even when context is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The URLs are copied into an ArrayList because putStringArrayListExtra requires
                // that type.
                intent.putStringArrayListExtra("imgList", new ArrayList<>(listUrls));
                intent.putExtra("selectPosition", position);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
