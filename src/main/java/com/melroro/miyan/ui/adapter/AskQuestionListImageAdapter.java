/*
 * Fills a horizontal strip with square images, one for each path in the list, each loaded by Glide
 * into an item_askquesmoreimagelayout row. Each square's side is windowWidth / 4. Margins are
 * chosen by position to space neighbouring images apart. The list passed to the constructor is
 * kept as given, so addAll and clear change the caller's list.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.melroro.miyan.R;
import com.melroro.miyan.utils.DenisyUtil;

import java.util.List;

public class AskQuestionListImageAdapter<T> extends RecyclerView.Adapter<AskQuestionListImageAdapter.ViewHolder> {

    private Context context;
    private List<String> list;

    /**
     * 可用宽度，每张图片占四分之一
     */
    private int windowWidth;

    public AskQuestionListImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public AskQuestionListImageAdapter(Context context, List<String> list, int windowWidth) {
        this.context = context;
        this.list = list;
        this.windowWidth = windowWidth;
    }

    public void addAll(List<String> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<String> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_askquesmoreimagelayout, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = list.get(position);
        // Integer division: a windowWidth of 930 gives squares of 232 by 232 pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(windowWidth / 4, windowWidth / 4);
        // The first item gets 3dp on its right, the last gets 3dp on both sides, and the ones
        // between get 3dp on the left. With three images, the gaps come to 6dp and 3dp. A single
        // image takes the first branch, so it gets only the right margin.
        if (position == 0) {
            layoutParams.setMargins(0, 0, DenisyUtil.dip2px(3.0F), 0);
        } else if (position == list.size() - 1) {
            layoutParams.setMargins(DenisyUtil.dip2px(3.0F), 0, DenisyUtil.dip2px(3.0F), 0);
        } else {
            layoutParams.setMargins(DenisyUtil.dip2px(3.0F), 0, 0, 0);
        }
        holder.imageVQuemoreIcon.setLayoutParams(layoutParams);
        Glide.with(context).load(path).into(holder.imageVQuemoreIcon);
    }

    /**
     * Each position is its own view type, so holders are reused only at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.imageV_quemoreIcon)
        ImageView imageVQuemoreIcon;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public interface OnItemClickLitener {

    }

    private OnItemClickLitener mOnItemClickLitener;
}
