/*
 * Shows grain earnings records in a paged swipe-to-refresh list. It has the same structure as
 * GrainAllRecordFragment, but passes "1" as getRiceDetailInfo's second argument and renders with
 * GrainEarningsAdapter. init runs on first visibility to find the views, build the adapter and
 * install the scroll listener. getData then fetches the page at offset start and appends it. start
 * is shared by the scroll listener (raised by 10 at the bottom), getData (lowered by 10 on an
 * empty or failed page) and the refresh paths (reset to 0).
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
import com.melroro.miyan.ui.adapter.GrainEarningsAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.GrainListData;
import com.melroro.miyan.ui.model.GrainListItemData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.DenisyUtil;

import java.util.ArrayList;

import retrofit2.Call;

public class GrainEarningsFragment extends BaseNewFragment  implements SwipeRefreshLayout.OnRefreshListener{
    /**
     * These are looked up in init rather than injected, so they stay null until onFirstUserVisible
     * has run.
     */
    SwipeRefreshLayout swiperefreshLayout;
    RecyclerView integalRecyler;
    RelativeLayout noResult;
    GrainEarningsAdapter adapter;
    ArrayList<GrainListItemData> list;

    /**
     * Offset passed to getRiceDetailInfo. It moves in steps of 10 between the scroll listener and
     * the rollbacks in getData.
     */
    private int start = 0;
    /**
     * Last visible adapter position. onScrolled updates it and onScrollStateChanged reads it.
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
        super.onFirstUserVisible();
        // init has to come first, because the clears and getData use the list, adapter and swipe
        // layout it creates.
        init();
        list.clear();
        adapter.clear();
        getData();
    }

    @Override
    public void onUserVisible() {
        // Depends on init having run in onFirstUserVisible, which creates list and adapter.
        super.onUserVisible();
        list.clear();
        adapter.clear();
        // Empties list and adapter before fetching, so the page is not appended twice, and
        // reloads from the first page.
        start = 0;
        getData();
        }
    private void init() {
        swiperefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipeV_que);
        integalRecyler = (RecyclerView) getView().findViewById(R.id.integal_recyler);
        noResult = (RelativeLayout) getView().findViewById(R.id.no_result);
        swiperefreshLayout.setOnRefreshListener(this);
        list=new ArrayList<>();
        adapter = new GrainEarningsAdapter(getActivity());
        integalRecyler.setHasFixedSize(true);
        // The spinner travels from the top edge (0) down to 24dp, which dip2px converts to pixels
        // for the screen's density.
        swiperefreshLayout.setProgressViewOffset(false, 0, DenisyUtil.dip2px(24));

        LinearLayoutManager man = new LinearLayoutManager(getActivity());
        man.setOrientation(LinearLayoutManager.VERTICAL);
        integalRecyler.setLayoutManager(man);
        integalRecyler.setAdapter(adapter);
        integalRecyler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page once scrolling stops on the last item. Example: 20 items,
                // last visible position 19.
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
    void  getData(){
        LD("米粒收益记录:"+start);
        // The spinner goes on before the request, which also keeps the scroll listener from
        // starting another page while this one loads.
        swiperefreshLayout.setRefreshing(true);
        // The second argument "1" is what sets this list apart from GrainAllRecordFragment, which
        // passes null. start picks the page.
        Call<GrainListData> loginCall = RetrofitUtil.getAPIService().getRiceDetailInfo(start,"1");
        loginCall.enqueue(new CustomerCallBack<GrainListData>() {

            @Override
            public void onResponseResult(GrainListData response) {
                swiperefreshLayout.setRefreshing(false);
                // list is reassigned to this page's items only, so list.size() below counts just
                // this page.
                list =response.getData();
                LD("米粒收益记录:"+list.size());
                if(list.size()>0){
                    adapter.addAll(list);
                }else{
                    // An empty page means the offset went past the end, so stepping back 10 makes
                    // the next bottom scroll retry the same offset. Example: start 30 returns
                    // nothing, drops to 20, and the next scroll asks for 30 again.
                    if(start>0){
                        start  = start-10  ;
                    }

                }
                // The placeholder appears only when nothing has loaded at all, not when a later
                // page comes back empty.
                if (adapter.getItemCount() <= 0) {
                    CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
                }

            }

            @Override
            public void onResponseError(BaseData er, boolean isNetError) {
                // Errors stop the spinner and step the offset back, so the next scroll retries it.
                swiperefreshLayout.setRefreshing(false);
                if(start>0){
                    start  = start-10  ;
                }
            }
        });
    }
    @Override
    public void onRefresh() {
        // Same reset as onUserVisible: empty the list and the adapter and restart at offset 0 so
        // the reload doesn't append to the old rows.
        list.clear();
        adapter.clear();
        start=0;
        getData();
    }
}
