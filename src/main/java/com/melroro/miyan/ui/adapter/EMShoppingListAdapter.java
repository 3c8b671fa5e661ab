/*
 * Shows a list of GoodData items as RecyclerView rows, each with a thumbnail, name, discount
 * price, struck-through market price and sale count. Callers fill the list with addAll and empty
 * it with clear, and both redraw the whole list. onCreateViewHolder inflates a row, whose
 * ViewHolder binds its views through ButterKnife, and onBindViewHolder copies one item's fields
 * into them. Tapping a row's outer layout passes its position to the OnItemClickLitener given to
 * the constructor.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.GoodData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;

/**
 * The type Em shopping list adapter.
 *
 * @param <T> the type parameter
 */
public class EMShoppingListAdapter<T> extends RecyclerView.Adapter<EMShoppingListAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing store for every row; its size is the item count and each index is a row position.
     */
    private ArrayList<GoodData> list = new ArrayList<GoodData>();
    private MyImageLoader myImageLoader = null;
    private int windowWidth;
    OnItemClickLitener itemClick;
    /**
     * Instantiates a new Em shopping list adapter.
     *
     * @param context   the context
     * @param itemClick the item click
     */
    public EMShoppingListAdapter(Context context,OnItemClickLitener itemClick) {
        this.context = context;
        this.itemClick = itemClick;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    /**
     * Add all.
     *
     * @param collection the collection
     */
    public void addAll(ArrayList<GoodData> collection) {
        // A null collection is ignored and causes no redraw; an empty one still triggers
        // notifyDataSetChanged.
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * Gets data.
     *
     * @return the data
     */
    public ArrayList<GoodData> getData() {
        // Returns the adapter's own list, so changes made through it show only after a notify
        // call.
        return list;
    }

    /**
     * Clear.
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_emshoppinglist, parent, false);
        ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {

            GoodData data = list.get(position);
            String img = data.getThumbnailImg();
            String name = data.getName();
            String diPric = data.getDiscountPrice();
            String marPric = data.getMarketPrice();
            int num = data.getSaleNum();
        Log.d("LD","医生推荐商品列表:"+img+"--"+name+"--"+diPric+"--"+marPric+"--"+num);
            CommonUtils.setPrice(context, vh.imageVEmnowMoney, diPric, data.getPrice(), data.getDiscountStatus());
            vh.imageVAskCont.setText(name);
            // The concatenation turns the int into text; passing the int itself would select
            // setText(int), which treats it as a string resource id.
            vh.imageVEmnum.setText(""+num);
            myImageLoader.displayImage(img, vh.imageVQuemoreIcon);
            vh.imageVEmoldMoney.setText(marPric);
            vh.imageVEmoldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // The listener keeps the position the row was bound with, and itemClick must be
            // non-null by the time a row is tapped.
            vh.liner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClick.onItemClick(position);
                }
            });


    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so a holder is reused only for that position;
        // onCreateViewHolder ignores the type.
        return position;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The type View holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.imageV_quemoreIcon)
        ImageView imageVQuemoreIcon;
        @InjectView(R.id.imageV_askCont)
        TextView imageVAskCont;
        @InjectView(R.id.imageV_emnowMoney)
        TextView imageVEmnowMoney;
        @InjectView(R.id.imageV_emoldMoney)
        TextView imageVEmoldMoney;
        @InjectView(R.id.imageV_emnum)
        TextView imageVEmnum;
        @InjectView(R.id.liner)
        LinearLayout liner;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(int position);

    }

}
