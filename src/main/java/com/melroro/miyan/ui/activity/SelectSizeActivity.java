/*
 * Shows a product's spec choices as a bottom panel two thirds of the window high, with a price,
 * stock and quantity for the spec in use. Every spec of the good becomes a tag in a FlowLayout;
 * tapping one swaps mProductData and redraws both the tags and the detail fields. The quantity
 * text is changed by the minus and plus buttons and read back as an int whenever it is needed.
 * Add-to-cart sends a request through CommonHttp and waits for an ObjectEvent on EventBus; buy-now
 * opens ConfirmOrderActivity. Closing returns the chosen id and quantity to the caller.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.GoodDetailData;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.ui.widget.FlowLayout;
import com.melroro.miyan.ui.widget.TagLayout;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.DenisyUtil;
import com.melroro.miyan.utils.MyImageLoader;
import com.melroro.miyan.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 商品规格对话框
 */
public class SelectSizeActivity extends BaseActivity {
    @InjectView(R.id.iv_pic)
    ImageView ivPic;
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_store)
    TextView tvStore;
    @InjectView(R.id.tv_selected)
    TextView tvSelected;
    @InjectView(R.id.fl_size_container)
    FlowLayout flSizeContainer;
    @InjectView(R.id.iv_minuts_num)
    ImageView ivMinutsNum;
    @InjectView(R.id.et_num)
    TextView etNum;
    @InjectView(R.id.iv_add_num)
    ImageView ivAddNum;
    @InjectView(R.id.tv_add2cart)
    TextView tvAdd2cart;
    @InjectView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @InjectView(R.id.photo_layout)
    RelativeLayout photoLayout;
    /**
     * Good whose product list supplies the spec tags, read from the "good" extra.
     */
    private GoodDetailData mGoodData;
    /**
     * Spec currently shown; replaced when a tag is tapped.
     */
    private ProductData mProductData;
    private MyImageLoader myImageLoader;
    /**
     * Id of the highlighted tag, kept equal to mProductData's id after each change.
     */
    private String mSelectedId;
    private String mSelectedSize;
    /**
     * Quantity written into etNum by initData; updated from etNum before a redraw.
     */
    private int mProductNum;

    /**
     * Expects serializable extras "good" and "product" and an int "productNum". ButterKnife.inject
     * must run after setContentView so the views exist. initSize runs before initData, though
     * neither reads what the other sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_size);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        mGoodData = (GoodDetailData) getIntent().getSerializableExtra("good");
        mProductData = (ProductData) getIntent().getSerializableExtra("product");
        mProductNum = getIntent().getExtras().getInt("productNum");
        mSelectedId = mProductData.getId();
        mSelectedSize = mProductData.getSpec();

        myImageLoader = new MyImageLoader(R.drawable.pic_default);
        // Integer division happens first, so a 1000-pixel window gives 333 * 2 = 666 pixels, not
        // 667.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, windowHeight / 3 * 2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        photoLayout.setLayoutParams(layoutParams);
        initSize();
        initData();
    }

    /**
     * Clears and rebuilds all tags on each call, so repeated calls never stack duplicates. Nothing
     * is added when the product list is empty, but the container width is still set.
     */
    private void initSize() {
        flSizeContainer.removeAllViews();
        // Container width is the window width less 20 dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(windowWidth - DenisyUtil.dip2px(20), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mGoodData.getProduct().size() > 0) {
            for (final ProductData productData : mGoodData.getProduct()) {
                TagLayout tagLayout = new TagLayout(this);
                tagLayout.setName(productData.getSpec());
                tagLayout.setLarge(false);
                tagLayout.setPadding(10, 10, 10, 10);
                FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                tagLayout.setLayoutParams(layoutParams);
                // The tag whose id matches mSelectedId gets the selected background; the rest get
                // the plain one.
                if (productData.getId().equals(mSelectedId)) {
                    tagLayout.setSpecBg(true);
                } else {
                    tagLayout.setSpecBg(false);
                }
                tagLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // etNum is read first because initData rewrites etNum from mProductNum.
                        // Without this, a quantity changed with the plus or minus buttons would
                        // revert when the spec changes. A non-numeric text throws here.
                        mProductNum = Integer.parseInt(etNum.getText().toString());
                        // mProductData becomes the tapped product when its id is found in the
                        // good's list; otherwise it keeps its old value.
                        for (ProductData product : mGoodData.getProduct()) {
                            if (product.getId().equals(productData.getId())) {
                                mProductData = productData;
                            }
                        }
                        mSelectedId = mProductData.getId();
                        mSelectedSize = mProductData.getSpec();
                        // Rebuilding replaces every tag, including the one whose listener is
                        // running, so the highlight follows the new selection.
                        initSize();
                        initData();
                    }
                });
                flSizeContainer.addView(tagLayout);
            }
        }

        flSizeContainer.setLayoutParams(params);
    }

    /**
     * Fills the panel from mProductData. The stock and selected-spec texts are formatted string
     * resources that take the stock number and the spec name.
     */
    private void initData() {
        etNum.setText(mProductNum + "");
        myImageLoader.displayImage(mProductData.getThumbnailImg(), ivPic);
        CommonUtils.setPrice(this, tvPrice, mProductData.getDiscountPrice(), mProductData.getPrice(), mProductData.getDiscountStatus());
        tvStore.setText(getResourcesString(R.string.txt_store,mProductData.getStockNum()));
        tvSelected.setText( getResourcesString(R.string.txt_selected, mSelectedSize));
    }

    /**
     * Unregistering here pairs with the register in onCreate, so a finished screen no longer gets
     * events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_add2cart, R.id.tv_buy_now, R.id.iv_close, R.id.iv_minuts_num, R.id.iv_add_num})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cart requests identify the spec with setProductId, while buy-now below uses setId.
            case R.id.tv_add2cart:
                // A null userData means no login, so the login screen opens instead.
                if (MyApplication.userData != null) {
                    ProductData productData = new ProductData();
                    productData.setProductId(mProductData.getId());
                    productData.setNum(Integer.parseInt(etNum.getText().toString()));
                    productData.setRecommendUserId(MyApplication.userData.getMyDoctorId());
                    List<ProductData> productDataArrayList = new ArrayList<>();
                    productDataArrayList.add(productData);
                    // The outcome arrives later through helloEventBus; the screen stays open until
                    // ADDCART is received.
                    CommonHttp.addToCart(productDataArrayList);
                } else {
                    CommonUtils.go2Login(this);
                }

                break;
            case R.id.tv_buy_now:
                if (MyApplication.userData != null) {
                    Intent intent = new Intent(this, ConfirmOrderActivity.class);
                    ProductData productData = new ProductData();
                    productData.setId(mProductData.getId());
                    productData.setNum(Integer.parseInt(etNum.getText().toString()));
                    productData.setRecommendUserId(MyApplication.userData.getMyDoctorId());
                    List<ProductData> productDataArrayList = new ArrayList<>();
                    productDataArrayList.add(productData);
                    // The list is passed as a Serializable extra under "productDatas".
                    intent.putExtra("productDatas", (Serializable) productDataArrayList);
                    startActivity(intent);
                } else {
                    CommonUtils.go2Login(this);
                }

                break;
            // Writes the chosen id and quantity into the launching intent and returns it as the
            // result, so the caller can read "productId" and "productNum".
            case R.id.iv_close:
                getIntent().putExtra("productId", mSelectedId);
                getIntent().putExtra("productNum", Integer.parseInt(etNum.getText().toString()));
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            case R.id.iv_minuts_num:
                // The stock number is passed with the direction, and CommonUtils.changeNum edits
                // etNum's text directly.
                CommonUtils.changeNum(Constants.TYPE_NUM_MINUTS, etNum,mProductData.getStockNum());
                break;
            case R.id.iv_add_num:
                CommonUtils.changeNum(Constants.TYPE_NUM_ADD, etNum,mProductData.getStockNum());
                break;
        }

    }

    /**
     * Runs on the main thread because it touches views. Any ObjectEvent posted while the screen is
     * registered arrives here, not only replies to this screen's request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        // getMsg() is cast to LocalOprType, so an event carrying another type throws here. Enum
        // values other than ADDCART and ERROR are ignored.
        switch ((Constants.LocalOprType) commonEvent.getMsg()) {

            // A successful add also returns the selection, the same way closing the panel does,
            // then finishes.
            case ADDCART:
                ToastUtils.show("宝贝已在购物车等您~");
                getIntent().putExtra("productId", mSelectedId);
                getIntent().putExtra("productNum", Integer.parseInt(etNum.getText().toString()));
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            // On failure the panel stays open so the user can retry.
            case ERROR:
                ToastUtils.show("添加购物车失败");
                break;
        }

    }

}
