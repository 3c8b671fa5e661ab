/*
 * Feeds case rows to a RecyclerView, inflating each from item_doccaselist and binding its views
 * through the ViewHolder, whose constructor runs ButterKnife injection. Items live in an in-memory
 * list that addAll appends to and clear empties, each followed by a full refresh. A click on a
 * row's container is forwarded by position to the itemClick listener.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DocCaseListAdapter<T> extends RecyclerView.Adapter<DocCaseListAdapter.ViewHolder> {

    private Context context;

    public DocCaseListAdapter(Context context) {
        this.context = context;
    }

    private List<T> list = new ArrayList<T>();

    /**
     * Appends to the end of the list; a null collection is ignored and triggers no refresh.
     */
    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取适配器对应的数据源
     */
    public List<T> getData() {
        // Returns the adapter's own list, not a copy, so changes made through it reach the screen
        // only after a notify call.
        return list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.tvCaser_Date)
        TextView tvCaserDate;
        @InjectView(R.id.tvCaser_Del)
        TextView tvCaserDel;
        @InjectView(R.id.tvCaser_Con)
        TextView tvCaserCon;
        @InjectView(R.id.liner)
        LinearLayout liner;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_doccaselist, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        // position is captured when the row is bound, so the listener reports that index even if
        // items shift later without a rebind.
        vh.liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return 8;
    }

    OnItemClickLitener itemClick;

    public interface OnItemClickLitener {
        void onItemClick(int position);
    }
}
