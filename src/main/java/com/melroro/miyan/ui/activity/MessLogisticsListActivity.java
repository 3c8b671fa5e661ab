/*
 * Shows the logistics message list with offset paging: each request asks the server for entries
 * starting at start, and non-empty pages are appended to the adapter. Stopping a scroll on the
 * last item advances start by 10 and loads again. Pull-to-refresh resets start to 0 and clears the
 * adapter first. Opening the screen marks one fixed chat conversation as read.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.MessLogisticsAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.ExpressListData;
import com.melroro.miyan.ui.model.ExpressListItmeData;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;

import retrofit2.Call;

public class MessLogisticsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.recyclderV_que)
    RecyclerView categoryRecyclerView;

    //物流消息列表
    ArrayList<ExpressListItmeData> list;
    MessLogisticsAdapter adapter;


    //下拉刷新组件
    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;


    //滑到底部加载数据
    private int scrollPostion = 0;
    LinearLayoutManager man;
    /**
     * Offset sent to getExpress. It moves in steps of 10 and is rolled back when a page comes back
     * empty.
     */
    private int start = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_logistics);
        ButterKnife.inject(this);
        swiperefreshLayout.setOnRefreshListener(this);


        //进入页面时清空未读消息
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("13896efd41d211e6977a408d5c2f86e6");
        if (conversation != null) {
            //设置为已读
            conversation.markAllMessagesAsRead();
        }


        init();
        getLogisticesList();

    }

    private void init() {
        tvTitle.setText("物流消息");

        list = new ArrayList<>();

        adapter = new MessLogisticsAdapter(getApplicationContext());
        // The list is still empty here, so the adapter has no items until the first response
        // arrives.
        adapter.addAll(list);

        categoryRecyclerView.setHasFixedSize(true);
        man = new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecyclerView.setLayoutManager(man);
        categoryRecyclerView.setAdapter(adapter);


        /**
         * 滑动监听
         */
        categoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 items loaded, stopping with position 9 as the last visible
                // gives 9 + 1 == 10, so start goes from 0 to 10 and the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollPostion + 1 == adapter.getItemCount()) {
                    start = start + 10;
                    getLogisticesList();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //获取列表最后一个item的位置
                scrollPostion = ((LinearLayoutManager)
                        categoryRecyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();

                //更改下拉刷新是否可用
                swiperefreshLayout.setEnabled((man.findFirstCompletelyVisibleItemPosition() == 0) ? true : false);

            }
        });


    }


    /**
     * 请求物流消息数据
     */
    void getLogisticesList() {
        // The spinner is shown for scroll-triggered page loads too, not just for pull-to-refresh,
        // and both callbacks hide it.
        swiperefreshLayout.setRefreshing(true);
        Call<ExpressListData> getCodeCall = RetrofitUtil.getAPIService().getExpress(start);
        getCodeCall.enqueue(new CustomerCallBack<ExpressListData>() {

            @Override
            public void onResponseResult(ExpressListData response) {
                dismissProgressDialog();
                swiperefreshLayout.setRefreshing(false);
                if (response != null) {
                    if (response.getData() != null) {
                        list = (ArrayList<ExpressListItmeData>) response.getData();
                        if (list.size() > 0) {
                            adapter.addAll(list);
                        } else {
                            // An empty page means the end was reached, so start returns to its
                            // previous value, e.g. from 20 back to 10. The next scroll to the
                            // bottom then asks for the same offset again.
                            if (start > 0) {
                                start = start - 10;
                            }
                        }
                    }
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
                swiperefreshLayout.setRefreshing(false);
            }
        });

    }


    @Override
    public void onRefresh() {
        start = 0;
        // Clearing before the request leaves the list empty until page 0 arrives, and it stays
        // empty if the request fails.
        adapter.clear();
        getLogisticesList();
    }
}
