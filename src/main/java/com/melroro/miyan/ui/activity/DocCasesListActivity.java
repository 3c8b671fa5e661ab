/*
 * Shows a one-column list of cases titled with the "name" extra and keeps the "id" extra. The
 * scroll listener lets the swipe layout respond only while the first row is fully visible. It also
 * watches for the bottom of the list against the paging fields currentPage, totalPage and
 * isLoadingMore. The swipe layout has no refresh listener registered here, and onRefresh has an
 * empty body.
 */
package com.melroro.miyan.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.ui.adapter.DocCaseListAdapter;

public class DocCasesListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.recyclderV_que)
    RecyclerView categoryRecyclerView;
    DocCaseListAdapter adapter;
    String id;
    String name;

    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    private int start = 0;
    private static final int limit = 10;
    private int currentPage = 1;
    private int totalPage = -1;
    boolean isLoadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cus_cases);
        ButterKnife.inject(this);
        this.id = getIntent().getStringExtra("id");
        this.name = getIntent().getStringExtra("name");
        // The title is the name extra followed by "的病例". A missing extra shows as "null".
        tvTitle.setText(name + "的病例");

        // The adapter is built with the application context, not the activity.
        adapter = new DocCaseListAdapter(getApplicationContext());
        categoryRecyclerView.setHasFixedSize(true);
        // A GridLayoutManager with one span lays rows out like a list. It extends
        // LinearLayoutManager, so the casts in onScrolled succeed.
        RecyclerView.LayoutManager man = new GridLayoutManager(this, 1);
        categoryRecyclerView.setLayoutManager(man);
        categoryRecyclerView.setAdapter(adapter);
        categoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Swipe-to-refresh is enabled only when row 0 is fully visible, so pulling down in
                // the middle of the list scrolls instead of refreshing.
                swiperefreshLayout.setEnabled(firstVisibleItem == 0);
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Triggers while scrolling down with the last visible row within four of the end.
                // For example, with 20 items it triggers once row 16 shows.
                if (lastVisibleItem >= (totalItemCount - 4) && dy > 0) {
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        // With the start values currentPage 1 and totalPage -1, the first trigger
                        // returns here and skips super.onScrolled.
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
}
