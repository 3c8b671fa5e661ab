/*
 * Shows a list of orders in a RecyclerView, one row per order, and forwards every row action to a
 * single listener. The order's type picks the row's shape: a normal order lists its products as
 * OrderBaseLayout children, while any other type lists its child orders as OrderItemLayout
 * children, each with its own action buttons. Every row also has a shared OrderBtnsLayout whose
 * callbacks report the row's own order. Data enters through addAll and leaves through clear, both
 * of which redraw the whole list; the listener is set separately and read when rows are clicked.
 */
package com.melroro.miyan.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.OrderListData;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.ui.widget.OrderBaseLayout;
import com.melroro.miyan.ui.widget.OrderBtnsLayout;
import com.melroro.miyan.ui.widget.OrderItemLayout;
import com.melroro.miyan.utils.MyImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    /**
     * Typed as Object, but onBindViewHolder casts every entry to OrderListData, so only
     * OrderListData may be added; anything else fails with a ClassCastException when its row is
     * bound.
     */
    private List<Object> list = new ArrayList<>();
    private Context context;

    private MyImageLoader myImageLoader;
    /**
     * Only the button-bar wiring checks this for null; row and child-row click handlers call it
     * directly when tapped.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public OrderListAdapter(Context context) {
        this.context = context;
        myImageLoader = new MyImageLoader(R.drawable.pic_default);
    }

    /**
     * A null collection is ignored with no refresh; otherwise entries are appended in iteration
     * order and the whole list is redrawn.
     */
    public void addAll(Collection<? extends Object> collection) {
        if (collection != null) {
            list.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live backing list, not a copy; changes made through it reach the RecyclerView
     * only after a notify call.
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
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_order_list, parent, false);
        final ViewHolder holder = new ViewHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is the bind-time index and every click handler below captures it, so callbacks
        // report the row's position as it was when bound.
        final OrderListData data = (OrderListData) getData().get(position);
        // The price text fills the txt_price format string with the pay price, the same for both
        // row shapes.
        holder.tvTotalPrice.setText(context.getResources().getString(R.string.txt_price, data.getPayPrice()));
        // Only ORDER_TYPE_NORMAL takes this branch; every other type is treated as an order with
        // child orders.
        if (data.getType() == Constants.ORDER_TYPE_NORMAL) {
            holder.tvParentOrderNum.setText("订单编号：" + data.getOrderNumber());
            holder.tvParentOrderState.setVisibility(View.VISIBLE);
            holder.tvTotalProduct.setText("共" + data.getBuyNum() + "件商品");

            // The state TextView is handed to the button bar together with the status; the first
            // flag is true here and false for orders with children.
            holder.orderBtnsLayout.setData(data.getStatus(), holder.tvParentOrderState, true, false, false);
            // ORDER_STATE_HASBACK and ORDER_STATE_CLOSE hide the bar and its divider; any other
            // status shows both, undoing a hide left on a reused holder. For example a normal
            // order in ORDER_STATE_CLOSE shows no buttons, while an order with children in the
            // same status does.
            if (data.getStatus() == Constants.ORDER_STATE_HASBACK || data.getStatus() == Constants.ORDER_STATE_CLOSE) {
                holder.orderBtnsLayout.setVisibility(View.GONE);
                holder.obl_lines.setVisibility(View.GONE);
            } else {
                holder.orderBtnsLayout.setVisibility(View.VISIBLE);
                holder.obl_lines.setVisibility(View.VISIBLE);
            }

            // Cleared first because a reused holder still carries the previous bind's product
            // rows, which would otherwise pile up.
            holder.llProducts.removeAllViews();
            for (ProductData productData : data.getProductList()) {
                OrderBaseLayout orderBaseLayout = new OrderBaseLayout(context);
                orderBaseLayout.setData(productData);
                holder.llProducts.addView(orderBaseLayout);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(data, position);
                }
            });
        } else {
            // These orders get a different number label and no state text; the divider is shown
            // here and hidden again below when the bar is hidden.
            holder.tvParentOrderNum.setText("总订单编号：" + data.getOrderNumber());
            holder.tvTotalProduct.setText("共" + data.getBuyNum() + "件商品");
            holder.tvParentOrderState.setVisibility(View.GONE);
            holder.obl_lines.setVisibility(View.VISIBLE);
            // The row itself opens nothing; a listener from an earlier bind is dropped.
            holder.itemView.setOnClickListener(null);
            // The bar appears only for ORDER_STATE_WAIT_PAY, ORDER_STATE_CLOSE,
            // ORDER_STATE_WAIT_RECEIVE and ORDER_STATE_HASBACK, and setData runs only then; any
            // other status hides bar and divider.
            if (data.getStatus() == Constants.ORDER_STATE_WAIT_PAY || data.getStatus() == Constants.ORDER_STATE_CLOSE
                    || data.getStatus() == Constants.ORDER_STATE_WAIT_RECEIVE || data.getStatus() == Constants.ORDER_STATE_HASBACK) {
                holder.orderBtnsLayout.setVisibility(View.VISIBLE);
                holder.orderBtnsLayout.setData(data.getStatus(), holder.tvParentOrderState, false, false, false);
            } else {
                holder.orderBtnsLayout.setVisibility(View.GONE);
                holder.obl_lines.setVisibility(View.GONE);
            }

            holder.llProducts.removeAllViews();
            // Each child order gets its own OrderItemLayout; its buttons and taps report that
            // child order together with the parent row's position.
            for (final OrderListData orderListData : data.getChildrenOrderList()) {
                OrderItemLayout orderItemLayout = new OrderItemLayout(context);
                orderItemLayout.setData(orderListData, new OrderBtnsLayout.OnOrderBtnClick() {
                    // onBuyAgain and onRepeatBuy are empty, so those two actions produce no
                    // callback from a child row.
                    @Override
                    public void onBuyAgain() {

                    }

                    @Override
                    public void onRepeatBuy() {

                    }

                    @Override
                    public void onCancleOrderClick() {
                        mOnItemClickLitener.onCancleOrderClick(orderListData, position);
                    }

                    @Override
                    public void onPayOrderClick() {
                        mOnItemClickLitener.onPayOrderClick(orderListData, position);
                    }

                    @Override
                    public void onBackMoneyClick() {
                        mOnItemClickLitener.onBackMoneyClick(orderListData, position);
                    }

                    @Override
                    public void onSaleReturnClick() {
                        mOnItemClickLitener.onSaleReturnClick(orderListData, position);

                    }

                    @Override
                    public void onExpressClick() {
                        mOnItemClickLitener.onExpressClick(orderListData, position);

                    }

                    @Override
                    public void onSureOrderClick() {
                        mOnItemClickLitener.onSureOrderClick(orderListData, position);

                    }

                    @Override
                    public void onCommentClick() {
                        mOnItemClickLitener.onCommentClick(orderListData, position);

                    }

                    @Override
                    public void onGo2backClick() {
                        mOnItemClickLitener.onGo2backClick(orderListData, position);
                    }

                    @Override
                    public void onSeeCommentClick() {
                        mOnItemClickLitener.onSeeCommentClick(orderListData, position);
                    }

                    @Override
                    public void onModifyBackinfoClick() {
                        mOnItemClickLitener.onModifyBackinfoClick(orderListData, position);
                    }

                    @Override
                    public void onCancleBackClick() {
                        mOnItemClickLitener.onCancleBackClick(orderListData, position);

                    }
                });
                // Tapping a child row reports the child order, not the parent.
                orderItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(orderListData, position);
                    }
                });
                holder.llProducts.addView(orderItemLayout);
            }
        }
        // Attached only when a listener is present at bind time; the handlers read the field when
        // clicked and report the row's own order.
        if (mOnItemClickLitener != null) {
            holder.orderBtnsLayout.setOnOrderBtnClick(new OrderBtnsLayout.OnOrderBtnClick() {
                // As in the child rows, these two actions forward nothing.
                @Override
                public void onBuyAgain() {

                }

                @Override
                public void onRepeatBuy() {

                }

                @Override
                public void onCancleOrderClick() {
                    mOnItemClickLitener.onCancleOrderClick(data, position);
                }

                @Override
                public void onPayOrderClick() {
                    mOnItemClickLitener.onPayOrderClick(data, position);
                }

                @Override
                public void onBackMoneyClick() {
                    mOnItemClickLitener.onBackMoneyClick(data, position);
                }

                @Override
                public void onSaleReturnClick() {
                    mOnItemClickLitener.onSaleReturnClick(data, position);

                }

                @Override
                public void onExpressClick() {
                    mOnItemClickLitener.onExpressClick(data, position);

                }

                @Override
                public void onSureOrderClick() {
                    mOnItemClickLitener.onSureOrderClick(data, position);

                }

                @Override
                public void onCommentClick() {
                    mOnItemClickLitener.onCommentClick(data, position);

                }

                @Override
                public void onGo2backClick() {
                    mOnItemClickLitener.onGo2backClick(data, position);
                }

                @Override
                public void onSeeCommentClick() {
                    mOnItemClickLitener.onSeeCommentClick(data, position);
                }

                @Override
                public void onModifyBackinfoClick() {
                    mOnItemClickLitener.onModifyBackinfoClick(data, position);
                }

                @Override
                public void onCancleBackClick() {
                    mOnItemClickLitener.onCancleBackClick(data, position);

                }
            });
        }
    }

    /**
     * Returning the position makes each position its own view type, so a holder is reused only for
     * the position it was created for; onCreateViewHolder ignores the viewType it receives.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Fields are package-private so the injector in this package can assign them by name.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tv_parent_order_num)
        TextView tvParentOrderNum;
        @InjectView(R.id.tv_parent_order_state)
        TextView tvParentOrderState;

        @InjectView(R.id.tv_total_product)
        TextView tvTotalProduct;
        @InjectView(R.id.tv_total_price)
        TextView tvTotalPrice;
        @InjectView(R.id.ll_products)
        LinearLayout llProducts;

        @InjectView(R.id.obl_btns)
        OrderBtnsLayout orderBtnsLayout;

        @InjectView(R.id.obl_lines)
        View obl_lines;

        ViewHolder(View view) {
            super(view);
            // Fills the @InjectView fields from the row view; a missing id fails here.
            ButterKnife.inject(this, view);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Each callback gets the order the action belongs to, a child order when triggered from a
     * child row, and the adapter position of the row.
     */
    public interface OnItemClickLitener {
        void onItemClick(OrderListData data, int position);

        void onCancleOrderClick(OrderListData data, int position);

        void onPayOrderClick(OrderListData data, int position);

        void onBackMoneyClick(OrderListData data, int position);

        void onSaleReturnClick(OrderListData data, int position);

        void onExpressClick(OrderListData data, int position);

        void onSureOrderClick(OrderListData data, int position);

        void onCommentClick(OrderListData data, int position);

        void onGo2backClick(OrderListData data, int position);

        void onSeeCommentClick(OrderListData data, int position);

        void onModifyBackinfoClick(OrderListData data, int position);

        void onCancleBackClick(OrderListData data, int position);

    }

}
