/*
 * Lists the user's favourite products page by page, with pull-to-refresh, loading more on scroll,
 * a search box and removal of favourites. getCollectList requests the page at offset start with
 * the current search text. start, currentPage, totalPage and flag are shared by it, onRefresh and
 * the scroll listener, and flag allows only one request in flight. Removing a favourite calls
 * CommonHttp.unCollect and the outcome arrives as an ObjectEvent on the EventBus, which is why the
 * activity registers in onCreate and unregisters in onDestroy.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.ProductCollectAdapter;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.GsonProductData;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 商品收藏
 */
public class ProductCollectListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.et_search_info_pro)
    EditText etSearchInfo;
    /**
     * Offset sent to the server; after each successful page it becomes (currentPage - 1) * limit,
     * so once page 2 has loaded it is 20.
     */
    private int start = 0;
    /**
     * Page size assumed locally for offsets and page counts; it is not sent with the request.
     */
    private static final int limit = 10;
    private int currentPage = 1;
    /**
     * Stays -1 until a non-empty page reports a total, so scroll loading is blocked until then
     * (currentPage 1 > -1).
     */
    private int totalPage = -1;
    private ProductCollectAdapter adapter;
    /**
     * False while a request is in flight; both callbacks set it back, so overlapping loads are
     * dropped, not queued (a refresh is sent once the pending page answers).
     */
    private boolean flag = true;
    /**
     * The item whose un-collect is pending, kept until the EventBus reply; a second tap before the
     * reply overwrites it.
     */
    private ProductData mProductData;
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_collect);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        initView();
        // Places the refresh spinner between 0 and 30 pixels from the top.
        srlList.setProgressViewOffset(false, 0, 30);
        srlList.setRefreshing(true);
        // false means the response replaces the list; true, as used on scroll, appends to it.
        getCollectList(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void initView() {
        tvTitle.setText("商品收藏");
        noResult.setVisibility(View.GONE);
        srlList.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProductCollectAdapter(this);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new ProductCollectAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(ProductData data, int position) {
                Intent intent = new Intent(ProductCollectListActivity.this, GoodDetailActivity.class);
                intent.putExtra("productId", data.getId());
                startActivity(intent);
            }

            @Override
            public void onCancleCollectClick(ProductData data, int position) {
                showProgressDialog();
                mProductData = data;
                mIndex = position;
                // No result is handled here; the dialog is dismissed and the list updated in
                // oprEventBus.
                CommonHttp.unCollect(data.getId());
            }
        });
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh is enabled only while the first item is fully visible, so
                // pulling down mid-list scrolls instead of refreshing.
                srlList.setEnabled(firstVisibleItem == 0);

                // 最后一条可见的item的索引
                int lastVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findLastVisibleItemPosition();
                // 已加载的item总数
                int totalItemCount = rvList.getLayoutManager().getItemCount();

                // Fires when scrolling down within the last four items, e.g. with 10 loaded, last
                // visible index 6 gives 6 >= 6; repeat triggers while a page loads are dropped by
                // flag.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    // With a total of 25 and limit 10, totalPage is 3, so loading stops once
                    // currentPage reaches 4.
                    if (currentPage > totalPage) {
                        return;
                    }
                    getCollectList(true);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        etSearchInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击发送或回车键
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // The search submit reloads from the first page, so the typed text filters
                    // results from offset 0.
                    hideKeyboard();
                    onRefresh();
                    return true;
                }
                // Other editor actions fall through to the default handling.
                return false;
            }
        });
    }

    private void getCollectList(final boolean refresh) {
        if (flag) {
            flag = false;
            // Captures the offset at send time; if onRefresh resets start meanwhile, the callback
            // discards this answer and sends the new request.
            final int from = start;
            Call<GsonProductData> loginCall = RetrofitUtil.getAPIService().getMyCollectProduct(start, etSearchInfo.getText().toString());
            loginCall.enqueue(new CustomerCallBack<GsonProductData>() {
                @Override
                public void onResponseResult(GsonProductData response) {
                    // A refresh or search made while this page was pending is sent now.
                    if (start != from) {
                        flag = true;
                        getCollectList(false);
                        return;
                    }
                    currentPage++;
                    // After the first page currentPage is 2 and start is 10.
                    start = (currentPage - 1) * limit;
                    flag = true;
                    // An empty page on a replacing load clears the list and shows the empty view;
                    // on an appending load nothing is shown, though the offsets above have already
                    // advanced.
                    if (response.getData().size() <= 0) {
                        if (!refresh) {
                            adapter.clear();
                            adapter.addAll(response.getData());
                            CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                        }
                    } else {
                        if (!refresh) {
                            noResult.setVisibility(View.GONE);
                            adapter.clear();
                        }
                        // Rounds total / limit up: 25 gives 3 and 20 gives 2.
                        totalPage = (response.getTotal() % limit == 0) ? (response.getTotal() / limit) : ((response.getTotal() / limit) + 1);
                        adapter.addAll(response.getData());

                    }
                    stopLoad();

                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // The offsets are not advanced on error, so the next load asks for the same
                    // page again.
                    flag = true;
                    dismissProgressDialog();
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                    stopLoad();
                }
            });
        }
    }

    /**
     * Also used for search submits, so the current search text applies from the first page. If a
     * page request is in flight, only the offsets reset here and the load starts when it answers.
     */
    @Override
    public void onRefresh() {
        srlList.setRefreshing(true);
        start = 0;
        currentPage = 1;
        getCollectList(false);
    }

    private void stopLoad() {
        // Only hides the swipe spinner; the progress dialog is closed separately.
        srlList.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        // The event's message is cast to Constants.LocalOprType; values other than UNCOLLECT and
        // ERROR only dismiss the dialog.
        switch ((Constants.LocalOprType) commonEvent.getMsg()) {
            case UNCOLLECT:
                ToastUtils.show("取消成功");
                // Removes the saved item by object rather than by position, then redraws every
                // row.
                adapter.getData().remove(mProductData);
                adapter.notifyDataSetChanged();
                break;
            case ERROR:
                ToastUtils.show("操作失败，请稍后重试");
                break;
        }
    }
}
