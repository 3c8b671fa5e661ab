/*
 * Shows GoodData cards in a RecyclerView. Each card has a picture sized from windowWidth, a
 * promotion or hot-sale tag, a name, current and market prices and a sales count. Items live in a
 * private list that addAll fills and clear empties, and each of these redraws all rows.
 * onBindViewHolder casts every item to GoodData, so only GoodData should be added. Clicks reach
 * the listener set through setOnItemClickLitener.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.GoodData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {

    /**
     * Typed as Object, but every entry is cast to GoodData in onBindViewHolder, so any other type
     * fails with ClassCastException.
     */
    private List<Object> list = new ArrayList<Object>();
    private OnItemClickLitener mOnItemClickLitener;

    private Context context;
    private int windowWidth;
    private MyImageLoader myImageLoader;

    /**
     * A null collection is ignored and triggers no redraw.
     */
    public void addAll(Collection<?> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the backing list itself; changes made through it show only after a notify call.
     */
    public List<Object> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }


    /**
     * windowWidth stays 0 here, so onBindViewHolder computes (0-4)/2 = -2 for the width and
     * -2*380/375 = -2 for the height, the value of ViewGroup.LayoutParams.WRAP_CONTENT.
     */
    public GoodsListAdapter(Context context) {
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    public GoodsListAdapter(Context context, int windowWidth) {
        this.context = context;
        this.windowWidth = windowWidth;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card layout params from the
        // RecyclerView without adding it; the RecyclerView attaches it itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_good_list, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder itemHolder, final int position) {
        final GoodData data = (GoodData) getData().get(position);

        // Width is half of windowWidth minus 4 px, and height keeps a 375:380 ratio, all in
        // integer steps: for 1080, (1080-4)/2 = 538 and 538*380/375 = 545.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((windowWidth - 4) / 2, (windowWidth - 4) / 2 * 380 / 375);
        itemHolder.ivShowPic.setLayoutParams(layoutParams);
        myImageLoader.displayImage(data.getThumbnailImg(), itemHolder.ivShowPic);

        // Cleared first because a recycled holder keeps the previous item's tag. Hot-sale is set
        // after promotion, so an item with both flags shows the hot-sale tag.
        itemHolder.ivTag.setImageDrawable(null);
        if (data.getDiscountStatus() == 1) {// 促销
            itemHolder.ivTag.setImageResource(R.drawable.pic_cuxiao_word);
        }
        if (data.getHotSellStatusS() == 1) {// 热销
            itemHolder.ivTag.setImageResource(R.drawable.pic_rexiao_word);
        }

        itemHolder.tvGoodName.setText(data.getName());
        CommonUtils.setPrice(context, itemHolder.tvGoodPrice, data.getDiscountPrice(), data.getPrice(), data.getDiscountStatus());

        // Market prices above 1000 hide the old price. Double.parseDouble throws if getMarketPrice
        // returns null or a non-numeric string.
        if (Double.parseDouble(data.getMarketPrice()) > 1000) {
            itemHolder.tvOldPrice.setVisibility(View.GONE);
        } else {
            itemHolder.tvOldPrice.setVisibility(View.VISIBLE);
            itemHolder.tvOldPrice.setText(context.getResources().getString(R.string.txt_price, data.getMarketPrice()));
        }
        CommonUtils.lineAdd(itemHolder.tvOldPrice);
        itemHolder.tvSalenum.setText(context.getResources().getString(R.string.txt_salenum, data.getSaleNum()));
        // The listener is attached only if one is set at bind time. Rows bound earlier do not get
        // it, and a recycled holder keeps any listener from an earlier bind.
        if (mOnItemClickLitener != null) {
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at this bind and is refreshed only when the row
                    // is bound again.
                    mOnItemClickLitener.onItemClick(data, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }

        @InjectView(R.id.iv_show_pic)
        ImageView ivShowPic;
        @InjectView(R.id.tv_good_name)
        TextView tvGoodName;
        @InjectView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @InjectView(R.id.tv_old_price)
        TextView tvOldPrice;
        @InjectView(R.id.tv_salenum)
        TextView tvSalenum;
        @InjectView(R.id.iv_tag)
        ImageView ivTag;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(GoodData data, int position);
    }
}
