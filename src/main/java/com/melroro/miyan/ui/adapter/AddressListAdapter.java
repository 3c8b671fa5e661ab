/*
 * A RecyclerView adapter for shipping addresses. Each row shows the name, the phone and the
 * province, city, district and detail joined with no separator. Its checkbox marks whether the
 * row's id equals the user's addressId. Row, checkbox, edit and delete taps all go to one
 * OnItemClickLitener with the item and its position. The adapter itself changes neither the list
 * nor the default, so the listener must update the data and refresh.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.AddressData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 收货地址列表：每行有设为默认、编辑、删除
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    /**
     * Rows in display order; addAll appends and clear empties it, and both refresh the whole list.
     */
    private List<AddressData> list = new ArrayList<AddressData>();
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;

    public AddressListAdapter(Context context) {
        this.context = context;
    }

    public void addAll(Collection<AddressData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list; callers that change it must notify the adapter themselves.
     */
    public List<AddressData> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
        CheckBox ckDefault;
        TextView tvEdit;
        TextView tvDel;

        ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            tvAddress = (TextView) view.findViewById(R.id.tv_detail);
            ckDefault = (CheckBox) view.findViewById(R.id.ck_default);
            tvEdit = (TextView) view.findViewById(R.id.tv_edit);
            tvDel = (TextView) view.findViewById(R.id.tv_del);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AddressData data = list.get(position);
        holder.tvName.setText(data.getName());
        holder.tvPhone.setText(data.getPhone());
        holder.tvAddress.setText(data.getProvinceName() + data.getCityName() + data.getDistrictName() + data.getAddress());
        // The default mark comes from userData's addressId, not from the address. An address with
        // a null id is never marked, and a new default shows only after rows are bound again.
        holder.ckDefault.setChecked(data.getId() != null && data.getId().equals(MyApplication.userData.getAddressId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound.
                mOnItemClickLitener.onItemClick(data, position);
            }
        });
        holder.ckDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a CheckBox toggles its own checked state before this listener runs. The
                // mark from userData returns only on the next bind.
                mOnItemClickLitener.onDefaultClick(data, position);
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onEditClick(data, position);
            }
        });
        holder.tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickLitener.onDelClick(data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Every row listener calls this object, so it has to be set before rows can be tapped.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * One callback for each tappable part of a row, each given the AddressData and its bound
     * position.
     */
    public interface OnItemClickLitener {
        void onItemClick(AddressData data, int position);

        void onDefaultClick(AddressData data, int position);

        void onEditClick(AddressData data, int position);

        void onDelClick(AddressData data, int position);
    }
}
