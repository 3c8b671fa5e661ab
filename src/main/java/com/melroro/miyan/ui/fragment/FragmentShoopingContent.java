/*
 * Shows a product's comments in a RecyclerView, fetched page by page from the API service.
 * onViewCreated reads the product id, sets up the list and its scroll listener in initUI, and
 * requests the first page. Scrolling near the end posts a delayed getEvaluates(true) for the next
 * page. The scroll listener and the network callbacks share start, currentPage, totalPage,
 * isLoadingMore and answerFlag as the paging position and in-flight guards. Each non-empty page is
 * appended to evaluateList, and the adapter is refilled from that whole list.
 */
package com.melroro.miyan.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.activity.DocShopInfoActivity;
import com.melroro.miyan.ui.adapter.GoodCommentAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.CommentData;
import com.melroro.miyan.ui.model.GsonCommentData;
import com.melroro.miyan.ui.widget.FullyLinearLayoutManager;
import com.melroro.miyan.ui.widget.Tools;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Comment list for the product held in DocShopInfoActivity.mProductData. Rows come from
 * getEvaluates, which pages through the server at limit items per page.
 */
public class FragmentShoopingContent extends BaseFragment {
    @InjectView(R.id.textView)
    ImageView textView;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.rl_comment)
    RelativeLayout rlComment;
    /**
     * Read in onViewCreated and sent with start to getCommentDatas.
     */
    private String mProductId;
    /**
     * Every row fetched since the last first-page load, plus a null entry once the last page
     * arrives; the adapter is refilled from it whole.
     */
    private List<CommentData> evaluateList = new ArrayList<>();
    private static final int limit = 10;
    /**
     * Server offset, set to (currentPage - 1) * limit after each success: 0 for page 1, 10 for
     * page 2.
     */
    private int start = 0;
    private int currentPage = 1;
    /**
     * Stays -1 until a non-empty response arrives, then holds the page count for the server's
     * total.
     */
    private int totalPage = -1;
    /**
     * Set by the scroll listener and cleared only by the network callbacks, so scrolls trigger
     * nothing while it is true.
     */
    private boolean isLoadingMore = false;
    private GoodCommentAdapter adapter;
    /**
     * True when no request is in flight; getEvaluates ignores calls while it is false.
     */
    private boolean answerFlag = true;

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container; ButterKnife.inject then fills the four
        // @InjectView fields before the view is returned.
        View view = inflater.inflate(R.layout.fragmentshoppingcontent, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // DocShopInfoActivity.mProductData must be set before this view is created, or getId
        // throws a NullPointerException.
        mProductId = DocShopInfoActivity.mProductData.getId();
        initUI();
        // Reset so a recreated view starts again from offset zero, at page one.
        start = 0;
        currentPage = 1;
        // refresh false: a non-empty first page replaces whatever evaluateList and the adapter
        // held.
        getEvaluates(false);
    }

    private void initUI() {
        rvList.setHasFixedSize(true);
        rvList.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        adapter = new GoodCommentAdapter(getActivity());
        rvList.setAdapter(adapter);
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int lastVisibleItem = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = rv.getLayoutManager().getItemCount();
                // Fires when the last visible row is within four of the end while scrolling down:
                // with 10 rows, index 6 or higher qualifies, since 10 - 4 = 6.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0 && !isLoadingMore) {
                    isLoadingMore = true;
                    // Before any data arrives totalPage is -1, so page 1 > -1 returns here too,
                    // and in both cases isLoadingMore stays true.
                    if (currentPage > totalPage) {
                        return;
                    }
                    // Handler() binds to the looper of the calling thread, so getEvaluates runs on
                    // the thread that delivers scroll events.
                    Handler handler = new Handler();
                    // The request starts 2000 ms later, and answerFlag in getEvaluates still
                    // blocks a second one.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getEvaluates(true);
                        }
                    }, 2000);
                }
                super.onScrolled(rv, dx, dy);
            }
        });
        ViewTreeObserver vto = rlComment.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call, so it runs once, after rlComment has been laid out
                // and has a real height to log.
                rlComment.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                Log.e("hahahahaha", "FragmentShoopingContent " + rlComment.getHeight());

                rlComment.getWidth();
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four injected views, so code running after onDestroyView must not touch them.
        ButterKnife.reset(this);
    }

    /**
     * Appends ten local CommentData rows to evaluateList, alternating header image and content by
     * index parity; odd rows also get five Tools.testData() entries joined by commas. tag picks
     * one of two such sets, and the whole list then goes to adapter.addAll.
     */
    void testData(boolean tag) {

        if (tag == false) {
            for (int i = 0; i < 10; i++) {
                CommentData data = new CommentData();
                if (i % 2 == 0) {
                    data.setHeaderImg("http://pic21.huitu.com/res/20140819/353553_20140819122943970200_1.jpg");
                    data.setContent("用着不错,虽然第一次购买但是效果真心出乎自己的预料,不仅使用而且见效快,尤其快递更给力" + i);
                } else {
                    data.setHeaderImg("http://d.hiphotos.baidu.com/zhidao/pic/item/a2cc7cd98d1001e92a1d4685b90e7bec54e79712.jpg");
                    data.setContent("用着不错,虽然第一次购买但是效果真心出乎自己的预料,不仅使用而且见效快,尤其快递更给力偶" + i);
                    data.setImgs(Tools.testData().get(0) + "," + Tools.testData().get(1) + "," + Tools.testData().get(2) + "," + Tools.testData().get(3) + "," + Tools.testData().get(4));
                }
                evaluateList.add(data);
            }
            adapter.addAll(evaluateList);
        } else {
            Log.d("LD", "进入---------------------------------");
            for (int i = 0; i < 10; i++) {
                CommentData data = new CommentData();
                if (i % 2 == 0) {
                    data.setHeaderImg("http://5.26923.com/download/pic/000/327/8cae15b2ecaee6148f1e8264471b1c3b.jpg");
                    data.setContent("用着不错,虽然第一次购买但是效果真心出乎自己的预料,不仅使用而且见效快,尤其快递更给力" + i);
                } else {
                    data.setHeaderImg("http://img53.gkzhan.com/9/20160616/636016671408433707268.jpg");
                    data.setContent("用着不错,虽然第一次购买但是效果真心出乎自己的预料,不仅使用而且见效快,尤其快递更给力偶" + i);
                    data.setImgs(Tools.testData().get(4) + "," + Tools.testData().get(7) + "," + Tools.testData().get(5) + "," + Tools.testData().get(3) + "," + Tools.testData().get(2));
                }
                evaluateList.add(data);
            }
            adapter.addAll(evaluateList);
        }

    }

    /**
     * Asks for the comments at offset start and updates the list. refresh true adds the page to
     * what is shown, while false rebuilds from it; answerFlag lets only one request run at a time.
     */
    private void getEvaluates(final boolean refresh) {
        if (answerFlag) {
            answerFlag = false;
            Call<GsonCommentData> loginCall = RetrofitUtil.getAPIService().getCommentDatas(mProductId, start);
            loginCall.enqueue(new CustomerCallBack<GsonCommentData>() {

                @Override
                public void onResponseResult(GsonCommentData response) {

                    // Advanced on every success, even an empty one: from page 1, currentPage
                    // becomes 2 and start becomes 10.
                    currentPage++;
                    start = (currentPage - 1) * limit;
                    answerFlag = true;
                    isLoadingMore = false;

                    // Empty page: a first load re-shows whatever evaluateList still holds, and a
                    // scroll load changes nothing.
                    if (response.getData().size() <= 0) {   //没有更多数据
                        if (!refresh) {
                            adapter.clear();
                            adapter.addAll(evaluateList);
                        }
                    } else {
                        if (!refresh) {
                            adapter.clear();
                            evaluateList.clear();
                        }

                        // Ceiling of total / limit: a total of 25 gives 25 % 10 = 5, so 2 + 1 = 3
                        // pages, and a total of 20 gives exactly 2.
                        totalPage = (response.getTotal() % limit == 0) ? (response.getTotal() / limit) : ((response.getTotal() / limit) + 1);

                        // Emptied because adapter.addAll below receives all of evaluateList, not
                        // just the new page.
                        adapter.getData().clear();
                        evaluateList.addAll(response.getData());
                        // With a total of 25, the third success makes currentPage 4 > 3, so the
                        // bottom flag is set and a null row closes the list.
                        if (currentPage > totalPage) {  //最后一页
                            adapter.setShowBottom(true);   //去掉底部加载更多
                            evaluateList.add(null);
                        } else {
                            adapter.setShowBottom(false);
                        }
                        adapter.addAll(evaluateList);
                    }
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // Released on error too, so a later scroll or view asks again.
                    answerFlag = true;
                    isLoadingMore = false;
                    dismissProgressDialog();

                }
            });
        }
    }
}
