/*
 * Shows the user's collected articles in a paged, searchable list with pull-to-refresh and an
 * un-collect button on each item. onCreate binds the views, registers with EventBus and loads the
 * first page. Scrolling near the end appends more pages, while pull-to-refresh or the search key
 * starts again from page one with the current search text. Every load goes through getArticleList,
 * which the flag field guards so that only one request runs at a time, and which advances start
 * and currentPage after each success. Un-collect sends its request through CommonHttp, and the
 * result arrives as an ObjectEvent in oprEventBus.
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
import com.melroro.miyan.ui.adapter.ArticleCollectAdapter;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.ArticleData;
import com.melroro.miyan.ui.model.ArticleInfoData;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 文章收藏
 */
public class ArticleCollectListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page size, used both to compute the next start offset and to derive totalPage from the
     * server's total.
     */
    private static final int limit = 10;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Offset sent to the server. After each successful response it becomes limit*(currentPage-1):
     * 10 after the first page, 20 after the second.
     */
    private int start = 0;
    /**
     * Number of the next page to fetch. It starts at 1 and goes up by one on each successful
     * response.
     */
    private int currentPage = 1;
    /**
     * While this is -1, the scroll check currentPage > totalPage is always true, so no load-more
     * runs until a non-empty response sets it.
     */
    private int totalPage = -1;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    private ArticleCollectAdapter adapter;
    /**
     * True while no request is in flight. getArticleList ignores calls while it is false, so
     * repeated scroll events cannot stack requests.
     */
    private boolean flag = true;
    /**
     * Item and adapter position of the last un-collect click, kept because the result arrives
     * later through oprEventBus and not through a callback here.
     */
    private ArticleInfoData mArticleData;
    private int mIndex;
    @InjectView(R.id.et_search_info_ar)
    EditText etSearchInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_collect);
        ButterKnife.inject(this);
        // Registration must come before any un-collect so that the result event reaches
        // oprEventBus. onDestroy undoes it.
        EventBus.getDefault().register(this);
        initView();
        srlList.setProgressViewOffset(false, 0, 30);
        // Shows the spinner at once and loads page one as a replacing load, not an append.
        srlList.setRefreshing(true);
        getArticleList(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops EventBus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    protected void initView() {
        tvTitle.setText("文章收藏");
        noResult.setVisibility(View.GONE);
        srlList.setOnRefreshListener(this);
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleCollectAdapter(this);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new ArticleCollectAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(ArticleInfoData inforData, int p) {
                Intent it = new Intent(ArticleCollectListActivity.this, CusAskQuesInfoActivity.class);
                it.putExtra("id", inforData.getId());
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
            }

            @Override
            public void onCancleCollectClick(ArticleInfoData inforData, int p) {
                showProgressDialog();
                mArticleData = inforData;
                // Saved before the request because oprEventBus later removes the row at mIndex.
                mIndex = p;
                CommonHttp.unCollect(inforData.getId());
            }
        });
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //设置对应的enabled，进行swipeRefreshLayout和recyclerView滑动冲突的解决
                int layportion = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh is enabled only while the first item is fully visible, so
                // scrolling back up inside the list is not taken as a refresh gesture.
                srlList.setEnabled(layportion == 0);
                //判断是否滑动到最后一个item
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int lastItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // Loads more when scrolling down with the last visible item within four of the
                // end; with 10 items that happens once position 6 shows. The flag guard in
                // getArticleList absorbs the repeated scroll events.
                if (lastItem >= totalItemCount - 4 && dy > 0) {
                    //当前页是否大于总页数
                    if (currentPage > totalPage) {
                        return;
                    }
                    getArticleList(true);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        etSearchInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either the IME send action or an Enter key starts a search. event can be null,
                // hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    hideKeyboard();
                    // Resets paging and reloads with the entered text as the filter.
                    onRefresh();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * refresh true appends the next page; false replaces the list contents, as on the first load,
     * pull-to-refresh or a search.
     */
    private void getArticleList(final boolean refresh) {
        if (flag) {
            flag = false;
            Call<ArticleData> loginCall = RetrofitUtil.getAPIService().
                    getMyCollectArticle(start, etSearchInfo.getText().toString());
            loginCall.enqueue(new CustomerCallBack<ArticleData>() {

                @Override
                public void onResponseResult(ArticleData response) {
                    // Paging advances even when the page comes back empty.
                    currentPage = currentPage + 1;
                    start = limit * (currentPage - 1);
                    flag = true;
                    // An empty page on a replacing load clears the list and shows the empty-state
                    // view. An empty page while appending leaves the list and totalPage as they
                    // were.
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
                        // Ceiling division: a total of 25 gives 25/10 = 2 with remainder 5, so 3
                        // pages, while a total of 20 gives exactly 2.
                        totalPage = response.getTotal() % limit == 0 ?
                                response.getTotal() / limit : response.getTotal() / limit + 1;
                        adapter.addAll(response.getData());
                    }
                    stopLoad();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // Releases the guard so a later scroll or refresh can retry. start and
                    // currentPage are unchanged, so the same page is requested again.
                    flag = true;
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                    dismissProgressDialog();
                    stopLoad();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        srlList.setRefreshing(true);
        // Restarts from the first page using the current search text. If a request is still in
        // flight, getArticleList ignores the call.
        start = 0;
        currentPage = 1;
        getArticleList(false);
    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        // The event message is cast to LocalOprType. Only UNCOLLECT and ERROR show a toast, and
        // every event closes the progress dialog first.
        Constants.LocalOprType oprType = (Constants.LocalOprType) commonEvent.getMsg();
        switch (oprType) {
            case UNCOLLECT:
                ToastUtils.show("取消成功");
                // Removes the row at the position saved when un-collect was clicked, then notifies
                // the adapter of the removal and of the full change.
                adapter.getData().remove(mIndex);
                adapter.notifyItemRemoved(mIndex);
                adapter.notifyDataSetChanged();
                break;
            case ERROR:
                ToastUtils.show("操作失败，请稍后重试");
                break;
        }
    }
}
