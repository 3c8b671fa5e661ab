/*
 * Frame that inflates a product row layout into itself and fills it from one ProductData: image,
 * name, price and quantity.
 */
package com.melroro.miyan.ui.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.MyImageLoader;

/**
 * 订单中的一件商品：图片、名称、价格和数量
 */
public class OrderBaseLayout extends FrameLayout {

    public OrderBaseLayout(Context context) {
        super(context);
        // Attaching to this frame makes the inflated views its children, so setData finds them
        // with findViewById.
        inflate(context, R.layout.item_confirm_order, this);
    }

    public void setData(ProductData data) {
        // pic_default is the placeholder handed to MyImageLoader for the thumbnail.
        new MyImageLoader(R.drawable.pic_default).displayImage(data.getThumbnailImg(), (ImageView) findViewById(R.id.iv_show_pic));
        ((TextView) findViewById(R.id.tv_good_name)).setText(data.getName());
        // Price formatting from the discount price, the list price and the discount status is left
        // to CommonUtils.setPrice; quantity shows as x plus the number, e.g. x2.
        CommonUtils.setPrice(getContext(), (TextView) findViewById(R.id.tv_good_price), data.getDiscountPrice(), data.getPrice(), data.getDiscountStatus());
        ((TextView) findViewById(R.id.tv_num)).setText("x" + data.getNum());
    }
}
