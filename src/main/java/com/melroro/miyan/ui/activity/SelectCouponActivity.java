/*
 * Shows the coupons handed in by the caller and marks the one whose id matches the couponId extra.
 * The tapped coupon is returned as the result. onCreate reads both extras before initData sizes
 * the panel, sets the selection flags and fills the adapter. The close button finishes without
 * setting a result.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.adapter.SeletCouponAdapter;
import com.melroro.miyan.ui.model.CouponData;

import java.util.List;

public class SelectCouponActivity extends BaseActivity {

    @InjectView(R.id.iv_close)
    ImageView ivClose;
    @InjectView(R.id.lv_list)
    ListView lvList;
    @InjectView(R.id.photo_layout)
    LinearLayout photoLayout;

    private SeletCouponAdapter adapter;
    private List<CouponData> mCouponDatas;
    private String mCouponId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        ButterKnife.inject(this);
        // The list arrives as a Serializable extra and is used as is; the selection loop and the
        // adapter both need it to be non-null.
        mCouponDatas = (List<CouponData>) getIntent().getSerializableExtra("couponDatas");
        mCouponId = getIntent().getExtras().getString("couponId");
        initData();
    }

    private void initData() {
        // The panel is pinned to the bottom and takes two thirds of windowHeight. The division
        // comes first, so a 1920-pixel window gives 1920 / 3 * 2 = 1280.
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, windowHeight / 3 * 2);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        photoLayout.setLayoutParams(relativeParams);
        // With a null or empty couponId the flags are left as they arrived. Otherwise every coupon
        // is rewritten, so only those whose id equals couponId stay selected.
        if (mCouponId !=null&&!mCouponId.equals("")){
            for (int i = 0; i < mCouponDatas.size(); i++) {
                CouponData couponData = mCouponDatas.get(i);
                if (mCouponId.equals(couponData.getId())){
                    couponData.setSelected(true);
                }else{
                    couponData.setSelected(false);
                }
            }
        }
        adapter = new SeletCouponAdapter(this);
        // Empties whatever the adapter holds before the coupons are added, so the list shows
        // exactly the passed coupons.
        adapter.getData().clear();
        adapter.addAll(mCouponDatas);
        lvList.setAdapter(adapter);

        adapter.setOnItemClickLitener(new SeletCouponAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(CouponData data, int position) {
                // The coupon is read from the adapter at the tapped position and returned under
                // "coupon" on the intent that started this screen, with RESULT_OK.
                SelectCouponActivity.this.getIntent().putExtra("coupon",(CouponData) adapter.getData().get(position));
                SelectCouponActivity.this.setResult(RESULT_OK,SelectCouponActivity.this.getIntent());
                finish();
            }
        });

    }


    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }
}
