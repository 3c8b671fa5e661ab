/*
 * Shows a bottom-aligned panel listing four payment options, marks the one named by the incoming
 * "selected" extra, and hands the tapped option's name back to the caller. onCreate injects the
 * views and reads the extra, then initData builds the list, sizes the panel and wires the item
 * click. The click handler writes the choice into the launching intent and finishes with
 * RESULT_OK.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.adapter.SeletPayAdapter;
import com.melroro.miyan.ui.model.PayData;

import java.util.ArrayList;
import java.util.List;

public class SelectPayModeActivity extends BaseActivity {


    @InjectView(R.id.lv_list)
    ListView lvList;
    @InjectView(R.id.photo_layout)
    LinearLayout photoLayout;
    @InjectView(R.id.iv_close)
    ImageView ivClose;
    private SeletPayAdapter adapter;
    private List<PayData> payDataList;
    /**
     * Option name passed in by the caller; it is matched against the four option names to decide
     * which row starts selected.
     */
    private String mSelected;


    @OnClick({R.id.iv_close})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_pay_mode);
        // Views must be injected and mSelected read before initData, which uses both.
        ButterKnife.inject(this);
        mSelected = getIntent().getExtras().getString("selected");
        initData();
    }

    private void initData() {
        payDataList = new ArrayList<>();

        PayData balance = new PayData();
        balance.setName("余额");
        PayData alipay = new PayData();
        alipay.setName("支付宝");
        PayData wechat = new PayData();
        wechat.setName("微信");
        PayData unionPay = new PayData();
        unionPay.setName("银联");
        // Only the entry whose name equals mSelected is marked selected; if it equals none of the
        // four, no setSelected call is made on any entry.
        switch (mSelected) {
            case "余额":
                balance.setSelected(true);
                alipay.setSelected(false);
                wechat.setSelected(false);
                unionPay.setSelected(false);
                break;
            case "支付宝":
                balance.setSelected(false);
                alipay.setSelected(true);
                wechat.setSelected(false);
                unionPay.setSelected(false);
                break;
            case "微信":
                balance.setSelected(false);
                alipay.setSelected(false);
                wechat.setSelected(true);
                unionPay.setSelected(false);
                break;
            case "银联":
                balance.setSelected(false);
                alipay.setSelected(false);
                wechat.setSelected(false);
                unionPay.setSelected(true);
                break;
        }

        // Rows appear as balance, wechat, alipay, unionPay, which differs from the switch order
        // above, and the clicked position indexes this list order.
        payDataList.add(balance);
        payDataList.add(wechat);
        payDataList.add(alipay);
        payDataList.add(unionPay);
        // The integer division runs first, so a windowHeight of 1000 gives 333 * 2 = 666 pixels,
        // and the panel is anchored to the parent's bottom.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, windowHeight / 3 * 2);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        photoLayout.setLayoutParams(layoutParams);
        adapter = new SeletPayAdapter(this);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The chosen name overwrites the "selected" extra on the same intent that launched
                // this screen, and that intent is returned as the result.
                getIntent().putExtra("selected", ((PayData) adapter.getData().get(position)).getName());
                setResult(RESULT_OK,getIntent());
                finish();
            }
        });
        // Emptying the adapter's rows first keeps the four options from being appended to any rows
        // it already holds.
        adapter.getData().clear();
        adapter.addAll(payDataList);
        lvList.setAdapter(adapter);
    }
}
