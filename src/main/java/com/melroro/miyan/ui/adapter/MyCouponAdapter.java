/*
 * Binds CouponData rows in a RecyclerView and forwards row taps to an optional OnItemClickLitener.
 * The list is filled through addAll, emptied through clear and exposed live through getData.
 * Binding formats the face value through the txt_price string resource and builds the condition
 * text from the minimum and discount prices.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.CouponData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 我的优惠券：每行显示面额、名称和使用条件
 */
public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {

    private List<CouponData> list = new ArrayList<CouponData>();
    private Context context;

    public MyCouponAdapter(Context context) {
        this.context = context;
    }

    public void addAll(Collection<CouponData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy; edits made through it show only after a notify
     * call.
     */
    public List<CouponData> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textVMoney;
        TextView textVType;
        TextView textVCase;

        ViewHolder(View view) {
            super(view);
            textVMoney = (TextView) view.findViewById(R.id.textV_money);
            textVType = (TextView) view.findViewById(R.id.textV_type);
            textVCase = (TextView) view.findViewById(R.id.textV_case);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_coupon, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CouponData data = list.get(position);
        holder.textVMoney.setText(context.getResources().getString(R.string.txt_price, data.getPrice()));
        holder.textVType.setText(data.getName());
        // Builds the condition line by concatenation: minPrice 100 and price 10 give "满100减10".
        holder.textVCase.setText("满" + data.getMinPrice() + "减" + data.getPrice());
        // The listener is read at bind time. Rows bound before setOnItemClickLitener is called get
        // no click handler until they are rebound, for example by addAll or clear.
        if (null != mOnItemClickLitener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the row was bound. It stays accurate
                    // because every list change made through this adapter rebinds all rows.
                    mOnItemClickLitener.onItemClick(data, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(CouponData data, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
}
