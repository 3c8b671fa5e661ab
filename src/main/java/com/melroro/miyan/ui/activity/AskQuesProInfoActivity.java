/*
 * Shows one item passed in the launching intent under the key "data": its content text, its
 * creation date formatted by Tools.long2StringF, and its images in a grid built from a
 * comma-separated string.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.adapter.GridImageAdapter;
import com.melroro.miyan.ui.model.ProDocListItemData;
import com.melroro.miyan.ui.widget.Tools;

import java.util.Arrays;
import java.util.List;

public class AskQuesProInfoActivity extends BaseActivity {
    @InjectView(R.id.gridV_quegridView)
    GridView gridVQuegridView;
    GridImageAdapter gridAdapter;
    @InjectView(R.id.textV_queIfoCont)
    TextView textVQueIfoCont;
    @InjectView(R.id.textV_queIfoDate)
    TextView textVQueIfoDate;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    ProDocListItemData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_ques_infos);
        ButterKnife.inject(this);
        tvTitle.setText("详情页");
        // The fields below are read straight from this extra, so the launching intent must carry a
        // ProDocListItemData.
        data = (ProDocListItemData) getIntent().getSerializableExtra("data");
        textVQueIfoCont.setText(data.getContent());
        textVQueIfoDate.setText(Tools.long2StringF(data.getCreateDate()));
        // Each comma-separated piece becomes one grid entry, so "a.jpg,b.jpg" gives two.
        // Arrays.asList wraps the array in a fixed-size list.
        String[] img = data.getImgs().split(",");
        List<String> list = Arrays.asList(img);
        gridAdapter = new GridImageAdapter(getApplicationContext(), list);
        gridVQuegridView.setAdapter(gridAdapter);
    }
}
