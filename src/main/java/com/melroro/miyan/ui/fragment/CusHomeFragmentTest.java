/*
 * Shows a banner ViewPager with page dots above a three-column ranked list that loads pages of 12
 * rows over Retrofit, with pull-to-refresh and load-more on scroll. onViewCreated sets up the
 * list, creates the banner lists, builds the dots and pager adapter, then loads the first page. A
 * Handler receives message 1 to hook the page listener and start a single-thread scheduler, which
 * every 2 seconds advances currentItem and posts message 2 for the handler to apply to the pager.
 * getList allows one request at a time through flag, and its callback refills the adapter from
 * list, the rows gathered so far.
 */
package com.melroro.miyan.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.EateMainAotuAdapter;
import com.melroro.miyan.ui.adapter.RankAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.GsonUserData;
import com.melroro.miyan.ui.model.UserData;
import com.melroro.miyan.ui.widget.MarginDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class CusHomeFragmentTest extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @InjectView(R.id.vp_dochomeshop)
    ViewPager vpDochomeshop;
    List<String> adList;
    @InjectView(R.id.dotone)
    LinearLayout dotone;
    /**
     * Index of the banner page to show, written both by ScrollTask on the scheduler thread and by
     * onPageSelected.
     */
    private int currentItem = 0;
    private ArrayList<View> dots;
    EateMainAotuAdapter eateAdapter;

    /**
     * Page size sent as rows, also used to turn the row offset and total count into page numbers.
     */
    private static final int limit = 12;
    @InjectView(R.id.rv_list)
    RecyclerView rvList;
    @InjectView(R.id.srl_list)
    SwipeRefreshLayout srlList;
    private RankAdapter adapter;
    private RelativeLayout noResult;

    /**
     * Rows handed to the adapter: after a first-page load the first element is a nested list of up
     * to three top entries, then single entries, and a trailing null once the last page is
     * reached.
     */
    private List<Object> list = new ArrayList<>();
    /**
     * currentPage is the next page to fetch, counting from 1; start is its row offset,
     * (currentPage - 1) * limit; totalPage stays -1 until a response with data arrives.
     */
    private int currentPage = 1;
    private int start = 0;
    private int totalPage = -1;
    private int currentTabIndex;
    private int index;
    private String mType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.cusfragment_home, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        // The banner lists must exist before RequestBanner reads adList and dots.
        testBannerData();
        RequestBanner();
        refresh();
    }


    /**
     * 初始化banner假数据
     */
    void testBannerData() {
        adList = new ArrayList<String>();
        dots = new ArrayList<View>();
    }

    public void initUI(View view) {
        setImmerseLayout(view.findViewById(R.id.layout_title));
        initList(view);
        // setRefreshing(true) keeps the spinner showing until the first getList callback calls
        // stopLoad.
        srlList.setProgressViewOffset(false, 0, 30);
        srlList.setRefreshing(true);
    }

    private void initList(View view) {
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        rvList.setLayoutManager(manager);
        rvList.addItemDecoration(new MarginDecoration(getActivity()));
        rvList.setHasFixedSize(true);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions for which adapter.isHeaderBottom is true take all three spans, the
                // others one; adapter is assigned before setAdapter, so it is set by the time
                // layout calls this.
                return adapter.isHeaderBottom(position) ? manager.getSpanCount() : 1;
            }
        });
        adapter = new RankAdapter(getActivity());
        adapter.setOnItemClickLitener(new RankAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(UserData data, int position) {

            }
        });
        rvList.setAdapter(adapter);
        srlList.setOnRefreshListener(this);

        rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView rvList, int dx, int dy) {

                // GridLayoutManager extends LinearLayoutManager, so the cast holds;
                // pull-to-refresh is enabled only while the first item is fully visible.
                int firstVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                srlList.setEnabled(firstVisibleItem == 0);
                int lastVisibleItem = ((LinearLayoutManager) rvList.getLayoutManager()).findLastVisibleItemPosition();
                int totalItemCount = rvList.getLayoutManager().getItemCount();
                // Loads more when scrolling down with the last visible position within four of the
                // end: with 24 items, last visible 20 triggers it since 20 >= 20.
                if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
                    // Stops once every page is fetched; before any data arrives totalPage is -1,
                    // so 1 > -1 also blocks paging.
                    if (currentPage > totalPage) {
                        return;
                    }
                   // true means append to list rather than rebuild the first page.
                   getList(true);
                }
                super.onScrolled(rvList, dx, dy);
            }
        });
    }

    void RequestBanner() {
        // One 10 by 10 pixel dot per banner entry with 5 pixel side margins; dots and dotone
        // children share indices with pager pages, which onPageSelected relies on.
        for (int i = 0; i < adList.size(); i++) {
            ImageView view = new ImageView(getActivity());
            view.setBackgroundResource(R.drawable.dot_normal);
            android.widget.LinearLayout.LayoutParams viewL = new LinearLayout.LayoutParams(10, 10);
            viewL.setMargins(5, 0, 5, 0);
            view.setLayoutParams(viewL);
            dots.add(view);
            dotone.addView(view);
        }
        eateAdapter = new EateMainAotuAdapter(getActivity(), adList);
        vpDochomeshop.setAdapter(eateAdapter);
        eateAdapter.notifyDataSetChanged();
        // Message 1 makes the handler attach the page listener and start auto-scroll.
        han.sendEmptyMessage(1);
    }

    /**
     * Built with no looper argument, so it runs on the looper of the thread constructing the
     * fragment; ScrollTask posts here so the pager is moved on that thread, not the scheduler's.
     */
    Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (vpDochomeshop != null) {
                        vpDochomeshop.setOnPageChangeListener(new MyPageChangeListener());
                    }
                    startAd();
                    break;
                case 2:
                    // Applies the index ScrollTask already advanced.
                    vpDochomeshop.setCurrentItem(currentItem);
                    break;
            }
        }

        ;
    };

    /**
     * banner广告滚动开始
     */
    ScheduledExecutorService scheduledExecutorService;

    private void startAd() {
        // First tick after 1 second, then every 2 seconds, until onDestroyView shuts the executor
        // down.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1l, 2l, TimeUnit.SECONDS);
    }

    class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Page whose dot is currently focused, starting at 0.
         */
        int oldPosition = 0;

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0,
                                   float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            // Unfocuses the previous dot and focuses the new one, so dots needs an entry for every
            // page index.
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;
        }

    }


    private class ScrollTask implements Runnable {
        @Override
        public void run() {
            synchronized (vpDochomeshop) {
                // Wraps to the first page after the last: with 3 banners, (2 + 1) % 3 = 0.
                currentItem = (currentItem + 1) % adList.size();
                Message ms = han.obtainMessage();
                ms.what = 2;
                ms.sendToTarget();
            }
        }
    }

    @Override
    public void onRefresh() {
        srlList.setRefreshing(true);
        refresh();
    }

    @Override
    public void refresh() {
        // Restarts paging from offset 0 with an empty list; if a request is still in flight,
        // getList returns at once and only that earlier request's callback updates the list.
        list.clear();
        currentPage = 1;
        start =0;
        getList(false);
    }


    private void stopLoad() {
        srlList.setRefreshing(false);
    }

    private boolean flag = true;

    private void getList(final boolean refresh) {
        // flag is false while a request is in flight, so repeated scroll events start only one
        // request; both callbacks set it back to true.
        if (!flag) return;
        flag = false;
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", "" + start);
        params.put("rows", "" + limit);
        params.put("type", mType);
        Call<GsonUserData> loginCall = RetrofitUtil.getAPIService().getRankList(params);
        loginCall.enqueue(new CustomerCallBack<GsonUserData>() {
            @Override
            public void onResponseResult(GsonUserData response) {
                // After page 1 arrives, currentPage becomes 2 and start becomes 12.
                currentPage++;
                start = (currentPage - 1) * limit;
                flag = true;
                // the view is gone (reset in onDestroyView) when the answer comes after it
                if (srlList == null) return;
                // For an empty page, a first-page load redraws the adapter from list, which
                // refresh has cleared; a load-more leaves the adapter untouched.
                if (response.getData().size() <= 0) {
                    if (!refresh) {
                        adapter.clear();
                        adapter.addAll(list);
                    }
                } else {
                    adapter.clear();
                    adapter.getData().clear();
                    // Because the adapter was cleared above, a load-more appends to list and the
                    // adapter is refilled from the whole list.
                    if(!refresh) {
                        list.clear();
                        // 第一页的前三名放在头部
                        int head = Math.min(3, response.getData().size());
                        list.add(new ArrayList<>(response.getData().subList(0, head)));
                        list.addAll(response.getData().subList(head, response.getData().size()));
                    } else
                        list.addAll(response.getData());
                    // Ceiling division: a total of 30 with limit 12 gives 3 pages, and 24 gives 2.
                    totalPage = response.getTotal() % limit == 0 ? response.getTotal() / limit : response.getTotal() / limit + 1;
                    // After page 3 of 3, currentPage is 4 > 3, so a null row is appended as the
                    // end marker.
                    if (currentPage > totalPage) {
                        adapter.setShowEnd(true);
                        list.add(null);
                    } else {
                        adapter.setShowEnd(false);
                    }
                    adapter.addAll(list);
                }
                stopLoad();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // flag is reset before the null check so later loads are not blocked once the view
                // is gone.
                flag = true;
                if (srlList == null) return;
                dismissProgressDialog();
                stopLoad();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Shutting down cancels the periodic banner task before ButterKnife.reset nulls the
        // injected views that the callbacks check through srlList.
        if (scheduledExecutorService != null)
            scheduledExecutorService.shutdown();
        ButterKnife.reset(this);
    }
}
