/*
 * Shows a home screen as a two-column grid of goods under full-width header sections, with
 * pull-to-refresh and paging on scroll. A refresh runs four requests in a fixed chain: banners,
 * then categories, then menus, then the first page of recommended goods. Each success starts the
 * next, so the header lists land at indices 0, 1 and 2 of the shared list before goods are
 * appended. After every step the adapter is refilled from that list. A failure anywhere shows the
 * error view and stops the spinner, and the later steps never run.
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
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.activity.GoodDetailActivity;
import com.melroro.miyan.ui.activity.GoodsListActivity;
import com.melroro.miyan.ui.adapter.CusHomeAdapter;
import com.melroro.miyan.ui.model.AdData;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.CategoryData;
import com.melroro.miyan.ui.model.GoodData;
import com.melroro.miyan.ui.model.GsonGoodData;
import com.melroro.miyan.ui.model.MenuData;
import com.melroro.miyan.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CusHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    private CusHomeAdapter adapter;
    @InjectView(R.id.no_result)
    RelativeLayout noResult;

    /**
     * Rows handed to the adapter: banner list, category list, menu list, then goods, then an
     * optional trailing null when the last page is loaded.
     */
    private List<Object> list = new ArrayList<>();
    /**
     * One-based number of the next goods page to request.
     */
    private int currentPage = 1;
    /**
     * Offset sent as "start", kept equal to (currentPage - 1) * limit once a page arrives.
     */
    private int start = 0;
    /**
     * Page size sent as "rows" and used for the offset calculation below.
     */
    private static final int limit = 10;
    /**
     * Stays -1 until the first goods page answers, so the scroll check currentPage > totalPage (1
     * > -1) blocks paging before then.
     */
    private int totalPage = -1;
    private List<AdData> adViewList = new ArrayList<>();
    private List<CategoryData> categoryDataList = new ArrayList<>();
    private List<MenuData> menuList = new ArrayList<>();
    /**
     * True while no goods request is pending; getList does nothing while it is false.
     */
    private boolean flag = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cus_fragment_home, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();
    }

    public void initUI() {
        initList();
        // The spinner is shown before refresh() so the first load looks like a pull-to-refresh.
        srlList.setProgressViewOffset(false, 0, 30);
        srlList.setRefreshing(true);
        refresh();
    }

    private void initList() {
        final GridLayoutManager  manager =new GridLayoutManager(getActivity(),2);
        rvList.setLayoutManager(manager);
        rvList.setHasFixedSize(true);
        //布局管理器的辅助类,用户设置item 是否独占一行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isHeaderBottom(position) ?manager.getSpanCount(): 1;
            }
        });
        adapter = new CusHomeAdapter(getActivity());
        adapter.setOnItemClickLitener(new CusHomeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(GoodData data) {
                Intent intent = new Intent(getActivity(), GoodDetailActivity.class);
                // Goods open the detail screen keyed by "productId", categories open a filtered
                // list keyed by "categoryId".
                intent.putExtra("productId", data.getId());
                startActivity(intent);
            }

            @Override
            public void onItemClick(CategoryData data) {
                Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                intent.putExtra("categoryId", data.getId());
                startActivity(intent);

            }
        });
        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);
        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rvList, int dx, int dy) {
                // GridLayoutManager extends LinearLayoutManager, so this cast holds for the
                // manager set above.
                int firstVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh is allowed only while the top row is fully visible, so a
                // downward drag mid-list scrolls instead of refreshing.
                srlList.setEnabled(firstVisibleItem == 0 ? true : false);
                int lastVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = rvList.getLayoutManager().getItemCount();
                // The next page is requested when scrolling down with the last visible row within
                // four of the end. With 23 rows, that is at row 19.
                if (lastVisibleItem >= (totalItemCount - 4) && dy > 0) {
                    // All pages are loaded, or none has answered yet.
                    if (currentPage > totalPage) {
                        return;
                    }
                    getList(true);
                }
                super.onScrolled(rvList, dx, dy);
            }
        });
    }


    /**
     * Runs on a swipe gesture and restarts the whole header-and-goods chain.
     */
    public void onRefresh() {
        srlList.setRefreshing(true);
        refresh();
    }

    @Override
    public void refresh() {
        // Only the local state is reset here; the adapter keeps showing old rows until the banner
        // answer replaces them.
        list.clear();
        currentPage = 1;
        start = 0;
        getBanners();

    }

    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    private void getBanners() {
        Call<List<AdData>> loginCall = RetrofitUtil.getAPIService().getBanners();
        loginCall.enqueue(new CustomerCallBack<List<AdData>>() {
            @Override
            public void onResponseResult(List<AdData> response) {
                // the view is gone (reset in onDestroyView) when the answer comes after it
                if (srlList == null) return;
                list.clear();
                noResult.setVisibility(View.GONE);
                adViewList.clear();
                adViewList.addAll(response);
                // An empty answer gets one blank AdData so the banner section still has an entry;
                // categories and menus do the same.
                if (adViewList.size() < 1) {
                    AdData adData = new AdData();
                    adViewList.add(adData);
                }
                // The banner list must be index 0, because the category and menu steps insert at 1
                // and 2 and depend on the list's size at that point.
                list.add(0, adViewList);
                adapter.getData().clear();
                adapter.addAll(list);
                // The categories request starts only after the banners are placed.
                getCategory();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                if (srlList == null) return;
                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                dismissProgressDialog();
                stopLoad();
            }
        });
    }

    private void getCategory() {
        Call<List<CategoryData>> loginCall = RetrofitUtil.getAPIService().getCategories();
        loginCall.enqueue(new CustomerCallBack<List<CategoryData>>() {
            @Override
            public void onResponseResult(List<CategoryData> response) {
                categoryDataList.clear();
                categoryDataList.addAll(response);
                if (categoryDataList.size() < 1) {
                    CategoryData categoryData = new CategoryData();
                    categoryDataList.add(categoryData);
                }
                // Position 1 is valid only because the banner step left exactly one row in the
                // list.
                list.add(1, categoryDataList);
                adapter.getData().clear();
                adapter.addAll(list);
                getMenu();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                if (srlList == null) return;
                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                dismissProgressDialog();
                stopLoad();
            }
        });
    }
    private void getMenu() {
        Call<List<MenuData>> loginCall = RetrofitUtil.getAPIService().getMenus();
        loginCall.enqueue(new CustomerCallBack<List<MenuData>>() {
            @Override
            public void onResponseResult(List<MenuData> response) {
                menuList.clear();
                menuList.addAll(response);
                if (menuList.size() < 1) {
                    MenuData menuData = new MenuData();
                    menuList.add(menuData);
                }
                list.add(2, menuList);
                // Paging is reset again right before the first goods page, so the request asks for
                // start 0.
                currentPage = 1;
                start =0;
                adapter.getData().clear();
                adapter.addAll(list);
                // false marks this as the first page; an empty answer then still redraws the
                // headers.
                getList(false);
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                if (srlList == null) return;
                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                dismissProgressDialog();
                stopLoad();
            }
        });
    }

    private void getList(final boolean refresh) {
        // Scroll events can fire many times while a page is loading; this check lets only one
        // request out.
        if(flag){
            flag = false;
            Map<String, String> params = new HashMap<>();
            params.put("start", "" + start);
            params.put("rows", "" + limit);
            params.put("keyword","");
            params.put("panicStatus",Constants.GoodSearchType.DEFAULT.toString());
            params.put("hotSellStatus", Constants.GoodSearchType.DEFAULT.toString());
            params.put("recommendStatus", Constants.GoodSearchType.RECOMMEND.toString());
            params.put("categoryId","");
            params.put("orderType","");

            Call<GsonGoodData> loginCall = RetrofitUtil.getAPIService().getGoodsList(params);
            loginCall.enqueue(new CustomerCallBack<GsonGoodData>() {
                @Override
                public void onResponseResult(GsonGoodData response) {
                    // After the first page, currentPage becomes 2 and start becomes (2 - 1) * 10 =
                    // 10.
                    currentPage++;
                    start=(currentPage-1)*limit;
                    // The guard is released before the view check, so paging is not stuck if the
                    // view was destroyed.
                    flag = true;
                    if (srlList == null) return;
                    if (response.getData().size() <= 0) {
                        if (!refresh) {
                            adapter.clear();
                            adapter.addAll(list);
                            if(list.size() < 1){
                                CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                            }
                        }
                    } else {
                        adapter.clear();
                        adapter.getData().clear();
                        list.addAll(response.getData());
                        // Total goods rounded up to whole pages: 25 goods give 25 / 10 + 1 = 3
                        // pages, and 20 give exactly 2.
                        totalPage = response.getTotal() % limit == 0 ? response.getTotal() / limit : (response.getTotal() / limit + 1);
                        // With 25 goods, the third page leaves currentPage at 4, which is more
                        // than 3, so the bottom row is shown.
                        if (currentPage > totalPage) {
                            adapter.setShowBottom(true);
                            // The null entry gives the bottom row a slot at the end of the list. A
                            // later refresh clears it with the rest.
                            list.add(null);
                        } else {
                            adapter.setShowBottom(false);
                        }
                        // The adapter is refilled with every row so far (headers and all pages),
                        // not only the new page.
                        adapter.addAll(list);
                    }
                    stopLoad();
                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    // The guard is released on failure as well, or no later page could ever be
                    // requested.
                    flag = true;
                    if (srlList == null) return;
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                    dismissProgressDialog();
                    stopLoad();
                }
            });
        }

    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls rvList, srlList and noResult; callbacks still pending test srlList to detect
        // it.
        ButterKnife.reset(this);
    }
}
