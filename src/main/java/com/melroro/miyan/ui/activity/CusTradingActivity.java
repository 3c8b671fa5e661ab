package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.adapter.MessTradingInfoAdapter;

/**
 * Screen for negotiated returns and refunds. Pull-to-refresh and load-more are wired to the scroll
 * position, and the bottom button opens ReturnGoodsActivity.
 */
public class CusTradingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;
    @InjectView(R.id.recyclderV_que)
    RecyclerView categoryRecyclerView;
    MessTradingInfoAdapter adapter;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    private int start = 0; // 开始条数
    private static final int limit = 10; // 每一页个数
    private int currentPage = 1; // current page
    private int totalPage = -1;// total page;
    @InjectView(R.id.btoom)
    RelativeLayout btoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cus_activity_trading_infos);
        ButterKnife.inject(this);
        tvTitle.setText("协商退货退款");
        adapter=new MessTradingInfoAdapter(getApplicationContext());
        categoryRecyclerView.setHasFixedSize(true);
        LinearLayoutManager man=new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecyclerView.setLayoutManager(man);
        categoryRecyclerView.setAdapter(adapter);
        // Each scroll event does two things: it gates pull-to-refresh and it checks whether the
        // list has reached the load-more zone.
        categoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int firstVisibleItem = ((LinearLayoutManager) recyclerView
                        .getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh is allowed only while the first row is fully visible, so a
                // downward drag mid-list scrolls the list instead. An empty list reports -1, which
                // disables it.
                swiperefreshLayout.setEnabled(firstVisibleItem == 0);
                int lastVisibleItem = ((LinearLayoutManager) recyclerView
                        .getLayoutManager())
                        .findLastVisibleItemPosition();
                int totalItemCount =
                        recyclerView.getLayoutManager().getItemCount();

                // Load-more zone: the last visible row is within four of the end and the user is
                // scrolling down (dy > 0). With 10 items, rows 6 to 9 qualify.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    // Only the first scroll event in the zone passes this flag.
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        if (currentPage > totalPage) {
                            return;
                        }
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }
    @Override
    public void onRefresh() {

    }
    boolean isLoadingMore=false;

    @OnClick({R.id.textV_tradignCan, R.id.textV_tradign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.textV_tradignCan:
                break;
            case R.id.textV_tradign:
                Intent i=new Intent(CusTradingActivity.this,ReturnGoodsActivity.class);
                startActivity(i);
                break;
        }
    }
}
