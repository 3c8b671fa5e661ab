/*
 * Shows collected products in a RecyclerView, one row per ProductData with thumbnail, name, price
 * and a cancel-collect control. addAll and clear change the backing list and redraw everything.
 * Binding loads the thumbnail through MyImageLoader and, when a listener is set, wires the row tap
 * and the cancel control to it.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProductCollectAdapter extends RecyclerView.Adapter<ProductCollectAdapter.ViewHolder> {
    /**
     * Typed as Object, but every entry is cast to ProductData at bind, so only ProductData may be
     * added.
     */
    private List<Object> list = new ArrayList<>();
    private Context context;

    private MyImageLoader myImageLoader;
    private OnItemClickLitener mOnItemClickLitener;

    public ProductCollectAdapter(Context context) {
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    /**
     * A null collection is ignored; otherwise entries are appended and the whole list is redrawn.
     */
    public void addAll(Collection<? extends Object> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * The live backing list, not a copy; edits through it show only after a notify call.
     */
    public List<Object> getData() {
        return list;
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_my_collect, parent, false);
        final ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final ProductData data = (ProductData) getData().get(position);
        myImageLoader.displayImage(data.getThumbnailImg(), holder.ivShowPic);
        holder.tvGoodName.setText(data.getName());
        // The discount price wins when it is non-null and not empty. For example a discount of ""
        // falls through to getPrice, while "9.90" is shown in place of the regular price.
        if (data.getDiscountPrice() != null && !data.getDiscountPrice().equals("")) {
            holder.tvGoodPrice.setText(data.getDiscountPrice());
        } else {
            holder.tvGoodPrice.setText(data.getPrice());
        }
        // Handlers are attached only when a listener exists at bind time; each reports the bound
        // product and the position captured at bind.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(data, position);
                }
            });
            holder.tvCancleCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onCancleCollectClick(data, position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_show_pic)
        ImageView ivShowPic;
        @InjectView(R.id.tv_good_name)
        TextView tvGoodName;
        @InjectView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @InjectView(R.id.tv_cancle_collect)
        TextView tvCancleCollect;

        ViewHolder(View view) {
            super(view);
            // Fills the @InjectView fields through the matching injector; a missing id fails here.
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Handlers already attached read this field when clicked, so a new listener applies to them
     * too; rows bound while it was null get handlers only on their next bind.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public interface OnItemClickLitener {
        void onItemClick(ProductData data, int position);

        void onCancleCollectClick(ProductData data, int position);
    }

}
