/*
 * Shows the detail of one case whose id arrives in the launching intent. onCreate sets the title
 * and calls getCaserInfo, which shows a progress dialog and fetches the item by id. On reply it
 * fills the content text and, for content type "3", fills the grid with the images listed in
 * resourceUrl. Both callbacks dismiss the dialog.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.GridImageAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.CaserListItemData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 详情页
 */
public class CaserInfoActivity extends BaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.gridV_quegridView)
    GridView gridVQuegridView;
    @InjectView(R.id.textV_queIfoCont)
    TextView textVQueIfoCont;

    GridImageAdapter gridAdapter;
    List<String> iamgeList;
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caser_info);
        ButterKnife.inject(this);

       tvTitle.setText("详情页");

        // The id extra is read once here and is used only by getCaserInfo.
        id = getIntent().getStringExtra("id");
        getCaserInfo();

    }

    void getCaserInfo() {
        showProgressDialog();
        RetrofitUtil.getAPIService().getCaserInfo(id).enqueue(new CustomerCallBack<CaserListItemData>() {
            @Override
            public void onResponseResult(CaserListItemData data) {
                dismissProgressDialog();
                textVQueIfoCont.setText(data.getContent());
                // 图片病例：resourceUrl 中逗号分隔的图片
                if ("3".equals(data.getContentType())) {
                    // split(",") turns "a.jpg,b.jpg" into two entries, and Arrays.asList gives a
                    // fixed-size list backed by that array; other content types leave the grid
                    // without an adapter.
                    iamgeList = Arrays.asList(data.getResourceUrl().split(","));
                    gridAdapter = new GridImageAdapter(getApplicationContext(), iamgeList);
                    gridVQuegridView.setAdapter(gridAdapter);
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
    @NonNull
    private List<String> testData() {
        List<String> iamgeList = new ArrayList<>();
        iamgeList.add("http://img1.3lian.com/2015/a2/246/d/58.jpg");
        iamgeList.add("http://img1.imgtn.bdimg.com/it/u=2843449816,1938708421&fm=21&gp=0.jpg");
        iamgeList.add("http://f2.dn.anqu.com/down/ZDVmZg==/allimg/1301/60-130130114527.jpg");
        iamgeList.add("http://img1.3lian.com/2015/a2/246/d/58.jpg");
        iamgeList.add("http://f2.dn.anqu.com/down/ZDVmZg==/allimg/1301/60-130130114527.jpg");
        iamgeList.add("http://img1.imgtn.bdimg.com/it/u=2843449816,1938708421&fm=21&gp=0.jpg");
        return iamgeList;
    }

}
