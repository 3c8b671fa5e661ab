/*
 * Shows the shopping cart as a refreshable list with a select-all box, a running total of the
 * checked rows and an edit bar for checkout, moving to favorites and deleting. refresh fetches the
 * cart through Retrofit, and the answer replaces the adapter's rows or shows the empty-cart view.
 * Checkbox callbacks from the adapter add or remove one row's price from totalPrice and update the
 * checkout count and the select-all box. Move and delete start CommonHttp requests whose results
 * come back as ObjectEvents on the default EventBus. The isDelete and isCollect flags decide which
 * of those events finishes an action and shows its toast.
 */
package com.melroro.miyan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.melroro.miyan.ui.activity.ConfirmOrderActivity;
import com.melroro.miyan.ui.activity.GoodDetailActivity;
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

public class CusCartFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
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

    /**
     * Holds the last fetched cart; the adapter is filled from it with addAll.
     */
    private List<CartData> list = new ArrayList<>();
    private CusCartAdapter adapter;
    /**
     * Set while a delete sends editCart and delCart together, so the EDITCART event it causes
     * stays silent; editCartFinish clears it.
     */
    private boolean isDelete = false;
    /**
     * Set while moving rows to favorites, so the DELCART event from that action stays silent and
     * COLLECT reports it; only a delete clears it.
     */
    private boolean isCollect = false;
    /**
     * Running sum of the checked rows' prices, rounded through double2double after each change.
     */
    private double totalPrice = 0;

    public List<CartData> getList() {
        return list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cus_fragment_cart, container, false);
        ButterKnife.inject(this, view);
        // Registered when the view is built and unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    public void initUI() {
        initList();
        // The spinner starts at offset 0 and rests at 30 pixels.
        srlList.setProgressViewOffset(false, 0, 30);
        srlList.setRefreshing(true);
        refresh();
    }

    private void initList() {
        // Shows the zero total before any row is checked.
        tvTotalPrice.setText(getActivity().getResources().getString(R.string.txt_price, totalPrice));
        tvGo2order.setText("结算(0)");
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvList.setLayoutManager(manager);
        rvList.setHasFixedSize(true);
        adapter = new CusCartAdapter(getActivity());
        adapter.setOnItemClickLitener(new CusCartAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(CartData cartData, int position) {
                // In edit mode a row tap does not open the product detail.
                if (!adapter.isEdit()) {
                    Intent intent = new Intent(getActivity(), GoodDetailActivity.class);
                    intent.putExtra("productId", cartData.getProductId());
                    startActivity(intent);
                }
            }

        });
        adapter.setOnCheckClickListener(onCheckBoxListener);
        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);
        ckAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows, the box the click just checked is unchecked again.
                if (adapter.getData().size() == 0) {
                    ToastUtils.show("购物车中没有商品");
                    ckAll.setChecked(false);
                } else {
                    if (ckAll.isChecked()) {
                        // Clears earlier checks and the total first, so rows that were already
                        // checked are not counted twice when all rows are added back.
                        changeAllChecked();
                        adapter.setCheckedList();
                        // the rows are checked without their listener: count each one into the total
                        for (CartData cartData : adapter.getData()) onCheckBoxListener.onClick(cartData, true);
                    } else {
                        // Unchecking select-all clears every check and resets the total to 0.
                        changeAllChecked();
                    }
                }
            }
        });
    }

    /**
     * Called by the adapter for each checkbox toggle and by the select-all loop. Example: with
     * totalPrice 10.5, checking a row whose getPriceProduct result is 3.2 gives 13.7, and
     * unchecking it gives 10.5 again. A total already at 0 is never reduced.
     */
    private CusCartAdapter.OnCheckBoxClickListener onCheckBoxListener = new CusCartAdapter.OnCheckBoxClickListener() {
        @Override
        public void onClick(CartData cartData, boolean isChecked) {
            if (isChecked) {
                totalPrice = CommonUtils.double2double(totalPrice + CommonUtils.getPriceProduct(cartData.getDiscountPrice(), cartData.getPrice(), cartData.getNum(), cartData.getDiscountStatus()));
            } else if (totalPrice > 0) {
                totalPrice = CommonUtils.double2double(totalPrice - CommonUtils.getPriceProduct(cartData.getDiscountPrice(), cartData.getPrice(), cartData.getNum(), cartData.getDiscountStatus()));
            }
            tvTotalPrice.setText(getActivity().getResources().getString(R.string.txt_price, "" + totalPrice));
            // The checkout label shows the checked-row count through txt_go2order; zero uses the
            // fixed text.
            if (adapter.getCheckedList() != null && adapter.getCheckedList().size() == 0) {
                tvGo2order.setText("结算(0)");
            } else {
                tvGo2order.setText(getActivity().getResources().getString(R.string.txt_go2order, adapter.getCheckedList().size()));
            }
            // The select-all box is checked only when every row is checked.
            if (adapter.getCheckedList().size() < adapter.getData().size()) {
                ckAll.setChecked(false);
            } else {
                ckAll.setChecked(true);
            }
        }
    };

    /**
     * Resets the selection, the select-all box, the total and the checkout label together; used on
     * resume, after select-all changes and after a collect or delete completes.
     */
    public void changeAllChecked() {
        adapter.checkedListClear();
        ckAll.setChecked(false);
        totalPrice = 0;
        tvTotalPrice.setText(getActivity().getResources().getString(R.string.txt_price, totalPrice));
        tvGo2order.setText("结算(0)");
    }

    /**
     * Sends edited rows only when there are any, and clears isDelete so the next EDITCART event is
     * reported.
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

    @Override
    public void refresh() {
        // Clears the backing list before fetching; the adapter keeps showing its rows until the
        // answer arrives.
        list.clear();
        getCartList();
    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    private void getCartList() {
        Call<List<CartData>> loginCall = RetrofitUtil.getAPIService().getCartList();
        loginCall.enqueue(new CustomerCallBack<List<CartData>>() {
            @Override
            public void onResponseResult(List<CartData> response) {
                // the view is gone (reset in onDestroyView) when the answer comes after it
                if (noResult == null) return;
                // With an empty answer the adapter is refilled from the list that refresh just
                // cleared, so it ends empty and the empty-cart picture is shown.
                if (response.size() <= 0) {
                    adapter.clear();
                    adapter.addAll(list);
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CART);
                } else {
                    noResult.setVisibility(View.GONE);
                    adapter.clear();
                    // Clears the adapter and then its data list directly before adding the new
                    // rows.
                    adapter.getData().clear();
                    list.clear();
                    list.addAll(response);
                    adapter.addAll(list);
                }
                stopLoad();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                if (noResult == null) return;
                // A failed fetch also closes any loading dialog left open by a pending action.
                dismissProgressDialog();
                stopLoad();
                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CART);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the edit bar or the normal bar from the adapter's edit state.
        if (adapter.isEdit()) {
            llEdit.setVisibility(View.VISIBLE);
            rlNormal.setVisibility(View.GONE);
        } else {
            llEdit.setVisibility(View.GONE);
            rlNormal.setVisibility(View.VISIBLE);
        }
        // Each resume refetches the cart and drops the selection, so the total restarts from 0.
        refresh();
        changeAllChecked();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onInitView, so no event reaches the fragment after its view
        // is gone.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    public boolean getEdit() {
        // Returns false before onInitView has created the adapter.
        return adapter != null ? adapter.isEdit() : false;
    }

    public void setEdit(boolean isEdit) {
        // Needs the adapter and views, so it only works after the view is built.
        adapter.setEdit(isEdit);
        if (isEdit) {
            rlNormal.setVisibility(View.GONE);
            llEdit.setVisibility(View.VISIBLE);
        } else {
            rlNormal.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.tv_go2order, R.id.tv_move2collect, R.id.tv_del})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_go2order:
                // Each checked row becomes a ProductData with product id, count, price and
                // recommender, and the ArrayList is passed as the Serializable extra productDatas.
                if (adapter.getCheckedList().size() > 0) {
                    Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                    List<ProductData> productDatas = new ArrayList<>();
                    for (CartData cartData : adapter.getCheckedList()) {
                        ProductData productData = new ProductData();
                        productData.setId(cartData.getProductId());
                        productData.setNum(cartData.getNum());
                        productData.setPrice(cartData.getPrice());
                        productData.setRecommendUserId(cartData.getRecommendUserId());
                        productDatas.add(productData);
                    }
                    intent.putExtra("productDatas", (Serializable) productDatas);
                    startActivity(intent);
                }else {
                    // Tells an empty cart apart from a cart with nothing checked.
                    if (adapter.getData().size()==0) {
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
                    String ids = "";
                    for (CartData cartData : adapter.getCheckedList()) {
                        ids += cartData.getId() + ",";
                        // Sends one collect request per checked row, using the product id and "1".
                        CommonHttp.collect(cartData.getProductId(), "1");
                    }
                    // Strips the trailing comma: cart ids 7 and 9 build "7,9," and send "7,9". The
                    // size check above guarantees there is at least one comma.
                    CommonHttp.delCart(ids.substring(0, ids.lastIndexOf(",")));
                } else {
                    if (adapter.getData().size()==0) {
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
                    // Pending edits are sent before the delete. isDelete silences their EDITCART
                    // event, and clearing isCollect lets DELCART report the delete.
                    CommonHttp.editCart(adapter.getChangedList());
                    String ids = "";
                    for (CartData cartData : adapter.getCheckedList()) {
                        ids += cartData.getId() + ",";
                    }
                    CommonHttp.delCart(ids.substring(0, ids.lastIndexOf(",")));
                }else {
                    if (adapter.getData().size()==0) {
                        ToastUtils.show("购物车为空");
                    } else {
                        ToastUtils.show("请先选择商品");
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        // Every ObjectEvent posted on the default bus must carry a LocalOprType, because any other
        // message fails this cast and a null message fails the switch.
        Constants.LocalOprType localOprType = (Constants.LocalOprType) commonEvent.getMsg();
        switch (localOprType) {
            case COLLECT:
                // Finishes a move to favorites by clearing the selection, closing the dialog and
                // refetching.
                changeAllChecked();
                dismissProgressDialog();
                ToastUtils.show("收藏成功");
                refresh();
                break;
            case EDITCART:
                // Only an edit made outside a delete clears the changed rows and reports success.
                if (!isDelete) {
                    adapter.getChangedList().clear();
                    dismissProgressDialog();
                    ToastUtils.show("编辑成功");
                    refresh();
                }
                break;
            case DELCART:
                // Skipped during a move to favorites, where COLLECT does the reporting.
                if (!isCollect) {
                    changeAllChecked();
                    dismissProgressDialog();
                    ToastUtils.show("删除成功");
                    refresh();
                }
                break;
            case ERROR:
                // A failed request closes the dialog, but isDelete and isCollect keep their
                // values.
                dismissProgressDialog();
                ToastUtils.show("操作失败，请稍后重试");
                break;
        }
    }

}
