/*
 * Loads the user's cart with a Retrofit request into a swipe-to-refresh list and keeps a running
 * price total and count of checked rows. The rows can be sent to order confirmation, moved to
 * favourites or deleted. The adapter holds the rows and the checked list, and onCheckBoxListener
 * adds or subtracts each row's price and updates the total, the checkout label and the select-all
 * box. The title-bar button toggles edit mode, which swaps the bottom bar between rlNormal and
 * llEdit. Results of the CommonHttp calls come back as EventBus events to oprEventBus, and the
 * isDelete and isCollect flags decide which event closes the dialog and reloads.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.CusCartAdapter;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.CartData;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class DocCartActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.textView)
    ImageView textView;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.ck_all)
    CheckBox ckAll;
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.tv_go2order)
    TextView tvGo2order;
    @InjectView(R.id.rl_normal)
    RelativeLayout rlNormal;
    @InjectView(R.id.tv_move2collect)
    TextView tvMove2collect;
    @InjectView(R.id.tv_del)
    TextView tvDel;
    @InjectView(R.id.ll_edit)
    LinearLayout llEdit;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;

    private CusCartAdapter adapter;
    /**
     * Holds the last server result. refresh empties it before each request, and the callback
     * refills it and copies it into the adapter.
     */
    private List<CartData> list = new ArrayList<>();
    /**
     * Set while a delete is running, so the EDITCART event that the delete sends first does not
     * close the dialog. editCartFinish clears it.
     */
    private boolean isDelete = false;
    /**
     * Set by move-to-favourites so that the DELCART event from that flow is ignored and COLLECT
     * events reload the list instead. The delete branch clears it.
     */
    private boolean isCollect = false;

    /**
     * Returns the live list itself, so callers see later changes made by refresh.
     */
    public List<CartData> getList() {
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_cart);
        ButterKnife.inject(this);
        // The registration has to be paired with the unregister in onDestroy, or the bus keeps the
        // destroyed activity alive.
        EventBus.getDefault().register(this);
        initUI();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void initUI() {
        // initList has to run before refresh, because the request callback writes into the adapter
        // that initList creates.
        initList();
        tvTitle.setText("购物车");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("编辑");
        srlList.setProgressViewOffset(false, 0, 30);
        // The spinner is shown by hand here, because the first load is not started by a swipe.
        srlList.setRefreshing(true);
        refresh();
    }

    /**
     * Running sum of the checked rows' prices, rounded by CommonUtils.double2double after each
     * change. changeAllChecked sets it back to 0.
     */
    private double totalPrice = 0;

    private void initList() {
        // The double is turned into a string by concatenation, so the label starts as "0.0".
        tvTotalPrice.setText(getResourcesString(R.string.txt_price, totalPrice + ""));
        tvGo2order.setText("结算(0)");
        // init list
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvList.setLayoutManager(manager);
        rvList.setHasFixedSize(true);

        adapter = new CusCartAdapter(this);
        // Tapping a row opens GoodDetailActivity with that row's product id in the "productId"
        // extra.
        adapter.setOnItemClickLitener(new CusCartAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(CartData cartData, int position) {
                Intent intent = new Intent(DocCartActivity.this, GoodDetailActivity.class);
                intent.putExtra("productId", cartData.getProductId());
                startActivity(intent);
            }
        });
        adapter.setOnCheckClickListener(onCheckBoxListener);

        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);
        // A CheckBox has already flipped its state when this runs, so isChecked() is the state the
        // user just chose.
        ckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty cart the box is forced back to unchecked and nothing else changes.
                if (adapter.getData().size() == 0) {
                    ToastUtils.show("购物车中没有商品");
                    ckAll.setChecked(false);
                } else {
                    if (ckAll.isChecked()) {
                        // Selections and the total are cleared first, so the loop below sums from
                        // zero. For example, rows costing 10 and 5 give 0, then 10, then 15. After
                        // the last row the checked count equals the row count, so the listener
                        // checks ckAll again.
                        changeAllChecked();
                        adapter.setCheckedList();
                        // the rows are checked without their listener: count each one into the total
                        for (CartData cartData : adapter.getData()) onCheckBoxListener.onClick(cartData, true);
                    } else {
                        // Unchecking clears every selection and resets the total to zero.
                        changeAllChecked();
                    }
                }
            }
        });
    }

    /**
     * Called by the adapter when a row's box changes and by the select-all loop with b set to
     * true. Each call recomputes all three footer widgets.
     */
    private CusCartAdapter.OnCheckBoxClickListener onCheckBoxListener = new CusCartAdapter.OnCheckBoxClickListener() {
        @Override
        public void onClick(CartData cartData, boolean b) {
            if (b) {
                // The row's price comes from CommonUtils.getPriceProduct, using the discount
                // price, list price, quantity and discount status.
                totalPrice = CommonUtils.double2double(totalPrice + CommonUtils.getPriceProduct(cartData.getDiscountPrice(), cartData.getPrice(), cartData.getNum(), cartData.getDiscountStatus()));
            } else {
                // Subtracts only while the total is positive; a total that is already zero stays
                // at zero.
                if (totalPrice > 0) {
                    totalPrice = CommonUtils.double2double(totalPrice - CommonUtils.getPriceProduct(cartData.getDiscountPrice(), cartData.getPrice(), cartData.getNum(), cartData.getDiscountStatus()));
                }
            }
            tvTotalPrice.setText(getResourcesString(R.string.txt_price, totalPrice + ""));

            // The label shows the number of checked rows through txt_go2order, or the fixed
            // "结算(0)" when none are checked.
            if (null != adapter.getCheckedList() && adapter.getCheckedList().size() == 0) {
                tvGo2order.setText("结算(0)");
            } else {
                tvGo2order.setText(getResourcesString(R.string.txt_go2order, adapter.getCheckedList().size()));
            }

            // ckAll mirrors whether every row is checked. For example, 2 of 3 checked clears it
            // and 3 of 3 sets it.
            if (adapter.getCheckedList().size() < adapter.getData().size()) {
                ckAll.setChecked(false);
            } else {
                ckAll.setChecked(true);
            }
        }
    };

    /**
     * Drops every selection, unchecks ckAll, and resets the total and the checkout label. It is
     * used on select-all, on resume and on each edit-mode switch.
     */
    public void changeAllChecked() {
        adapter.checkedListClear();
        ckAll.setChecked(false);
        totalPrice = 0;
        tvTotalPrice.setText(getResourcesString(R.string.txt_price, totalPrice + ""));
        tvGo2order.setText("结算(0)");
    }

    /**
     * Sends the adapter's changed rows only when there are some. The EDITCART event that follows
     * closes the dialog and reloads, because isDelete is now false.
     */
    public void editCartFinish() {
        isDelete = false;
        if (adapter.getChangedList() != null && adapter.getChangedList().size() > 0) {
            CommonHttp.editCart(adapter.getChangedList());
        }
    }

    @Override
    public void onRefresh() {
        srlList.setRefreshing(true);
        refresh();
    }

    public void refresh() {
        // The adapter keeps showing the old rows until the response replaces them.
        list.clear();
        getCartList();
    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    private void getCartList() {
        Call<List<CartData>> cartCall = RetrofitUtil.getAPIService().getCartList();
        cartCall.enqueue(new CustomerCallBack<List<CartData>>() {
            @Override
            public void onResponseResult(List<CartData> result) {
                // Here list is already empty because refresh cleared it, so the adapter ends up
                // empty and the error view is shown instead.
                if (result.size() <= 0) { // 购物车中无数据，显示空view
                    adapter.clear();
                    adapter.addAll(list);
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CART);
                } else {
                    noResult.setVisibility(View.GONE);
                    adapter.clear();
                    adapter.getData().clear();
                    list.clear();
                    list.addAll(result);
                    adapter.addAll(list);
                }
                // Reached in both branches, so the spinner stops whatever the result.
                stopLoad();
            }

            @Override
            public void onResponseError(BaseData baseData, boolean isNetError) {
                // On a network or server error the old rows stay in the adapter, and the error
                // view is shown over them.
                dismissProgressDialog();
                stopLoad();
                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CART);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter.isEdit()) {
            llEdit.setVisibility(View.VISIBLE);
            rlNormal.setVisibility(View.GONE);
        } else {
            llEdit.setVisibility(View.GONE);
            rlNormal.setVisibility(View.VISIBLE);
        }
        refresh();
        changeAllChecked();
    }

    public boolean getEdit() {
        // Returns false until initList has created the adapter.
        return adapter != null ? adapter.isEdit() : false;
    }

    public void setEdit(boolean isEdit) {
        // The adapter is told first so the rows switch mode, then the bottom bar is swapped to
        // match.
        adapter.setEdit(isEdit);
        if (isEdit) {
            rlNormal.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
        } else {
            rlNormal.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
        }
    }

    /**
     * These four ids are the views given debounced listeners in the view injector.
     */
    @OnClick({R.id.tv_go2order, R.id.tv_move2collect, R.id.tv_del, R.id.tv_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right_text:
                // Leaving edit mode puts the label back to "编辑" and saves the changed rows through
                // editCartFinish.
                if (getEdit()) {
                    tvRightText.setText("编辑");
                    setEdit(false);
                    editCartFinish();
                } else {
                    tvRightText.setText("完成");
                    setEdit(true);
                }
                // Either way of switching modes clears the selection and the total.
                changeAllChecked();
                break;

            case R.id.tv_go2order:
                if (adapter.getCheckedList().size() > 0) {
                    Intent intent = new Intent(DocCartActivity.this, ConfirmOrderActivity.class);
                    List<ProductData> productDatas = new ArrayList<>();
                    // Only product id, quantity, list price and recommender are passed to
                    // ConfirmOrderActivity, under the "productDatas" extra.
                    for (CartData cartData : adapter.getCheckedList()) {
                        ProductData productData = new ProductData();
                        productData.setId(cartData.getProductId());
                        productData.setNum(cartData.getNum());
                        productData.setPrice(cartData.getPrice());
                        productData.setRecommendUserId(cartData.getRecommendUserId());
                        productDatas.add(productData);
                    }
                    // The list is sent as a Serializable extra, so the receiving activity has to
                    // read it back under the same key.
                    intent.putExtra("productDatas", (Serializable) productDatas);
                    startActivity(intent);

                } else {
                    // Both empty cases get a message: one for an empty cart and one for a cart
                    // with nothing selected.
                    if (adapter.getData().size() == 0) {
                        ToastUtils.show("购物车为空");
                    } else {
                        ToastUtils.show("请先选择商品");
                    }
                }
                break;
            case R.id.tv_move2collect:
                if (adapter.getCheckedList().size() > 0) {
                    showProgressDialog();
                    isCollect = true;
                    // Builds a comma-separated list of cart row ids (not product ids), for example
                    // "12,15," trimmed to "12,15" below.
                    String ids = "";
                    for (CartData cartData : adapter.getCheckedList()) {
                        ids = ids + cartData.getId() + ",";
                        // Each checked product is sent to favourites with its own request. The
                        // cart rows are then removed in one delCart call.
                        CommonHttp.collect(cartData.getProductId(), "1");
                    }
                    // The checked list is not empty here, so there is at least one comma to cut
                    // at.
                    ids = ids.substring(0, ids.lastIndexOf(","));
                    CommonHttp.delCart(ids);

                } else {
                    if (adapter.getData().size() == 0) {
                        ToastUtils.show("购物车为空");
                    } else {
                        ToastUtils.show("请先选择商品");
                    }
                }
                break;
            case R.id.tv_del:
                if (adapter.getCheckedList().size() > 0) {
                    showProgressDialog();
                    isDelete = true;
                    isCollect = false;
                    // Pending edits are sent before the delete. Because isDelete is set, the
                    // resulting EDITCART event is ignored, and only DELCART closes the dialog and
                    // reloads.
                    CommonHttp.editCart(adapter.getChangedList());
                    String ids = "";
                    for (CartData cartData : adapter.getCheckedList()) {
                        ids = ids + cartData.getId() + ",";
                    }
                    ids = ids.substring(0, ids.lastIndexOf(","));
                    CommonHttp.delCart(ids);
                } else {
                    if (adapter.getData().size() == 0) {
                        ToastUtils.show("购物车为空");
                    } else {
                        ToastUtils.show("请先选择商品");
                    }
                }
                break;
        }
    }

    /**
     * Delivered on the main thread. Every ObjectEvent posted has to carry a LocalOprType message,
     * or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        switch ((Constants.LocalOprType) commonEvent.getMsg()) {
            case EDITCART:
                if (!isDelete) {
                    dismissProgressDialog();
                    ToastUtils.show("编辑成功");
                    refresh();
                }
                break;
            case DELCART:
                if (!isCollect) {
                    dismissProgressDialog();
                    ToastUtils.show("删除成功");
                    refresh();
                }
                break;
            // Each COLLECT event that arrives shows a toast and reloads, whether or not the
            // DELCART flow has finished.
            case COLLECT:
                dismissProgressDialog();
                ToastUtils.show("收藏成功");
                refresh();
                break;
            // Errors only close the dialog and show a toast; isDelete and isCollect keep whatever
            // values they had.
            case ERROR:
                dismissProgressDialog();
                ToastUtils.show("操作失败，请稍后重试");
                break;
        }
    }
}
