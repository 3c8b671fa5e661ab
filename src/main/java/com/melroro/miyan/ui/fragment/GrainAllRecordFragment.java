/*
 * Lists rice-grain records page by page in a swipe-to-refresh RecyclerView. On first visibility,
 * init finds the views, builds the adapter and installs the scroll listener. getData then asks
 * getRiceDetailInfo for the page at offset start and appends whatever comes back. The offset is
 * shared state: reaching the bottom raises it by 10, an empty or failed page lowers it by 10, and
 * refreshing or becoming visible again resets it to 0 after clearing the list and adapter. The
 * refresh spinner acts as the in-flight flag the scroll listener checks.
 */
package com.melroro.miyan.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.melroro.miyan.Constants;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.DocGrainListAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.GrainListData;
import com.melroro.miyan.ui.model.GrainListItemData;
import com.melroro.miyan.utils.CommonUtils;

import java.util.ArrayList;

import retrofit2.Call;

public class GrainAllRecordFragment extends BaseNewFragment  implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * These are looked up in init, not injected, so they stay null until onFirstUserVisible has
     * run.
     */
    SwipeRefreshLayout swiperefreshLayout;
    RecyclerView integalRecyler;
    RelativeLayout noResult;
    DocGrainListAdapter adapter;
    ArrayList<GrainListItemData> list;

    /**
     * Offset passed to getRiceDetailInfo. The scroll listener raises it in steps of 10, and
     * getData rolls it back by 10 on an empty or failed page.
     */
    private int start = 0;
    /**
     * Last visible adapter position. onScrolled updates it on every scroll, and
     * onScrollStateChanged reads it when scrolling stops.
     */
    private int scrollPostion = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.include_grain_reclear, container, false);
        ButterKnife.inject(this, view);
        return view;
    }
    @Override
    public void onFirstUserVisible() {
        // init has to run before getData, which uses the swipe layout and adapter that init
        // creates.
        super.onFirstUserVisible();
        init();
        getData();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Depends on init having run in onFirstUserVisible. Clearing and resetting to 0 reloads
        // from the first page instead of appending a repeat of what is already shown.
        list.clear();
        adapter.clear();
        start = 0;
        getData();
    }
    void getData() {
        // Turning the spinner on first also stops the scroll listener from starting another page
        // until this response arrives.
        swiperefreshLayout.setRefreshing(true);
        LD("请求全部的米粒数据:"+start);
        // The second argument is null here, where GrainEarningsFragment passes "1". start picks
        // the page.
        Call<GrainListData> loginCall = RetrofitUtil.getAPIService().getRiceDetailInfo(start, null);
        loginCall.enqueue(new CustomerCallBack<GrainListData>() {

            @Override
            public void onResponseResult(GrainListData response) {
                // list is reassigned to this page's items only, so list.size() below counts just
                // this page.
                list =response.getData();
                swiperefreshLayout.setRefreshing(false);
                LD("全部的米粒数据："+list.size());
                if(list.size()>0){
                    adapter.addAll(list);
                }else{
                    // An empty page means the offset went past the end, so it steps back and the
                    // next scroll at the bottom asks for the same offset again. Example: pages at
                    // 0 and 10 load, 20 comes back empty, start drops to 10, and the next scroll
                    // asks for 20 again.
                    if(start>0){
                        start  = start-10  ;
                    }

                }
                // The placeholder appears only when nothing at all has loaded, not when a later
                // page comes back empty.
                if (adapter.getItemCount() <= 0) {
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                }

            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On failure the spinner stops and an offset advanced by the scroll listener steps
                // back, so the next scroll asks for the failed page again.
                swiperefreshLayout.setRefreshing(false);
                if(start>0){
                    start  = start-10  ;
                }
            }
        });
    }

    private void init() {
        swiperefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeV_que);
        integalRecyler = (RecyclerView) getView().findViewById(R.id.integal_recyler);
        noResult = (RelativeLayout) getView().findViewById(R.id.no_result);
        swiperefreshLayout.setOnRefreshListener(this);
        list=new ArrayList<>();
        adapter = new DocGrainListAdapter(getActivity());
        integalRecyler.setHasFixedSize(true);
        LinearLayoutManager man = new LinearLayoutManager(getActivity());
        man.setOrientation(LinearLayoutManager.VERTICAL);
        integalRecyler.setLayoutManager(man);
        integalRecyler.setAdapter(adapter);
        integalRecyler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the last item visible. Example: with 10 items,
                // the last visible position 9 gives 9 + 1 == 10.
                // Not while a page is still loading (the spinner shows), so one offset is asked at a time.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollPostion + 1 == adapter.getItemCount() && !swiperefreshLayout.isRefreshing()) {
                    start = start + 10;
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because init installs a LinearLayoutManager above.
                scrollPostion = ((LinearLayoutManager) integalRecyler.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public void onRefresh() {
        // Same reset as onUserVisible: empty the list and the adapter and return to offset 0
        // before reloading.
        list.clear();
        adapter.clear();
        start=0;
        getData();
    }
}
