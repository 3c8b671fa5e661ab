/*
 * Shows an order confirmation screen for a product list passed in the launching Intent, fetches
 * confirmation data from the server and submits the order. onCreate binds views, sets up the list
 * and the points listeners, then sends the confirmOrder request, whose response fills the address,
 * products, coupon hint and user points through initData. Three prices are kept: mBasePrice is the
 * product sum, mTotalPrice is that sum less any coupon, and mFinalPrice is mTotalPrice less
 * points. The address, coupon and payment screens report back through onActivityResult, and a
 * non-cancelled return from payment opens the order detail and closes this screen.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.ConfirmOrderAdapter;
import com.melroro.miyan.ui.model.AddressData;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.ConfirmOrderData;
import com.melroro.miyan.ui.model.CouponData;
import com.melroro.miyan.ui.model.OrderDetailData;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.ui.model.SubmitOrderData;
import com.melroro.miyan.ui.model.UserData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

import retrofit2.Call;

public class ConfirmOrderActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.rl_location)
    RelativeLayout rlLocation;
    @InjectView(R.id.lv_list)
    ListView lvList;
    @InjectView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @InjectView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @InjectView(R.id.et_msg)
    EditText etMsg;
    @InjectView(R.id.tv_total_product)
    TextView tvTotalProduct;
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.tv_my_integral)
    TextView tvMyIntegral;
    @InjectView(R.id.ck_use_integral)
    CheckBox ckUseIntegral;
    @InjectView(R.id.et_use_integral_num)
    EditText etUseIntegralNum;
    @InjectView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.ll_new_add)
    LinearLayout llNewAdd;

    private ConfirmOrderAdapter adapter;
    private List<ProductData> mProductDatas;
    private ConfirmOrderData mConfirmOrderData;
    private AddressData mAddressData;
    private UserData mUserData;
    private CouponData mCouponData;
    /**
     * Equals mBasePrice until a coupon is accepted; points are deducted from this value.
     */
    private double mTotalPrice;
    /**
     * Coupon checks and coupon deductions both start from this sum, so choosing another coupon
     * replaces the earlier discount instead of adding to it.
     */
    private double mBasePrice;
    private double mFinalPrice;
    private String mOrderId;
    /**
     * Sent with the order and handed back to the coupon picker; it stays null while no coupon is
     * chosen.
     */
    private String mCouponId;

    private static final String TAG = "ConfirmOrderActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.inject(this);
        // The launching Intent must carry a serialized List of ProductData under this key; the
        // unchecked cast relies on that, and the same list is posted to the server in
        // getConfirmData.
        mProductDatas = (List<ProductData>) getIntent().getSerializableExtra("productDatas");

        initView();

        // This local object wraps the passed products only so the first product's recommender id
        // can be read before any response. The server response replaces it in getConfirmData.
        mConfirmOrderData = new ConfirmOrderData();
        mConfirmOrderData.setProductList(mProductDatas);

        //推荐人信息
        String supplierId = mConfirmOrderData.getProductList().get(0).getRecommendUserId();
        Log.d("LD","订单：-------------："+supplierId);
        getConfirmData();
    }


    private void initView() {
        tvTitle.setText("确认订单");
        adapter = new ConfirmOrderAdapter(this);
        lvList.setAdapter(adapter);

        // Ticking the box only reveals the points field; prices change through the text watcher,
        // which the clearing below also fires.
        ckUseIntegral.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etUseIntegralNum.setVisibility(View.VISIBLE);
                } else {
                    etUseIntegralNum.setVisibility(View.GONE);
                    // No points are sent unticked, so none stay in the price either.
                    etUseIntegralNum.setText("");
                }
            }
        });

        etUseIntegralNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The user and the rate come with the order data; before it nothing is computed.
                if (mUserData == null) {
                    return;
                }
                // An empty field means no points, so the final price falls back to the total after
                // any coupon.
                if (etUseIntegralNum.getText().toString() == null || etUseIntegralNum.getText().toString().trim().equals("")) {
                    mFinalPrice = mTotalPrice;
                    tvFinalPrice.setText(getResourcesString(R.string.txt_price, "" + mFinalPrice));
                } else {
                    // The rate is the money value of one point, read as a string from the user
                    // part of the response and parsed again on each change.
                    double rate = Double.parseDouble(mConfirmOrderData.getUser().getIntegralDiscount());
                    int nowIntegral = Integer.parseInt(etUseIntegralNum.getText().toString());
                    //积分最大使用数：抵扣不超过总价
                    int max = (int) Math.floor(CommonUtils.double2double(mTotalPrice / rate));

                    // When the entry exceeds the balance, setText below runs this watcher again
                    // synchronously with the balance as text. That nested run rewrites mFinalPrice
                    // and may cut the field back to the maximum, so the price line set afterwards
                    // shows the nested result.
                    if (mUserData.getIntegral() < nowIntegral) {
                        ToastUtils.show("您共拥有" + mUserData.getIntegral() + "积分");
                        if (mUserData.getIntegral() == 0) {
                            mFinalPrice = mTotalPrice;
                        } else {
                            mFinalPrice = mTotalPrice - CommonUtils.double2double(mUserData.getIntegral() * rate);
                        }
                        etUseIntegralNum.setText(mUserData.getIntegral()+"");
                        etUseIntegralNum.setSelection(etUseIntegralNum.getText().toString().length());
                        tvFinalPrice.setText(getResourcesString(R.string.txt_price, "" + mFinalPrice));
                        // The nested run of this watcher has handled the clamped value.
                        return;
                    }
                    // Continuing the example with 1000 points owned: typing 600 is cut back to
                    // 500, giving a final price of 50 - 50 = 0, while typing 200 gives 50 - 20 =
                    // 30.
                    if (nowIntegral > max) {

                        ToastUtils.show("您最多使用" + max + "积分");
                        etUseIntegralNum.setText(max+"");
                        etUseIntegralNum.setSelection(etUseIntegralNum.getText().toString().length());
                        mFinalPrice = CommonUtils.double2double(mTotalPrice - CommonUtils.double2double(max * rate));
                        tvFinalPrice.setText(getResourcesString(R.string.txt_price, "" + mFinalPrice));
                    } else {
                        mFinalPrice = CommonUtils.double2double(mTotalPrice - CommonUtils.double2double(nowIntegral * rate));
                        tvFinalPrice.setText(getResourcesString(R.string.txt_price, "" + mFinalPrice));

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取订单信息
     */
    private void getConfirmData() {
        showProgressDialog();
        // The products from the Intent are posted unchanged; the response brings the address,
        // user, coupons and product list that initData displays.
        Call<ConfirmOrderData> loginCall = RetrofitUtil.getAPIService().confirmOrder(mProductDatas);
        loginCall.enqueue(new CustomerCallBack<ConfirmOrderData>() {
            @Override
            public void onResponseResult(ConfirmOrderData response) {
                dismissProgressDialog();
                mConfirmOrderData = response;
                initData();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On failure only the dialog is closed, so mUserData stays null, the points
                // watcher does nothing and no price is shown.
                dismissProgressDialog();

            }
        });

    }

    private void initData() {
        mAddressData = mConfirmOrderData.getAddress();
        initAddressData();
        initProductData();
        if (mConfirmOrderData.getCouponList() != null && mConfirmOrderData.getCouponList().size() > 0) {
            tvCouponName.setText("有优惠券可用");
        } else {
            tvCouponName.setText("暂无优惠券");
        }
        // mUserData is assigned after initProductData, so the points watcher becomes active only
        // once the product sum exists.
        mUserData = mConfirmOrderData.getUser();
        tvMyIntegral.setText(getResourcesString(R.string.txt_integral, mUserData.getIntegral()));
    }

    private void initAddressData() {
        if (mAddressData == null) {
            rlLocation.setVisibility(View.GONE);
            llNewAdd.setVisibility(View.VISIBLE);
        } else {
            rlLocation.setVisibility(View.VISIBLE);
            llNewAdd.setVisibility(View.GONE);
            tvName.setText(getResourcesString(R.string.txt_receiver, mAddressData.getName()));
            tvPhone.setText(mAddressData.getPhone());
            // The full address joins the province, city, district and street strings with no
            // separator; submitOrder builds the same string for the order.
            String addstr = mAddressData.getProvinceName() + mAddressData.getCityName() + mAddressData.getDistrictName() + mAddressData.getAddress();
            tvAddress.setText(getResourcesString(R.string.txt_address, addstr));

        }
    }

    /**
     * 商品的信息
     */
    private void initProductData() {
        List<ProductData> productDatas = mConfirmOrderData.getProductList();

        // The adapter is emptied first so that filling it again cannot duplicate rows.
        adapter.getData().clear();
        adapter.addAll(productDatas);
        mTotalPrice = 0;
        mBasePrice = 0;
        int totalHeight = 0;
        int totalCount = adapter.getCount();
        for (int i = 0; i < totalCount; i++) {
            // Each row is built without a recycled view and measured with unspecified specs (0,
            // 0), so its natural height can be added to the total.
            View listItem = adapter.getView(i, null, lvList);
            ProductData productData = (ProductData) adapter.getData().get(i);
            mTotalPrice += CommonUtils.getPriceProduct(productData.getDiscountPrice(), productData.getPrice(), productData.getNum(), productData.getDiscountStatus());
            mTotalPrice = CommonUtils.double2double(mTotalPrice);
            // This is written on every pass, so after the loop mBasePrice equals the full rounded
            // sum.
            mBasePrice = mTotalPrice;
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        // Points typed before the response arrived were skipped by the watcher, so any already in
        // the field are deducted here at the user's rate.
        if (etUseIntegralNum.getText().toString().trim() == null || etUseIntegralNum.getText().toString().trim().equals("")) {
            mFinalPrice = mTotalPrice;
        } else {
            mFinalPrice = CommonUtils.double2double(mTotalPrice - CommonUtils.double2double(Double.parseDouble(etUseIntegralNum.getText().toString()) * Double.parseDouble(mConfirmOrderData.getUser().getIntegralDiscount())));
        }

        tvFinalPrice.setText(getResourcesString(R.string.txt_price, "" + mFinalPrice));

        tvTotalProduct.setText(getResourcesString(R.string.txt_total_product, mConfirmOrderData.getBuyNum()));
        tvTotalPrice.setText(getResourcesString(R.string.txt_price, "" + mTotalPrice));

        ViewGroup.LayoutParams params = lvList.getLayoutParams();
        // The list is made tall enough for every row plus the dividers between rows. For example,
        // three rows of 100 px with 2 px dividers give 300 + 2 * 2 = 304 px.
        params.height = totalHeight + (lvList.getDividerHeight() * (adapter.getCount() - 1));
        lvList.setLayoutParams(params);
    }

    @OnClick({R.id.tv_submit, R.id.rl_location, R.id.ll_new_add, R.id.rl_coupon})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_submit:
                submitOrder();
                break;
            case R.id.rl_location:
            case R.id.ll_new_add:
                intent.setClass(this, AddressListActivity.class);
                startActivityForResult(intent, Constants.REQUEST_ADDRESS_CODE);
                break;
            case R.id.rl_coupon:
                // With no coupons the row does nothing; otherwise the picker receives the coupon
                // list and the current coupon id.
                if (mConfirmOrderData.getCouponList() != null && mConfirmOrderData.getCouponList().size() > 0) {
                    intent.setClass(this, SelectCouponActivity.class);
                    intent.putExtra("couponDatas", (Serializable) mConfirmOrderData.getCouponList());
                    intent.putExtra("couponId", mCouponId);
                    // The request code 117 matches the coupon case in onActivityResult.
                    startActivityForResult(intent, 117);
                }
                break;
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Submission is blocked when there is no address or the address has no id; the address
        // comes from the response or from the address list.
        if (mAddressData == null || mAddressData.getId() == null) {
            ToastUtils.show("请先选择地址！");
        } else {

            showProgressDialog();

            SubmitOrderData submitOrderData = new SubmitOrderData();
            submitOrderData.setProvinceId(mAddressData.getProvinceId());
            submitOrderData.setAddress(mAddressData.getProvinceName() + mAddressData.getCityName() + mAddressData.getDistrictName() + mAddressData.getAddress());
            submitOrderData.setReceiverName(mAddressData.getName());
            submitOrderData.setReceiverPhone(mAddressData.getPhone());
            submitOrderData.setCouponId(mCouponId);
            // Points are sent only while the box is ticked, as the trimmed text of the field.
            if (ckUseIntegral.isChecked()) {
                submitOrderData.setUseIntegral(etUseIntegralNum.getText().toString().trim());
            }
            submitOrderData.setLeaveMessage(etMsg.getText().toString().trim());
            submitOrderData.setProductList(mConfirmOrderData.getProductList());
            Call<OrderDetailData> loginCall = RetrofitUtil.getAPIService().submitOrder(submitOrderData);
            loginCall.enqueue(new CustomerCallBack<OrderDetailData>() {
                @Override
                public void onResponseResult(OrderDetailData response) {
                    dismissProgressDialog();
                    // After a successful submit, the user info is requested again with the
                    // logged-in user's id, and the payment screen then opens with the new order
                    // id.
                    CommonHttp.getUserInfo(MyApplication.userData.getId());
                    mOrderId = response.getId();
                    Intent intent = new Intent(ConfirmOrderActivity.this, SelectPayActivity.class);
                    // The payment screen receives the displayed price text, so it includes
                    // whatever formatting txt_price adds.
                    intent.putExtra("totalPrice",tvFinalPrice.getText().toString());
                    intent.putExtra("orderId",mOrderId);
                    startActivityForResult(intent,Constants.REQUEST_ORDER_PAY);
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // The error body goes to the adapter to mark products in the list; choosing a
                    // new address clears those marks.
                    adapter.setErrorProducts(errorMsg);
                    adapter.notifyDataSetChanged();
                    dismissProgressDialog();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result except cancelled is handled, and data is read without a null check, so each
        // child screen must return an Intent that carries its extra.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case Constants.REQUEST_ADDRESS_CODE:
                    //选择地址返回
                    mAddressData = (AddressData) data.getSerializableExtra("addressData");
                    initAddressData();
                    //清除订单中的错误
                    adapter.setErrorProducts(null);
                    adapter.notifyDataSetChanged();
                    break;
                case 117:
                    //选择优惠券返回
                    mCouponData = (CouponData) data.getSerializableExtra("coupon");
                    // For example, a base of 120 with a coupon priced 20 and a minimum of 100 is
                    // accepted and gives a total of 100; a base of 80 is refused with a toast.
                    if(mBasePrice >= mCouponData.getMinPrice()){
                        // Clearing the points field fires the watcher with the old total and
                        // leaves the field empty. The check below therefore takes its first
                        // branch, and the final price becomes the new total.
                        etUseIntegralNum.setText("");
                        tvCouponName.setText(mCouponData.getName());
                        mCouponId = mCouponData.getId();
                        // The coupon price is parsed as a whole number and subtracted from
                        // mBasePrice, not from mTotalPrice, so a second coupon replaces the first.
                        mTotalPrice = mBasePrice - Integer.parseInt(mCouponData.getPrice());
                        tvTotalPrice.setText(getResourcesString(R.string.txt_price,"" +mTotalPrice));
                        if(etUseIntegralNum.getText().toString().trim() == null || etUseIntegralNum.getText().toString().trim().equals("") ){

                            mFinalPrice = mTotalPrice;

                        }else {

                            mFinalPrice = CommonUtils.double2double(mTotalPrice - CommonUtils.double2double(Double.parseDouble(etUseIntegralNum.getText().toString()) * Double.parseDouble(mConfirmOrderData.getUser().getIntegralDiscount())));
                        }

                        tvFinalPrice.setText(getResourcesString(R.string.txt_price, "" + mFinalPrice));
                    }else {
                        ToastUtils.show("不能使用");
                    }
                    break;
                case Constants.REQUEST_ORDER_PAY:
                    // A non-cancelled return from payment opens the detail of the order just
                    // created, then finishes this screen so that back does not return here.
                    Intent intent = new Intent(this, OrderDetailActivity.class);
                    intent.putExtra("orderId",mOrderId);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
