/*
 * Shows a list of plain strings in a RecyclerView, one TextView per row. addAll appends and clear
 * empties, and each is followed by a full rebind so the view matches the list.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melroro.miyan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 退货退款的协商记录：每行一条
 */
public class MessTradingInfoAdapter extends RecyclerView.Adapter<MessTradingInfoAdapter.ViewHolder> {
    /**
     * Owned by the adapter; the positions passed to onBindViewHolder index into it.
     */
    private List<String> list = new ArrayList<String>();
    private Context context;

    public MessTradingInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to what is already shown. A null collection leaves both the list and the view
     * untouched.
     */
    public void addAll(Collection<String> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * notifyDataSetChanged makes the RecyclerView drop its rows for the now-empty list.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        ViewHolder(View view) {
            super(view);
            tvContent = (TextView) view.findViewById(R.id.tv_content);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_trading_info, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvContent.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
