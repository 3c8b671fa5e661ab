/*
 * List adapter for the order-confirmation screen, where each row shows a product's picture, name,
 * price and quantity. getView reuses a row's holder through the view tag and fills it from the
 * ProductData at that position. When an error result has been set with setErrorProducts, rows
 * whose product id is in its error list are drawn in the warning colour with a reason line. Every
 * other row is reset to normal styling, because recycled rows keep whatever styling they had
 * before.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.List;

/**
 * 商品确认订单界面
 */
public class ConfirmOrderAdapter extends MyBaseAdapter {

    /**
     * Shared by every call to getView and overwritten each time, so it only ever refers to the row
     * that was bound last.
     */
    ViewHolder viewHolder;

    @Override
    public int getCount() {
        //真实view个数
        return super.getCount();
    }

    private MyImageLoader myImageLoader;
    private Context context;
    /**
     * Optional server result: getError is read as a list of product-id strings, and getCode picks
     * the reason text shown on those rows.
     */
    private BaseData errorProducts;

    public ConfirmOrderAdapter(Context context) {
        super(context);
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    public BaseData getErrorProducts() {
        return errorProducts;
    }

    public void setErrorProducts(BaseData errorProducts) {
        this.errorProducts = errorProducts;
    }

    static class ViewHolder {
        @InjectView(R.id.iv_show_pic)
        ImageView ivShowPic;
        @InjectView(R.id.tv_good_name)
        TextView tvGoodName;
        @InjectView(R.id.tv_cannot_buy)
        TextView tvCannotBuy;
        @InjectView(R.id.tv_good_price)
        TextView tvGoodPrice;
        @InjectView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Row data comes from getData of the base adapter; each item is cast to ProductData, so the
     * list must hold only that type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // A null parent means the inflated row gets no layout params from the list at this
            // point.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_confirm_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any Exception or OutOfMemoryError thrown while binding is caught and ignored, so the row
        // is still returned with whatever fields were set before the failure.
        try {
            ProductData data = (ProductData) getData().get(position);
            myImageLoader.displayImage(data.getThumbnailImg(), viewHolder.ivShowPic);
            viewHolder.tvGoodName.setText(data.getName());
            // The loop keeps going after a match, and isError stays true once any id in the error
            // list equals this product's id.
            boolean isError = false;
            if (errorProducts!=null){
                List<String> errorList = (List<String>) errorProducts.getError();
                for (String productId : errorList) {
                    if (productId.equals(data.getId()))
                        isError = true;
                }
                if (isError) {
                    viewHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.color_eb));
                    viewHolder.tvCannotBuy.setVisibility(View.VISIBLE);
                    viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.color_eb));
                    // Code 14 shows "this region does not support delivery of this product"; any
                    // other code shows "insufficient stock".
                    if (errorProducts.getCode() == 14)
                        viewHolder.tvCannotBuy.setText("该地区不支持配送此商品");
                    else
                        viewHolder.tvCannotBuy.setText("商品库存不足");
                } else {
                    // Restores normal colours and hides the reason line, so a recycled row that
                    // was last used for an error item does not keep the warning look.
                    viewHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.color_32));
                    viewHolder.tvCannotBuy.setVisibility(View.GONE);
                    viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.color_32));
                }
            }else {
                viewHolder.tvGoodName.setTextColor(context.getResources().getColor(R.color.color_32));
                viewHolder.tvCannotBuy.setVisibility(View.GONE);
                viewHolder.tvNum.setTextColor(context.getResources().getColor(R.color.color_32));
            }


            // CommonUtils.setPrice is given the discount price, the list price and the discount
            // status, and formats the price text from them.
            CommonUtils.setPrice(context,viewHolder.tvGoodPrice,data.getDiscountPrice(),data.getPrice(),data.getDiscountStatus());

            // Quantity is shown with a leading "x", for example num 3 becomes "x3".
            viewHolder.tvNum.setText("x" + data.getNum());
        } catch (Exception | OutOfMemoryError e) {
        }

        return convertView;
    }

}
