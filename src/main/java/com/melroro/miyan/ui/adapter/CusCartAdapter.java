/*
 * RecyclerView adapter for the shopping cart, where each row shows a product with a checkbox, its
 * price and its quantity. Three lists work together. list holds the rows. checkedList holds the
 * selected items, which are matched by CartData equality. changedList holds the items whose
 * quantity was edited, kept unique by id. setEdit switches every row between a plain "xN" label
 * and plus/minus controls. Those controls write the new count into the CartData and record it
 * through addToChange. Selection changes are reported through OnCheckBoxClickListener, and row
 * clicks through OnItemClickLitener.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.CartData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CusCartAdapter extends RecyclerView.Adapter<CusCartAdapter.ViewItem> {

    private List<CartData> list = new ArrayList<CartData>();
    /**
     * Selected items, matched by CartData equality in contains and remove; the caller receives
     * this same list from getCheckedList.
     */
    private List<CartData> checkedList = new ArrayList<CartData>();
    /**
     * Items whose quantity was changed while editing; addToChange keeps at most one entry per id.
     */
    private List<CartData> changedList = new ArrayList<CartData>();
    private boolean isEdit = false;
    private Context context;
    private MyImageLoader myImageLoader;

    public CusCartAdapter(Context context) {
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    public List<CartData> getCheckedList() {
        return checkedList;
    }

    /**
     * Clears the selection and rebinds every row so that all the checkboxes show unchecked.
     */
    public void checkedListClear() {
        checkedList.clear();
        notifyDataSetChanged();
    }

    /**
     * Selects every row by copying the whole list into checkedList, then rebinds.
     */
    public void setCheckedList() {
        checkedList.clear();
        checkedList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 填充数据
     *
     * @param collection
     */
    public void addAll(List<CartData> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public List<CartData> getData() {
        return list;
    }

    /**
     * 清空数据
     */
    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public static class ViewItem extends RecyclerView.ViewHolder {
        @InjectView(R.id.ck_check)
        CheckBox ckCheck;
        @InjectView(R.id.iv_show_pic)
        ImageView ivShowPic;
        @InjectView(R.id.tv_good_name)
        TextView tvGoodName;
        @InjectView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @InjectView(R.id.tv_num)
        TextView tvNum;
        @InjectView(R.id.iv_minuts_num)
        ImageView ivMinutsNum;
        @InjectView(R.id.et_num)
        TextView etNum;
        @InjectView(R.id.iv_add_num)
        ImageView ivAddNum;
        @InjectView(R.id.ll_num_change)
        LinearLayout llNumChange;

        ViewItem(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public ViewItem onCreateViewHolder(ViewGroup viewGroup, int i) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_list, viewGroup, false);
        final ViewItem holder = new ViewItem(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewItem holder, int position) {
        final CartData data = getData().get(position);
        myImageLoader.displayImage(data.getThumbnailImg(), holder.ivShowPic);
        holder.tvGoodName.setText(data.getName());

        // A non-empty discount price takes precedence; a null or empty one falls back to the
        // regular price.
        if (null!=data.getDiscountPrice()&&!data.getDiscountPrice().equals("")){
            holder.tvGoodPrice.setText(context.getResources().getString(R.string.txt_price,data.getDiscountPrice()));
        }else {
            holder.tvGoodPrice.setText(context.getResources().getString(R.string.txt_price,data.getPrice()));
        }


        // In edit mode the editable count shows the bare number and the plain label is hidden;
        // otherwise the label shows, for example, "x2".
        if (isEdit) {
            holder.llNumChange.setVisibility(View.VISIBLE);
            holder.tvNum.setVisibility(View.GONE);
            holder.etNum.setText("" + data.getNum());
        } else {
            holder.llNumChange.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText("x" + data.getNum());
        }

        // detach the listener of a recycled holder so it does not act on the previous item
        holder.ckCheck.setOnCheckedChangeListener(null);
        // The checkbox is set from checkedList while no listener is attached, so restoring the
        // state does not fire the callback.
        if (null != checkedList && checkedList.contains(data)) {
            holder.ckCheck.setChecked(true);
        } else {
            holder.ckCheck.setChecked(false);
        }
        holder.ckCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (checkedList == null)
                    checkedList = new ArrayList<>();
                // Adding checks for the item first, so a repeated check event never puts the same
                // item in twice.
                if (isChecked) {
                    if (!checkedList.contains(data))
                        checkedList.add(data);
                } else {
                    checkedList.remove(data);
                }
                // Reported after checkedList has already been updated, so the callback sees the
                // new selection.
                if (onCheckClickListener != null)
                    onCheckClickListener.onClick(data, isChecked);
            }
        });

        holder.ivAddNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // changeNum is given the add type, the count view and the stock number. Its result
                // is read back by parsing the view's text, so that text must be a plain integer.
                // The parsed value is stored in data and the item is recorded as changed.
                CommonUtils.changeNum(Constants.TYPE_NUM_ADD, holder.etNum, data.getStockNum());
                data.setNum(Integer.parseInt(holder.etNum.getText().toString()));
                addToChange(data);
            }
        });
        holder.ivMinutsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path as the add button, but with the subtract type.
                CommonUtils.changeNum(Constants.TYPE_NUM_MINUTS, holder.etNum, data.getStockNum());
                data.setNum(Integer.parseInt(holder.etNum.getText().toString()));
                addToChange(data);
            }
        });
        if (null != mOnItemClickLitener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position this row was bound at.
                    mOnItemClickLitener.onItemClick(data, position);
                }
            });
        }
    }

    public List<CartData> getChangedList() {
        return changedList;
    }

    /**
     * Replaces the list object; later calls to addToChange write into whatever list was passed
     * here.
     */
    public void setChangedList(List<CartData> changedList) {
        this.changedList = changedList;
    }

    /**
     * Looks for entries with the same id and copies the new count onto each one; the flag means a
     * match was found, and only without a match is the item appended. For example, if the list
     * holds id "7" with num 2, a call for id "7" with num 3 updates that entry to 3 and adds
     * nothing.
     */
    public void addToChange(CartData cartData) {
        boolean newOne = false;
        for (CartData cartData1 : changedList) {
            if (cartData1.getId().equals(cartData.getId())) {
                cartData1.setNum(cartData.getNum());
                newOne = true;
            }
        }
        if (!newOne)
            changedList.add(cartData);
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Rebinds all rows so that each one switches between the label and the quantity controls.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickLitener {
        void onItemClick(CartData data, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnCheckBoxClickListener {
        void onClick(CartData data, boolean isChecked);
    }

    private OnCheckBoxClickListener onCheckClickListener;

    /**
     * Only rows whose checkbox changes after this call report to the new listener; there is no
     * need to rebind, because the row listener reads this field when it fires.
     */
    public void setOnCheckClickListener(OnCheckBoxClickListener onClickListener) {

        this.onCheckClickListener = onClickListener;
    }
}
