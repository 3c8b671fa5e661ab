/*
 * Feeds a RecyclerView from an internal list of TradingListItemData. Callers append with addAll or
 * empty the list with clear, and each call triggers a full rebind. onBindViewHolder then fills
 * each recycled row with a date, title, content and an optional thumbnail. The ViewHolder looks up
 * its four views once, so binding only sets values.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.TradingListItemData;
import com.melroro.miyan.ui.widget.Tools;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表：标题、内容、时间，有图片时显示图片
 */
public class MessSystemAdapter extends RecyclerView.Adapter<MessSystemAdapter.ViewHolder> {
    /**
     * Owned by the adapter. addAll adds the given items into this list, so later changes to the
     * caller's own list don't reach here.
     */
    private List<TradingListItemData> list = new ArrayList<>();
    private Context context;
    MyImageLoader loader;

    public MessSystemAdapter(Context context) {
        this.context = context;
        loader = new MyImageLoader(R.drawable.default_6);
    }

    /**
     * Appends rather than replaces, so a refresh needs clear first. A null collection is ignored
     * and triggers no redraw.
     */
    public void addAll(List<TradingListItemData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_messsystem, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        TradingListItemData data = list.get(position);
        vh.tvDate.setText(Tools.long2String(data.getCreateDate()));
        vh.tvTitle.setText(data.getTitle());
        vh.tvContent.setText(data.getContent());
        // Visibility is set in both branches because holders are recycled. Without this, a row
        // with no thumbnail (null or empty string) would keep an image view shown by an earlier
        // row, and the reverse.
        if (TextUtils.isEmpty(data.getThumbnailImg())) {
            vh.ivImg.setVisibility(View.GONE);
        } else {
            vh.ivImg.setVisibility(View.VISIBLE);
            loader.displayImage(data.getThumbnailImg(), vh.ivImg);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDate, tvTitle, tvContent;
        ImageView ivImg;

        ViewHolder(View view) {
            super(view);
            tvDate = (TextView) view.findViewById(R.id.tv_mess_date);
            tvTitle = (TextView) view.findViewById(R.id.tv_mess_title);
            tvContent = (TextView) view.findViewById(R.id.tv_mess_content);
            ivImg = (ImageView) view.findViewById(R.id.iv_mess_img);
        }
    }
}
