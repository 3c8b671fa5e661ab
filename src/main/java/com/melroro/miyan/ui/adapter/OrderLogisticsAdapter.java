/*
 * Shows a caller-supplied list of ExpressDetailData in a ListView, one row per entry, with its
 * content and a formatted creation time.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.ExpressDetailData;
import com.melroro.miyan.ui.widget.Tools;

import java.util.List;

/**
 * 物流进度：每行一条物流信息和它的时间
 */
public class OrderLogisticsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied. The caller owns it and must call notifyDataSetChanged after
     * changing it.
     */
    private List<ExpressDetailData> list;

    public OrderLogisticsAdapter(Context context, List<ExpressDetailData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the ListView offers one. Both text views are set on every call,
        // so a recycled row shows no stale data.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_logistics, parent, false);
        }
        ExpressDetailData data = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(data.getContent());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(Tools.long2String(data.getCreateDate()));
        return convertView;
    }
}
