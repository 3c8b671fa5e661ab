/*
 * Shows a paged list of system messages. onCreate marks one fixed chat conversation as read, wires
 * the title bar and list, and loads the first page through getSysMess. Reaching the last row while
 * the list is idle advances the shared start offset by 10 and loads again. Pull-to-refresh resets
 * start to 0 and empties the adapter, and the title-bar button sends a clear request. The fields
 * start and scrollPostion are shared by the scroll listener, onRefresh and the network callbacks.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.MessSystemAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.TradingListData;
import com.melroro.miyan.ui.model.TradingListItemData;
import com.melroro.miyan.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class MessSytemListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    LinearLayoutManager man;
    @InjectView(R.id.recyclderV_que)
    RecyclerView categoryRecyclerView;
    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    MessSystemAdapter adapter;
    /**
     * Holds the page most recently returned by the server and is replaced on each non-empty
     * response; its items reach the screen only through adapter.addAll.
     */
    ArrayList<TradingListItemData> list;
    /**
     * start is the offset sent as the "start" parameter and moves in steps of 10. scrollPostion is
     * the last visible adapter position, updated on every scroll and compared with the item count
     * to detect the end of the list.
     */
    private int start = 0, scrollPostion = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess_logistics);
        // Must follow setContentView, because the injector needs the layout's ids to resolve the
        // swipe layout, list and title views.
        ButterKnife.inject(this);
        swiperefreshLayout.setOnRefreshListener(this);
        // Opening the screen marks every message in the conversation with this fixed id as read;
        // the null check skips that step when no conversation is returned.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("0e01f7b141d211e6977a408d5c2f86e6");
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }

        tvTitle.setText("系统消息");
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("清空消息");
        list = new ArrayList<>();
        adapter = new MessSystemAdapter(getApplicationContext());
        // The list is still empty here, so nothing is added; rows arrive later from getSysMess.
        adapter.addAll(list);
        categoryRecyclerView.setHasFixedSize(true);
        man = new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecyclerView.setLayoutManager(man);
        categoryRecyclerView.setAdapter(adapter);
        getSysMess();
        categoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 10 rows loaded, scrolling until position 9 is the last visible
                    // row gives 9 + 1 == 10. start then goes from 0 to 10 and the next page is
                    // requested.
                    if (scrollPostion + 1 == adapter.getItemCount()) {
                        start = start + 10;
                        getSysMess();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollPostion = ((LinearLayoutManager) categoryRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Pull-to-refresh is allowed only while row 0 is fully visible, so a downward
                // swipe further down the list scrolls instead of triggering onRefresh.
                boolean enable = man.findFirstCompletelyVisibleItemPosition() == 0 ? true : false;
                swiperefreshLayout.setEnabled(enable);
            }
        });
        tvRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClearMess();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Paging is reset and the adapter emptied before loading, so the first page replaces the
        // old rows instead of being appended to them.
        start = 0;
        adapter.clear();
        getSysMess();
    }

    void getSysMess() {
        Log.d("LD", "----->获取系统消息列表");
        // The spinner shows for every load, including end-of-list loads, and both callbacks hide
        // it again.
        swiperefreshLayout.setRefreshing(true);
        Map<String, String> map = new HashMap<>();
        map.put("start", "" + start);
        Call<TradingListData> getCodeCall = RetrofitUtil.getAPIService().getSystem(map);
        getCodeCall.enqueue(new CustomerCallBack<TradingListData>() {
            @Override
            public void onResponseResult(TradingListData response) {
                dismissProgressDialog();
                swiperefreshLayout.setRefreshing(false);
                // A non-empty page is appended. An empty page means the offset ran past the end,
                // so start moves back by 10. For example, with start 20 and no rows returned, the
                // next end-of-list scroll requests 20 again instead of 30.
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
                // A failure only hides the spinners; start keeps the value the scroll listener
                // already advanced it to.
                dismissProgressDialog();
                swiperefreshLayout.setRefreshing(false);
            }
        });
    }

    private void ClearMess() {
        Log.d("LD", "----->清空系统消息列表");
        // Sends the clear request with the fixed argument "2". On success the local rows are
        // dropped and a toast is shown, while the error callback does nothing.
        Call<String> getCodeCall = RetrofitUtil.getAPIService().clearMess("2");
        getCodeCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                ToastUtils.show("已成功");
                adapter.clear();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
            }
        });
    }
}
