/*
 * Vertical block for one sub-order: inflates its layout, shows the order number, rebuilds one
 * OrderBaseLayout per product and configures the button row.
 */
package com.melroro.miyan.ui.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.OrderListData;
import com.melroro.miyan.ui.model.ProductData;

/**
 * 合并订单中的一个子订单：编号、状态、商品和它自己的按钮
 */
public class OrderItemLayout extends LinearLayout {

    public OrderItemLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_order_item, this);
    }

    public void setData(OrderListData data, OrderBtnsLayout.OnOrderBtnClick onOrderBtnClick) {
        ((TextView) findViewById(R.id.tv_order_num)).setText("订单编号：" + data.getOrderNumber());
        LinearLayout llProducts = (LinearLayout) findViewById(R.id.ll_products);
        // Product rows are removed first so binding the same view again does not duplicate them.
        llProducts.removeAllViews();
        for (ProductData productData : data.getProductList()) {
            OrderBaseLayout orderBaseLayout = new OrderBaseLayout(getContext());
            orderBaseLayout.setData(productData);
            llProducts.addView(orderBaseLayout);
        }
        OrderBtnsLayout oblBtns = (OrderBtnsLayout) findViewById(R.id.obl_btns);
        // Flags true, true, false: single for after-sale buttons, a child so no cancel or pay
        // buttons, and not a detail page so no buy-again buttons. The listener is attached after
        // setData, which works because buttons look it up only on click.
        oblBtns.setData(data.getStatus(), (TextView) findViewById(R.id.tv_order_state), true, true, false);
        oblBtns.setOnOrderBtnClick(onOrderBtnClick);
    }
}
