/*
 * Shows the user's points total, taken from the "integral" intent extra, above a paged list of
 * point records fetched by the offset in start. onCreate calls init to wire the list, the refresh
 * listener and the scroll listener, then getIntegral loads the first page. When scrolling comes to
 * rest on the last item while isRef is set, start moves forward by 10 and the next page is
 * appended. Pull-to-refresh empties the list and starts again at offset 0.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.CusIntegralListAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.IntegralListData;
import com.melroro.miyan.ui.model.IntegralListItemData;
import com.melroro.miyan.utils.CommonUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class MyIntegralActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.integal_num)
    TextView integalNum;
    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;
    @InjectView(R.id.integal_recyler)
    RecyclerView integalRecyler;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;


    /**
     * Offset of the next page, sent as a string and moved in steps of 10.
     */
    private int start = 0;

    CusIntegralListAdapter adapter;

    /**
     * Last visible adapter position, updated on every scroll.
     */
    private int scrollPostion = 0;
    /**
     * Set by onScrolled when the last item is not visible; each successful reply clears it, and
     * only a later scroll sets it again.
     */
    boolean isRef;

    ArrayList<IntegralListItemData> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_integral);
        ButterKnife.inject(this);
        init();
        getIntegral();
    }


    /**
     * Appends three fixed sample records through the list field, so init must already have created
     * list and adapter.
     */
    void TestData() {
        IntegralListItemData id0 = new IntegralListItemData();
        id0.setCreateDate(System.currentTimeMillis());
        id0.setTitle("购买了一直狗狗获得100积分");
        id0.setValue("100");
        IntegralListItemData id1 = new IntegralListItemData();
        id1.setCreateDate(System.currentTimeMillis());
        id1.setTitle("购买了一直狗狗获得1000积分");
        id1.setValue("1000");


        IntegralListItemData id2 = new IntegralListItemData();
        id2.setCreateDate(System.currentTimeMillis());
        id2.setTitle("购买了一直狗狗获得1100积分");
        id2.setValue("1100");


        list.add(id0);
        list.add(id1);
        list.add(id2);
        adapter.addAll(list);


    }

    private void init() {
        tvTitle.setText("积分");

        String integral = getIntent().getStringExtra("integral");
        integalNum.setText(integral);


        list = new ArrayList<>();
        adapter = new CusIntegralListAdapter(this);
        integalRecyler.setHasFixedSize(true);
        swiperefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager man = new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        integalRecyler.setLayoutManager(man);
        integalRecyler.setAdapter(adapter);

        integalRecyler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {


                    // Example: with 10 items, last visible position 9 and isRef set, 9 + 1 equals
                    // 10, so start goes from 0 to 10 and the next page is requested.
                    if (scrollPostion + 1 == adapter.getItemCount() && isRef) {
                        start = start + 10;
                        getIntegral();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollPostion = ((LinearLayoutManager) integalRecyler.getLayoutManager()).findLastVisibleItemPosition();
                if (scrollPostion < adapter.getItemCount() - 1) {
                    isRef = true;
                }
            }
        });

    }

    void getIntegral() {
        Call<IntegralListData> loginCall = RetrofitUtil.getAPIService().getIntegral(start + "");
        // The spinner is shown for every page request, including scroll-triggered ones.
        swiperefreshLayout.setRefreshing(true);
        loginCall.enqueue(new CustomerCallBack<IntegralListData>() {
            @Override
            public void onResponseResult(IntegralListData response) {
                isRef = false;
                // list is replaced by the reply's page rather than added to.
                list = response.getData();
                LD(start + " 我的积分明细：" + list.size());
                if (list.size() > 0) {
                    adapter.addAll(list);
                } else {
                    // An empty page moves the offset back 10, so the next scroll to the end asks
                    // for the same offset again.
                    if (start > 0) {
                        start = start - 10;
                    }

                }

                swiperefreshLayout.setRefreshing(false);
                // The placeholder appears only when nothing at all has been loaded.
                if (adapter.getItemCount() <= 0) {
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                }

            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On failure only the spinner stops; start keeps its advanced value.
                swiperefreshLayout.setRefreshing(false);

            }

        });
    }

    @Override
    public void onRefresh() {

        list.clear();
        adapter.clear();
        // start is reset before getIntegral because the request reads it.
        start = 0;

        getIntegral();
    }
}
