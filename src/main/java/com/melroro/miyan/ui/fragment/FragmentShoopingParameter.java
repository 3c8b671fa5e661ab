/*
 * Shows a product's parameters (name, brand, spec, description and remarks) in a fragment whose
 * views ButterKnife fills when onInitView inflates the layout. onViewCreated then gathers data
 * from two sources: the product from the static DocShopInfoActivity.mProductData and the goods
 * details from the "goodData" argument. initUI copies both into the text views. Both sources have
 * to be set before the view is created, because initUI reads them directly.
 */
package com.melroro.miyan.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.DocShopInfoActivity;
import com.melroro.miyan.ui.model.GoodDetailData;
import com.melroro.miyan.ui.model.ProductData;

public class FragmentShoopingParameter extends BaseFragment {
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_brand)
    TextView tvBrand;
    @InjectView(R.id.tv_size)
    TextView tvSize;
    @InjectView(R.id.tv_desc)
    TextView tvDesc;
    @InjectView(R.id.tv_remark)
    TextView tvRemark;
    @InjectView(R.id.ll_param)
    LinearLayout llParam;
    private ProductData mProductData;

    private GoodDetailData mGoodData;

    @Override
    public View onInitView(LayoutInflater inflater, @Nullable ViewGroup container) {

        View view = inflater.inflate(R.layout.fragmentshoppingparameter, container, false);
        // Injection has to happen here, before onViewCreated, because initUI writes through the
        // injected fields.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is a static field, so DocShopInfoActivity must have filled it before this
        // fragment's view is created.
        mProductData = DocShopInfoActivity.mProductData;
        // Whoever creates the fragment has to put a serializable GoodDetailData into its arguments
        // under "goodData".
        mGoodData = (GoodDetailData) getArguments().getSerializable("goodData");
        initUI();
    }

    private void initUI() {
        tvName.setText(mProductData.getName());
        tvBrand.setText(mGoodData.getBrand());
        tvSize.setText(mProductData.getSpec());
        tvDesc.setText(mGoodData.getDescription());
        tvRemark.setText(mGoodData.getRemarks());

        // Before the first layout pass llParam's height is still 0, so the measurement is deferred
        // to a layout callback.
        ViewTreeObserver vto = llParam.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so it runs once, after
                // llParam has been measured.
                llParam.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Log.e("hahahahaha","FragmentShoopingParameter "+   llParam.getHeight());
                llParam.getWidth();
            }
        });
    }

}
