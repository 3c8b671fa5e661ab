/*
 * Shows a two-column, pageable grid of goods fetched from the server, with a pull-to-refresh
 * spinner and three sort tabs for sales, date and price. onViewCreated binds the views, sets up
 * the list and loads the first page. Later pages are requested from the scroll listener, and a new
 * first page comes from pull-to-refresh or a tab tap through onRefresh. getGoodList builds the
 * query from start, limit, the sort order and the filter fields, and its callback advances the
 * page cursor, computes totalPage and fills or replaces the adapter's items.
 */
package com.melroro.miyan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.activity.GoodDetailActivity;
import com.melroro.miyan.ui.adapter.GoodsListAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.GoodData;
import com.melroro.miyan.ui.model.GsonGoodData;
import com.melroro.miyan.ui.widget.MarginDecoration;
import com.melroro.miyan.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class DocShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.no_result)
    RelativeLayout noResult;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    @InjectView(R.id.tv_salenum)
    TextView tvSalenum;
    @InjectView(R.id.tv_date)
    TextView tvDate;

    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.iv_price)
    ImageView ivPrice;
    @InjectView(R.id.ll_price)
    LinearLayout llPrice;
    /**
     * Page size: sent as rows, and used to turn the total count into totalPage and currentPage
     * into start.
     */
    private static final int limit = 10;
    /**
     * Offset of the next page, set to (currentPage - 1) * limit after every answer; e.g.
     * currentPage 3 gives start 20.
     */
    private int start = 0;
    private int currentPage = 1;
    /**
     * Page count from the last non-empty answer; -1 until then, so the scroll listener's
     * currentPage > totalPage check blocks load-more before the first page has arrived.
     */
    private int totalPage = -1;
    private String mKeyWord = "";
    private Constants.GoodSearchType mPanicStatus = Constants.GoodSearchType.DEFAULT;
    private Constants.GoodSearchType mHotSellStatus = Constants.GoodSearchType.DEFAULT;
    private Constants.GoodSearchType mRecommendStatus = Constants.GoodSearchType.DEFAULT;
    private String mCategoryId = "";
    private Constants.SearchOrderType mOrderType = Constants.SearchOrderType.SALENUMCUSTOM;
    private GoodsListAdapter adapter;
    /**
     * True when no request is in flight. getGoodList drops load-more calls made while it is false;
     * a refresh is sent anyway and the answer of the request before it is then dropped.
     */
    private boolean flag = true;
    /**
     * The latest goods request; only its answer is used.
     */
    private Call<GsonGoodData> goodsCall;
    /**
     * The three sort tabs, ordered to match the index values 0 (sales), 1 (date) and 2 (price) set
     * in onClick.
     */
    private TextView[] mViews;
    int index = 0;
    /**
     * Tab selected last; starts at 0, matching the sales tab selected in initView and the
     * SALENUMCUSTOM default order.
     */
    int currentIndex;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.doc_fragment_shop, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The spinner moves from offset 0 to 30 px as it is pulled; it is then shown at once
        // because the first page is being fetched.
        srlList.setProgressViewOffset(false, 0, 30);
        srlList.setRefreshing(true);
        getGoodList(false);
    }

    protected void initView() {
        mViews = new TextView[3];
        mViews[0] = tvSalenum;
        mViews[1] = tvDate;
        mViews[2] = tvPrice;
        mViews[0].setSelected(true);
        noResult.setVisibility(View.GONE);
        srlList.setOnRefreshListener(this);
        rvList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvList.addItemDecoration(new MarginDecoration(getActivity()));
        rvList.setHasFixedSize(true);
        adapter = new GoodsListAdapter(getActivity(), windowWidth);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickLitener(new GoodsListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(GoodData data, int position) {
                Intent intent = new Intent(getActivity(), GoodDetailActivity.class);
                intent.putExtra("productId", data.getId());
                startActivity(intent);
            }
        });
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rvList, int dx, int dy) {
                // Pull-to-refresh is enabled only while item 0 is fully visible, so a downward
                // swipe mid-list scrolls instead of refreshing. The cast holds because
                // GridLayoutManager extends LinearLayoutManager.
                int firstVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                srlList.setEnabled(firstVisibleItem == 0);
                int lastVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = rvList.getLayoutManager().getItemCount();
                // Loads the next page once the last visible item is within four of the end while
                // scrolling down; e.g. with 20 items, reaching position 16 triggers it.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    // No pages left: after three pages of a 25-item total, currentPage is 4 and
                    // totalPage is 3.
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
     * 获取商品列表
     *
     * @param refresh true:加载更多，false:更新数据
     */
    private void getGoodList(final boolean refresh) {
        // A first-page request (refresh false) is always sent; a load-more goes out only when flag
        // shows no request in flight.
        if (flag || !refresh) {
            flag = false;
            Map<String, String> params = new HashMap<>();
            params.put("start", "" + start);
            params.put("rows", "" + limit);
            params.put("keyword", mKeyWord);
            params.put("panicStatus", mPanicStatus.toString());
            params.put("hotSellStatus", mHotSellStatus.toString());
            params.put("recommendStatus", mRecommendStatus.toString());
            params.put("categoryId", mCategoryId);
            params.put("orderType", mOrderType.toString());
            final Call<GsonGoodData> loginCall = RetrofitUtil.getAPIService().getGoodsList(params);
            goodsCall = loginCall;
            loginCall.enqueue(new CustomerCallBack<GsonGoodData>() {
                @Override
                public void onResponseResult(GsonGoodData response) {
                    if (loginCall != goodsCall) return;
                    // The cursor advances on every answer, empty or not: after the first page
                    // currentPage is 2 and start is 10.
                    currentPage++;
                    start = (currentPage - 1) * limit;
                    flag = true;
                    // An empty first page clears the list and passes noResult to setErrorView; an
                    // empty later page leaves the list as it is.
                    if (response.getData().size() <= 0) {
                        if (!refresh) {
                            adapter.clear();
                            adapter.addAll(response.getData());
                            CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                        }
                    } else {
                        if (!refresh) {
                            adapter.getData().clear();
                            adapter.clear();
                        }
                        // Ceiling of total / limit: a total of 25 is 2 with remainder 5, so 3
                        // pages; a total of 20 gives exactly 2.
                        totalPage = (response.getTotal() % limit == 0) ? (response.getTotal() / limit)
                                : (response.getTotal() / limit + 1);//判断是否整除
                        adapter.addAll(response.getData());
                    }
                    stopLoad();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // On failure the spinner stops and flag is reset so later loads can go out;
                    // the list keeps its items.
                    if (loginCall != goodsCall) return;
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
        // Resets the cursor so the request fetches the first page; refresh false then makes the
        // answer replace the list instead of appending to it.
        start = 0;
        currentPage = 1;
        getGoodList(false);
    }

    /**
     * 停止加载进度条
     */
    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    @OnClick({R.id.tv_salenum, R.id.tv_date, R.id.ll_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_salenum:
                index = 0;
                mOrderType = Constants.SearchOrderType.SALENUMCUSTOM;
                break;
            case R.id.tv_date:
                index = 1;
                mOrderType = Constants.SearchOrderType.CREATEDATE;
                break;
            // The price order is chosen in changeSelected, since it depends on whether price was
            // already the selected tab.
            case R.id.ll_price:
                index = 2;
                break;
        }
        if (view.getId() != R.id.iv_back) {
            changeSelected();
        }
    }

    private void changeSelected() {
        // Tapping the selected tab again changes nothing for sales or date, but flips price
        // between ascending and descending, with ivPrice selected for descending.
        if (currentIndex == index) {
            if (index == 2) {
                if (mOrderType == Constants.SearchOrderType.PRICEASC) {
                    ivPrice.setSelected(true);
                    mOrderType = Constants.SearchOrderType.PRICEDESC;
                } else {
                    ivPrice.setSelected(false);
                    mOrderType = Constants.SearchOrderType.PRICEASC;
                }
            }
        } else {
            // Switching tabs deselects all three and selects the new one; price always starts
            // descending.
            for (int i = 0; i < mViews.length; i++) {
                mViews[i].setSelected(false);
            }
            mViews[index].setSelected(true);  //当前状态选中
            if (index == 2) {
                ivPrice.setSelected(true);
                mOrderType = Constants.SearchOrderType.PRICEDESC;
            }

            currentIndex = index;  //上一个状态为当前状态
        }
        // Every tap, even on the already selected sales or date tab, reloads the list from the
        // first page with the current order.
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; an answer still on its way is dropped.
        goodsCall = null;
        ButterKnife.reset(this);
    }
}
