/*
 * Builds list rows for choosing a payment method from PayData items that come from MyBaseAdapter's
 * getData. getView reuses rows through the view tag and ViewHolder and shows the method name. It
 * shows the user's money from MyApplication.userData only on the row whose name equals the literal
 * 余额, and marks the selected method with tvSelected. It attaches no click listeners to the row.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.PayData;

public class SeletPayAdapter extends MyBaseAdapter {
    private Context context;

    public SeletPayAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Refers to the holder of the row getView handled last; it is reassigned on every call.
     */
    ViewHolder viewHolder;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_pay, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            try {
                final PayData data = (PayData) getData().get(position);

                viewHolder.tvName.setText(data.getName());
                // getName() is the receiver of equals, so a null name throws; the exception is
                // caught below, leaving the rest of the row unchanged.
                if (data.getName().equals("余额")) {
                    viewHolder.tvMoney.setVisibility(View.VISIBLE);
                    // The amount is ¥ joined to getMoney() as returned, with no further formatting
                    // here.
                    viewHolder.tvMoney.setText("¥" + MyApplication.userData.getMoney());
                } else {
                    viewHolder.tvMoney.setVisibility(View.GONE);
                }
                // Visibility is set both ways on every bind, so a recycled row does not keep the
                // previous item's marker or balance.
                if (data.isSelected()) {
                    viewHolder.tvSelected.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvSelected.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        } catch (OutOfMemoryError e) {
        }
        // If binding throws, the exception is dropped and the row is returned showing whatever it
        // last held.
        return convertView;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    static class ViewHolder {
        @InjectView(R.id.rl_layout)
        RelativeLayout rlLayout;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_money)
        TextView tvMoney;
        @InjectView(R.id.tv_selected)
        TextView tvSelected;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
