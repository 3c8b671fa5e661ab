/*
 * Builds list rows for choosing coupons from CouponData items that come from MyBaseAdapter's
 * getData. getView reuses a row and its ViewHolder through the view tag and shows the coupon's
 * name and checked state. Clicks on the checkbox or anywhere on the row go, with the coupon and
 * position, to the listener set through setOnItemClickLitener.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.CouponData;

public class SeletCouponAdapter extends MyBaseAdapter {
    private Context context;

    public SeletCouponAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Refers to the holder of the row getView handled last; it is reassigned on every call and
     * only read within that call.
     */
    ViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the layout params on the root of item_select_coupon are not
            // applied to the inflated row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_coupon, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            final CouponData data = (CouponData) getData().get(position);

            viewHolder.tvName.setText(data.getName());
            // The check state is reset from data.isSelected on every bind, so a recycled row does
            // not keep the previous coupon's check.
            viewHolder.ckCheck.setChecked(data.isSelected());
            // Both click targets report the same coupon and position. The listener field is read
            // when the click happens, so it must be set before the user clicks.
            viewHolder.ckCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(data, position);
                }
            });
            viewHolder.rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(data, position);
                }
            });
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }

        // If binding throws, the exception is dropped and the row is returned with whatever it
        // last showed.
        return convertView;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Receives the coupon whose row or checkbox was clicked, along with its position.
     */
    public static interface OnItemClickLitener {
        public void onItemClick(CouponData user, int position);
    }

    static class ViewHolder {
        @InjectView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @InjectView(R.id.ck_check)
        CheckBox ckCheck;
        @InjectView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
