/*
 * RecyclerView adapter for a list of coupons. For each coupon it shows the received state, the
 * name, the amount, a "spend X, save Y" condition and a usage bar. The bar's full width is taken
 * from the tv_bg view of a created row; until that width is known, half the screen width is used
 * instead. Data is appended with addAll and emptied with clear, and both rebind the whole list. An
 * item click listener is attached only if one has been set by the time a row is bound.
 */
package com.melroro.miyan.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.CouponData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.DenisyUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {

    /**
     * Holds items untyped, but onBindViewHolder casts every item to CouponData, so only CouponData
     * may be added.
     */
    private List<Object> list = new ArrayList<Object>();
    private Context context;
    private int windowWidth;

    public CouponListAdapter(Context context) {
        this.context = context;
        // The context is cast to Activity, so the adapter must be built with one; element 0 of the
        // metrics array is kept as the screen width that serves as the fallback bar width.
        windowWidth = DenisyUtil.decodeDisplayMetrics((Activity) context)[0];
    }

    /**
     * 填充数据
     *
     * @param collection
     */
    public void addAll(Collection<? extends Object> collection) {
        // A null collection is ignored and no refresh is triggered.
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<Object> getData() {
        return list;
    }

    /**
     * 清空数据
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.textV_state)
        TextView textVState;
        @InjectView(R.id.textV_type)
        TextView textVType;
        @InjectView(R.id.textV_money)
        TextView textVMoney;
        @InjectView(R.id.textV_case)
        TextView textVCase;
        @InjectView(R.id.tv_bg)
        TextView tvBg;
        @InjectView(R.id.tv_progress)
        TextView tvProgress;
        @InjectView(R.id.textV_nowclick)
        TextView textVNowclick;

        ViewHolder(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Full width in pixels of the bar background; it is shared by every row and stays 0 until a
     * row has been laid out.
     */
    int tvDelWidth;

    @Override
    public CouponListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_discount_coupon, viewGroup, false);
        final CouponListAdapter.ViewHolder holder = new CouponListAdapter.ViewHolder(convertView);
        // Before layout getWidth() returns 0, so the post reads it again once the view has been
        // measured. A width already measured on another row is kept.
        if (tvDelWidth == 0)
            tvDelWidth = holder.tvBg.getWidth();
        holder.tvBg.post(new Runnable() {
            @Override
            public void run() {
                tvDelWidth = holder.tvBg.getWidth();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(CouponListAdapter.ViewHolder holder, final int position) {
        final CouponData data = (CouponData) getData().get(position);



        // isReceive 1 means the coupon has been received and both bars turn grey tones; any other
        // value shows the pending state in red tones.
        if (data.getIsReceive()==1){
            holder.textVState.setText("已领取");
            holder.tvBg.setBackgroundColor(context.getResources().getColor(R.color.color_eb));
            holder.tvProgress.setBackgroundColor(context.getResources().getColor(R.color.color_cc));
        }else {
            holder.textVState.setText("待领取");
            holder.tvBg.setBackgroundColor(context.getResources().getColor(R.color.color_ffabab));
            holder.tvProgress.setBackgroundColor(context.getResources().getColor(R.color.color_price));
        }



        // If no row has been measured yet, half the screen width stands in, so that the bar never
        // starts at zero width.
        if (tvDelWidth==0)
            tvDelWidth = windowWidth/2;

        // The bar's width is its share of the full width, computed in double so the product is not
        // truncated before the division. For example, 400 px × 30 used / 100 total gives 120 px.
        // The height is 25 dp. With num 0 the division does not throw: a used count above 0 casts
        // to Integer.MAX_VALUE, and 0 used casts to 0.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)((double) tvDelWidth*data.getConsumeNum()/data.getNum()), DenisyUtil.dip2px(25));
        holder.tvProgress.setLayoutParams(layoutParams);
        holder.textVMoney.setText(context.getResources().getString(R.string.txt_price,data.getPrice()));
        holder.textVType.setText(data.getName());
        holder.textVCase.setText("满"+data.getMinPrice()+"减"+data.getPrice());
        // The percentage text comes from CommonUtils.getPercent, which is given the total count
        // first and the used count second.
        holder.textVNowclick.setText(context.getResources().getString(R.string.coupon_progress, CommonUtils.getPercent(data.getNum(), data.getConsumeNum())));
        // Rows bound before setOnItemClickLitener is called get no click handler until they are
        // bound again.
        if (null != mOnItemClickLitener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(data, position);
                }
            });
        }
    }

    /**
     * Giving each position its own view type means holders are never shared between positions, so
     * onCreateViewHolder runs once for each distinct position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Receives the clicked coupon together with the adapter position it was bound at.
     */
    public interface OnItemClickLitener {
        void onItemClick(CouponData data, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
