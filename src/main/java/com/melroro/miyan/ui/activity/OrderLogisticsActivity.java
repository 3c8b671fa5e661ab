/*
 * Shows the shipping details of one order. onCreate reads the "orderId" extra and passes it to
 * getExpress, which shows a progress dialog and queues an express request through the Retrofit API
 * service. On success the callback fills the courier state, company, tracking number and phone
 * views, loads the thumbnail with Glide, and gives the list of tracking steps to an
 * OrderLogisticsAdapter on the ListView. On error it only dismisses the dialog, so the views keep
 * their layout defaults.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.OrderLogisticsAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.ExpressData;
import com.melroro.miyan.ui.model.ExpressDetailData;

import java.util.List;

import retrofit2.Call;

/**
 * 订单-物流
 */

public class OrderLogisticsActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.ologistics_icon)
    ImageView ologisticsIcon;
    @InjectView(R.id.ologistics_state)
    TextView ologisticsState;
    @InjectView(R.id.ologistics_name)
    TextView ologisticsName;
    @InjectView(R.id.ologistics_number)
    TextView ologisticsNumber;
    @InjectView(R.id.ologistics_tel)
    TextView ologisticsTel;
    @InjectView(R.id.rv_list)
    ListView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_logistics);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout; before this call every annotated field is still null.
        ButterKnife.inject(this);
        tvTitle.setText(getResourcesString(R.string.order_logistices));
        // getStringExtra yields null when the extra is absent, and that value is passed to the
        // request unchanged.
        String id = getIntent().getStringExtra("orderId");
        Log.d("LD", "货流：" + id);
        getExpress(id);
    }

    void getExpress(String id) {
        showProgressDialog();
        Call<ExpressData> loginCall = RetrofitUtil.getAPIService().getExpress(id);
        loginCall.enqueue(new CustomerCallBack<ExpressData>() {
            @Override
            public void onResponseResult(ExpressData response) {
                // Both callbacks dismiss the dialog first, so it closes whatever the outcome.
                dismissProgressDialog();

                ologisticsState.setText("物流信息");
                ologisticsName.setText(response.getExpressCompany());
                ologisticsNumber.setText(response.getExpressNumber());
                ologisticsTel.setText(response.getExpressPhone());
                String path = response.getThumbnailImg();
                // Glide is tied to this activity's lifecycle; default_error is shown while the
                // image loads and stays if the path fails to load.
                Glide.with(OrderLogisticsActivity.this)
                        .load(path)
                        .placeholder(R.drawable.default_error)
                        .error(R.drawable.default_error)
                        .crossFade()
                        .into(ologisticsIcon);

                List<ExpressDetailData> data = response.getData();
                Log.d("LD", "物流流程:" + data.size());

                // A zero divider height removes the separators, so the step rows sit directly
                // against each other.
                rvList.setDividerHeight(0);
                // Each response builds a new adapter over the returned list, replacing any earlier
                // one instead of appending to it.
                OrderLogisticsAdapter timelineAdapter = new OrderLogisticsAdapter(OrderLogisticsActivity.this, data);
                rvList.setAdapter(timelineAdapter);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

}
