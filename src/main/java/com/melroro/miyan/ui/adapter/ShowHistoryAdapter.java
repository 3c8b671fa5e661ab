/*
 * Lists SearchData keywords on top of MyBaseAdapter's list. Each row reports a tap on itself, or
 * on its delete icon, to the single OnItemClickLitener set through setOnItemClickLitener.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.SearchData;

/**
 * 搜索历史：每行一个关键字，点击搜索，右侧删除
 */
public class ShowHistoryAdapter extends MyBaseAdapter {
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;

    public ShowHistoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row view is inflated on every call, so both click listeners capture the current
        // data and position.
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_history, parent, false);
        // Rows are cast to SearchData, so only SearchData items belong in getData().
        final SearchData data = (SearchData) getItem(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(data.getKeyWord());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onItemClick(data, position);
            }
        });
        view.findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete tap is handled by the iv_del child view, so it does not also fire the
                // row's own click listener.
                mOnItemClickLitener.onItemDelClick(data, position);
            }
        });
        return view;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(SearchData data, int position);

        void onItemDelClick(SearchData data, int position);
    }
}
