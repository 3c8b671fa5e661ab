/*
 * Shows the user's browsing history as a two-column grid with pull-to-refresh and load-more
 * paging, and lets the user clear it. getGoodList fetches one page from the offset in start. Its
 * callback advances currentPage and start and either replaces or appends the adapter's items,
 * while flag keeps a second fetch from starting while one is in flight. The scroll listener
 * triggers appends near the end until totalPage is reached. onRefresh, also run after a successful
 * clear, resets paging to the first page.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.GoodsListAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.GoodData;
import com.melroro.miyan.ui.model.GsonGoodData;
import com.melroro.miyan.ui.widget.MarginDecoration;
import com.melroro.miyan.utils.CommonUtils;

import retrofit2.Call;

public class GoodHistoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.iv_right_image)
    ImageView ivRightImage;
    private GoodsListAdapter adapter;
    /**
     * Offset sent to the server; after a successful load it is (currentPage - 1) * limit, so 0,
     * 10, 20 and so on.
     */
    private int start = 0;
    private static final int limit = 10;
    private int currentPage = 1;
    /**
     * Stays -1 until a non-empty page arrives, which makes currentPage > totalPage true and blocks
     * load-more before the first results.
     */
    private int totalPage = -1;
    /**
     * True when no request is in flight; getGoodList does nothing while it is false.
     */
    private boolean flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_history);
        ButterKnife.inject(this);
        initView();
        srlList.setProgressViewOffset(false, 0,
                30);
        srlList.setRefreshing(true);
        getGoodList(false);
    }

    protected void initView() {
        tvTitle.setText("浏览记录");
        ivRightImage.setVisibility(View.GONE);
        tvRightText.setVisibility(View.VISIBLE);
        tvRightText.setText("清空记录");
        noResult.setVisibility(View.GONE);
        srlList.setOnRefreshListener(this);
        rvList.setLayoutManager(new GridLayoutManager(GoodHistoryActivity.this, 2));
        rvList.addItemDecoration(new MarginDecoration(GoodHistoryActivity.this));
        rvList.setHasFixedSize(true);
        adapter = new GoodsListAdapter(GoodHistoryActivity.this, windowWidth);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new GoodsListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(GoodData data, int position) {
                Intent intent = new Intent(GoodHistoryActivity.this, GoodDetailActivity.class);
                intent.putExtra("productId", data.getProductId());
                startActivity(intent);
            }
        });
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rvList, int dx, int dy) {
                // The casts hold because GridLayoutManager extends LinearLayoutManager.
                // Pull-to-refresh is allowed only while the first item is fully visible, so a
                // downward drag lower in the list scrolls instead of refreshing.
                int firstVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                srlList.setEnabled(firstVisibleItem == 0);
                int lastVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = rvList.getLayoutManager().getItemCount();
                // Loading starts once the last visible item is within four of the end while
                // scrolling down. With 23 items on the server, totalPage is 3; after the third
                // page currentPage is 4, so later scrolls return here.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    // 到达底部时，
                    if (currentPage > totalPage) {
                        return;
                    }
                    getGoodList(true);
                }
                super.onScrolled(rvList, dx, dy);
            }
        });

    }

    /**
     * @param refresh 是否刷新false刷新，true加载下一页
     */
    private void getGoodList(final boolean refresh) {
        if (flag) {
            flag = false;
            Call<GsonGoodData> loginCall = RetrofitUtil.getAPIService().getBrowsingHistoryList(start + "");
            loginCall.enqueue(new CustomerCallBack<GsonGoodData>() {
                @Override
                public void onResponseResult(GsonGoodData response) {
                    // Paging advances on every success, even an empty page; after the first page
                    // currentPage is 2 and start is 10.
                    currentPage++;
                    start = (currentPage - 1) * limit;
                    flag = true;
                    if (response.getData().size() <= 0) {
                        // An empty first page clears the list and shows the no-result view; an
                        // empty appended page adds nothing.
                        if (!refresh) {
                            adapter.clear();
                            adapter.addAll(response.getData());
                            CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                        }
                    } else {
                        if (!refresh) {
                            noResult.setVisibility(View.GONE);
                            adapter.getData().clear();
                            adapter.clear();
                        }
                        // Ceiling of total over limit: a total of 23 gives 23 / 10 = 2, plus 1 for
                        // the remainder, so 3 pages, while a total of 20 gives exactly 2.
                        totalPage = response.getTotal() % limit == 0 ? response.getTotal() / limit : response.getTotal() / limit + 1;
                        adapter.addAll(response.getData());
                    }
                    stopLoad();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // flag is released on failure too, or no later fetch could start; the
                    // no-result view is shown even when an appended page fails.
                    stopLoad();
                    flag = true;
                    dismissProgressDialog();
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                }
            });
        }

    }
    @Override
    public void onRefresh() {
        srlList.setRefreshing(true);
        start = 0;
        currentPage = 1;
        getGoodList(false);
    }
    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    @OnClick(R.id.tv_right_text)
    public void onClick() {
      ClearBrowsingHistory();
    }

    /**
     * 清空浏览历史记录
     */
    void ClearBrowsingHistory(){
        Call<String> loginCall = RetrofitUtil.getAPIService().ClearHistory();
        loginCall.enqueue(new CustomerCallBack<String>() {
            @Override
            public void onResponseResult(String response) {
                LD("清空浏览记录：" + response);
                onRefresh();
            }

            @Override
            public void onResponseError(BaseData err, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
}
