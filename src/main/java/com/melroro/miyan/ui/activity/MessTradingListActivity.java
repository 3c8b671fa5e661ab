/*
 * Shows a paged list of trading messages. It follows the same flow as the system list, with
 * different request and adapter types and no clear button. onCreate marks one fixed conversation
 * read, init wires the list and its end-of-list paging, and getTradingList fetches the page at the
 * current start offset. Scrolling to the last row while idle adds 10 to start and loads again.
 * Pull-to-refresh resets start to 0 and empties the adapter first.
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
import com.melroro.miyan.ui.adapter.MessTradingAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.TradingListData;
import com.melroro.miyan.ui.model.TradingListItemData;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class MessTradingListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    LinearLayoutManager man;
    @InjectView(R.id.recyclderV_que)
    RecyclerView categoryRecyclerView;
    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    MessTradingAdapter adapter;
    ArrayList<TradingListItemData> list;
    /**
     * start is the request offset in steps of 10; scrollPostion is the last visible position,
     * refreshed on every scroll event.
     */
    private int start = 0, scrollPostion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_logistics);
        ButterKnife.inject(this);
        swiperefreshLayout.setOnRefreshListener(this);
        // Marks every message in the conversation with this fixed id as read; nothing happens when
        // no conversation is returned.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("06df4bef41d211e6977a408d5c2f86e6");
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        // init must run before getTradingList, because the callback appends to the adapter that
        // init creates.
        init();
        getTradingList();
    }

    private void init() {
        tvTitle.setText("交易消息");
        list = new ArrayList<>();
        adapter = new MessTradingAdapter(getApplicationContext());
        adapter.addAll(list);
        categoryRecyclerView.setHasFixedSize(true);
        man = new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecyclerView.setLayoutManager(man);
        categoryRecyclerView.setAdapter(adapter);
        categoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The next page is requested only when the list stops on its last row. For
                    // example, 20 rows with position 19 last visible moves start from 10 to 20.
                    if (scrollPostion + 1 == adapter.getItemCount()) {
                        start = start + 10;
                        getTradingList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollPostion = ((LinearLayoutManager) categoryRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Swipe refresh stays enabled only while the first row is fully visible, so
                // pulling down mid-list scrolls instead of reloading.
                boolean enable = man.findFirstCompletelyVisibleItemPosition() == 0 ? true : false;
                swiperefreshLayout.setEnabled(enable);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resetting start and clearing the adapter before the request makes the fetched first page
        // replace the current rows.
        start = 0;
        adapter.clear();
        getTradingList();
    }

    void getTradingList() {
        swiperefreshLayout.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("start", "" + start);
        Call<TradingListData> getCodeCall = RetrofitUtil.getAPIService().getTrading(map);
        getCodeCall.enqueue(new CustomerCallBack<TradingListData>() {
            @Override
            public void onResponseResult(TradingListData response) {
                dismissProgressDialog();
                swiperefreshLayout.setRefreshing(false);
                // An empty page undoes the earlier +10 so the same offset is retried at the next
                // end-of-list scroll. start never drops below 0 because of the start > 0 check.
                if (response != null && response.getData() != null) {
                    list = response.getData();
                    if (list.size() > 0) {
                        adapter.addAll(list);
                    } else {
                        if (start > 0) {
                            start = start - 10;
                        }
                    }
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On error the spinners are hidden and start is left unchanged.
                dismissProgressDialog();
                swiperefreshLayout.setRefreshing(false);
            }
        });

    }
}
