/*
 * Right-aligned row of text buttons whose set depends on an order status and three flags. setData
 * clears the row, writes the status label from STATES when the status is in range, then adds
 * buttons; each button carries an action code from 1 to 13 that its click maps to one
 * OnOrderBtnClick method. The listener is read when a button is clicked, so it can be set before
 * or after setData.
 */
package com.melroro.miyan.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.utils.DenisyUtil;

/**
 * 订单的操作按钮行：按订单状态显示按钮，并把状态文字写到调用方给的 TextView
 */
public class OrderBtnsLayout extends LinearLayout {
    /**
     * Indexed directly by status; index 0 is a placeholder so statuses 1 to 9 line up with their
     * labels.
     */
    private static final String[] STATES = {"", "待付款", "待发货", "待收货", "待评价", "退货中", "已退货", "已关闭", "交易完成", "同意退货"};
    private OnOrderBtnClick onOrderBtnClick;

    public OrderBtnsLayout(Context context) {
        this(context, null);
    }

    public OrderBtnsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
    }

    public void setOnOrderBtnClick(OnOrderBtnClick onOrderBtnClick) {
        this.onOrderBtnClick = onOrderBtnClick;
    }

    /**
     * @param isSingle 独立的订单：有售后、评价等按钮；否则是合并订单，只能整体付款或取消
     * @param isChild  合并订单中的子订单：随总订单付款或取消
     * @param isDetail 订单详情：已关闭、已完成的订单可以再次购买
     */
    public void setData(int status, TextView tvState, boolean isSingle, boolean isChild, boolean isDetail) {
        // Clearing first keeps repeated calls, as on reused views, from stacking buttons.
        removeAllViews();
        // A status of 0, a negative one or one of 10 and above leaves tvState's current text
        // untouched.
        if (tvState != null && status > 0 && status < STATES.length) {
            tvState.setText(STATES[status]);
        }
        // Child orders get no buttons while awaiting payment; most other states need isSingle, the
        // closed state depends only on isDetail, and the finished state shows both its buttons
        // when both flags are true. Unknown statuses add nothing. Example: isSingle true, isChild
        // true, isDetail false gives no buttons for awaiting payment or closed, and the isSingle
        // buttons in every other state.
        switch (status) {
            case Constants.ORDER_STATE_WAIT_PAY:
                if (!isChild) {
                    addBtn("取消订单", 1);
                    addBtn("付款", 2);
                }
                break;
            case Constants.ORDER_STATE_WAIT_SEND:
                if (isSingle) addBtn("申请退款", 3);
                break;
            case Constants.ORDER_STATE_WAIT_RECEIVE:
                if (isSingle) {
                    addBtn("查看物流", 5);
                    addBtn("确认收货", 6);
                }
                break;
            case Constants.ORDER_STATE_WAIT_EVALUATE:
                if (isSingle) {
                    addBtn("申请退货", 4);
                    addBtn("去评价", 7);
                }
                break;
            case Constants.ORDER_STATE_BACKING:
                if (isSingle) {
                    addBtn("取消售后", 11);
                    addBtn("修改售后", 10);
                }
                break;
            case Constants.ORDER_STATE_CLOSE:
                if (isDetail) addBtn("重新购买", 13);
                break;
            case Constants.ORDER_STATE_FINISH:
                if (isSingle) addBtn("查看评价", 9);
                if (isDetail) addBtn("再次购买", 12);
                break;
            case Constants.ORDER_STATE_BACK_PERMIT:
                if (isSingle) addBtn("填写物流", 8);
                break;
        }
    }

    /**
     * which is captured by the click handler and selects the callback; codes 1 to 13 each map to
     * one method.
     */
    private void addBtn(String text, final int which) {
        TextView btn = new TextView(getContext());
        btn.setText(text);
        btn.setTextColor(getResources().getColor(R.color.main_color));
        btn.setBackgroundResource(R.drawable.bg_e0_shape);
        int padding = DenisyUtil.dip2px(8);
        // Horizontal padding is twice the vertical; the left margin reuses the same base value to
        // space each button from the one before it.
        btn.setPadding(padding * 2, padding, padding * 2, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = padding;
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing.
                if (onOrderBtnClick == null) {
                    return;
                }
                switch (which) {
                    case 1: onOrderBtnClick.onCancleOrderClick(); break;
                    case 2: onOrderBtnClick.onPayOrderClick(); break;
                    case 3: onOrderBtnClick.onBackMoneyClick(); break;
                    case 4: onOrderBtnClick.onSaleReturnClick(); break;
                    case 5: onOrderBtnClick.onExpressClick(); break;
                    case 6: onOrderBtnClick.onSureOrderClick(); break;
                    case 7: onOrderBtnClick.onCommentClick(); break;
                    case 8: onOrderBtnClick.onGo2backClick(); break;
                    case 9: onOrderBtnClick.onSeeCommentClick(); break;
                    case 10: onOrderBtnClick.onModifyBackinfoClick(); break;
                    case 11: onOrderBtnClick.onCancleBackClick(); break;
                    case 12: onOrderBtnClick.onBuyAgain(); break;
                    case 13: onOrderBtnClick.onRepeatBuy(); break;
                }
            }
        });
        addView(btn, params);
    }

    public interface OnOrderBtnClick {
        void onBuyAgain();

        void onRepeatBuy();

        void onCancleOrderClick();

        void onPayOrderClick();

        void onBackMoneyClick();

        void onSaleReturnClick();

        void onExpressClick();

        void onSureOrderClick();

        void onCommentClick();

        void onGo2backClick();

        void onSeeCommentClick();

        void onModifyBackinfoClick();

        void onCancleBackClick();
    }
}
