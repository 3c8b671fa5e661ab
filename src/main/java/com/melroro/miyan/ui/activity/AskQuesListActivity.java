/*
 * Shows the question list with offset paging in steps of 10, pull-to-refresh, and load-more once
 * scrolling stops on the last item. onScrolled records the last visible position and re-arms
 * isMore, and onScrollStateChanged uses that position to ask for the next page. getASKList sends
 * the current start offset and appends the returned page to the adapter. onResume and onRefresh
 * both reset start to 0 and clear the adapter, so each return to the foreground reloads from page
 * one.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.AskQuestionListAdapter;
import com.melroro.miyan.ui.model.AskListData;
import com.melroro.miyan.ui.model.AskListItemData;
import com.melroro.miyan.ui.model.BaseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class AskQuesListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;
    @InjectView(R.id.recyclderV_que)
    RecyclerView categoryRecyclerView;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    AskQuestionListAdapter adapter;
    /**
     * Holds only the last response page, replaced on each success, not the full list shown.
     */
    ArrayList<AskListItemData> list;
    LinearLayoutManager man;
    private int start = 0;
    /**
     * Set false when a page comes back empty. onScrolled sets it true again whenever the last
     * visible item is not the final one.
     */
    boolean isMore = true;
    /**
     * Last visible adapter position, updated on every scroll and read when scrolling stops.
     */
    private int scrollPostion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_ques_list);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        tvTitle.setText("提问列表");
        list = new ArrayList<AskListItemData>();
        adapter = new AskQuestionListAdapter(this);
        categoryRecyclerView.setHasFixedSize(true);
        man = new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecyclerView.setLayoutManager(man);
        categoryRecyclerView.setAdapter(adapter);
        swiperefreshLayout.setOnRefreshListener(this);
        categoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Asks for more only after scrolling comes to rest on the final item; with 20
                // items that means position 19 is the last visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollPostion + 1 == adapter.getItemCount()) {
                    Log.d("LD", "最后-------请求");
                    if (isMore) {
                        // The offset advances before the request, and getASKList's callbacks step
                        // it back if the page is empty or fails.
                        start = start + 10;
                        getASKList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollPostion = ((LinearLayoutManager) categoryRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (scrollPostion < adapter.getItemCount() - 1)
                    isMore = true;
                // Pull-to-refresh is enabled only while the first item is fully visible, so
                // scrolling up inside the list does not trigger a refresh.
                swiperefreshLayout.setEnabled(man.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("LD", "请求问题列表第onResume");
        if (list.size() > 0)
            list.clear();
        // Each resume, including the first one after onCreate, reloads page one into an emptied
        // adapter.
        start = 0;
        adapter.clear();
        getASKList();
    }

    @Override
    public void onRefresh() {
        Log.d("LD", "请求问题列表第onRefresh：");
        start = 0;
        adapter.clear();
        getASKList();
    }

    void getASKList() {
        Log.d("LD", "请求问题列表第：" + start);
        Map<String, String> map = new HashMap<String, String>();
        // The offset is sent as a string value under the key start.
        map.put("start", start + "");
        // The spinner shows for every request, including load-more.
        swiperefreshLayout.setRefreshing(true);
        Call<AskListData> getCodeCall = RetrofitUtil.getAPIService().getAskList(map);
        getCodeCall.enqueue(new CustomerCallBack<AskListData>() {

            @Override
            public void onResponseResult(AskListData response) {
                dismissProgressDialog();
                swiperefreshLayout.setRefreshing(false);
                list = response.getData();
                Log.d("LD", "提问列表:" + list.size());
                if (list.size() > 0)
                    adapter.addAll(list);
                else {
                    isMore = false;
                    // Steps back the offset that was just advanced. For example, start 30
                    // returning nothing goes back to 20, so a later load-more asks for 30 again.
                    start = start - 10;
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
                swiperefreshLayout.setRefreshing(false);
                // A failed page undoes its +10, so reaching the end again asks for it again.
                if (start > 0)
                    start = start - 10;
            }
        });
    }

}
