/*
 * Base for ListView adapters that keep their rows in one list. Subclasses supply getView and read
 * rows through getItem, and item ids are simply positions.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ListView 适配器基类：数据放在 getData() 的列表里
 */
public abstract class MyBaseAdapter extends BaseAdapter {
    private List data = new ArrayList();

    public MyBaseAdapter(Context context) {
    }

    /**
     * Returns the live list, not a copy, so a caller that edits it directly must call
     * notifyDataSetChanged itself.
     */
    public List getData() {
        return data;
    }

    public void addAll(Collection items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
