/*
 * Shows a searchable, paged list of articles requested with type "1" inside a swipe-refresh
 * layout. The first time the fragment becomes visible, init builds the adapter and listeners.
 * Every load after that goes through getMoreList, which sends the shared offset start and a title
 * filter, then appends the returned page to the adapter. Swipe refresh and later visibility reload
 * from offset 0 with no filter, a search from the icon or the keyboard restarts at 0 with the
 * typed text, and stopping on the last row asks for the next 10. isMore and scrollPostion, both
 * set by the scroll listener, decide when that next page is requested.
 */
package com.melroro.miyan.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.DocQuestionListAdapter;
import com.melroro.miyan.ui.model.ArticleData;
import com.melroro.miyan.ui.model.ArticleInfoData;
import com.melroro.miyan.ui.model.BaseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * @describe: 我的文章
 */

public class DocMeQuesitionsMoreFragment extends BaseNewFragment implements SwipeRefreshLayout.OnRefreshListener {
    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;
    @InjectView(R.id.recyclderV_que)
    RecyclerView categoryRecyclerView;

    @InjectView(R.id.edit_que)
    EditText edit_que;
    @InjectView(R.id.not_que)
    ImageView not_que;
    /**
     * Holds only the latest page from the server, because the callback replaces it; the adapter
     * holds every row loaded so far.
     */
    ArrayList<ArticleInfoData> list;
    DocQuestionListAdapter adapter;
    LinearLayoutManager man;

    /**
     * Offset sent as "start". It grows by 10 for each next-page request, goes back to 0 for a new
     * query or refresh, and drops by 10 when a page comes back empty. For example, after pages at
     * 0 and 10, an empty reply at 20 puts it back to 10.
     */
    private int start = 0;
    /**
     * Cleared when a page comes back empty, which stops scroll paging. onScrolled sets it again
     * once the last row is no longer the last one visible.
     */
    boolean isMore = true;
    /**
     * Adapter position of the last visible row, updated on every scroll.
     */
    int scrollPostion=0;
    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.activity_docaskme_quesitions_more, container, false);
        // Fills the @InjectView fields and the search icon click before the view is returned. The
        // fields stay null until this runs.
        ButterKnife.inject(this,rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Builds the adapter and listeners and loads the first page. onUserVisible uses the
        // adapter, so it relies on this having run first.
        init();
        getMoreList("");
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Drops the loaded rows and reloads from offset 0 with an empty title, whatever text is
        // still in the search box.
        adapter.clear();
        start = 0;
        getMoreList("");
    }

    /**
     * 初始化信息
     */
    private void init() {
        list = new ArrayList<>();
        adapter = new DocQuestionListAdapter(getActivity());
        categoryRecyclerView.setHasFixedSize(true);
        man = new LinearLayoutManager(getActivity());
        man.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecyclerView.setLayoutManager(man);
        categoryRecyclerView.setAdapter(adapter);
        swiperefreshLayout.setOnRefreshListener(this);
        categoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped with the final row in view.
                // For example, with 20 rows the last visible position is 19, and 19 + 1 == 20. If
                // isMore is set, start then moves from, say, 10 to 20, and the current search text
                // is sent with it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (scrollPostion + 1) == adapter.getItemCount() && isMore) {

                    start = start + 10;
                    getMoreList(edit_que.getText().toString());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollPostion = ((LinearLayoutManager) categoryRecyclerView.getLayoutManager()).findLastVisibleItemPosition();


                // Seeing any row above the last one turns paging back on. A list that shrank to an
                // empty page can page again once the user scrolls up and back down.
                if (scrollPostion < adapter.getItemCount() - 1) {

                    isMore = true;
                }
            }
        });

        edit_que.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int starts, int before, int count) {
                // Runs on every edit. Once the box is emptied, this hides the keyboard and reloads
                // the unfiltered list from offset 0, so clearing the search restores the full
                // list.
                if (edit_que.getText().toString().equals("")) {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    list.clear();
                    adapter.clear();
                    start = 0;
                    getMoreList("");

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_que.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or an Enter key event. Returning true
                // consumes the action; returning false on empty text leaves the action to the
                // default handling after the toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String searchTxt = edit_que.getText().toString();

                    if (
                            TextUtils.isEmpty(searchTxt))
                    {
                        Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        list.clear();
                        adapter.clear();
                        start=0;
                        getMoreList(searchTxt);
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * 获取我的文章更多列表信息
     */
    void getMoreList(String title) {

        // Builds the request map with start as a decimal string, the title (empty means no filter)
        // and type "1", then enqueues the call. Callers set start before calling.
        Log.d("LD", "请求我的文章列表第:" + start + "页--标题:"+title);

        Map<String, String> map = new HashMap<>();

        map.put("start", start+"");


        map.put("title", title);

        map.put("type", "1");
        // Every path through both callbacks turns the spinner off again, unless the view is gone.
        swiperefreshLayout.setRefreshing(true);
        Call<ArticleData> getCodeCall = RetrofitUtil.getAPIService().getArticles(map);
        getCodeCall.enqueue(new CustomerCallBack<ArticleData>() {
            @Override
            public void onResponseResult(ArticleData response) {
                if (swiperefreshLayout == null) return; // the user left before the answer came
                dismissProgressDialog();
                // The server page replaces list, and adapter.addAll appends it. Earlier pages
                // survive only in the adapter, so a fresh query must clear the adapter first, as
                // every caller does.
                list = response.getData();
                Log.e("LD", "我的更多文章列表:" + list.size());
                if (list.size() > 0) {
                    swiperefreshLayout.setRefreshing(false);
                    not_que.setVisibility(View.GONE);
                    swiperefreshLayout.setVisibility(View.VISIBLE);
                    adapter.addAll(list);
                } else {
                    // An empty page stops paging and steps start back, so the next scroll to the
                    // end asks for the same offset again rather than skipping past it.
                    isMore = false;
                    swiperefreshLayout.setRefreshing(false);
                    if (start > 0) {
                        start = start - 10;
                    }
                    Toast.makeText(getActivity(), "没有文章了", Toast.LENGTH_SHORT).show();
                }
                // After either branch, an adapter with no rows swaps the list for the not_que
                // placeholder. A later non-empty page swaps them back.
                if (adapter.getItemCount() <= 0) {
                    swiperefreshLayout.setVisibility(View.GONE);
                    not_que.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponseError(BaseData er, boolean isNetError) {
                if (swiperefreshLayout == null) return;
                // On error only the spinner stops; start keeps any step already taken and the
                // adapter keeps its rows.
                swiperefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        // A swipe refresh always reloads unfiltered from offset 0, even when the search box holds
        // text.
        start = 0;
        adapter.clear();
        getMoreList("");

    }

    @OnClick(R.id.imageV_search)
    public void onClick() {
        // Same search as the keyboard's search action, but the keyboard is not hidden here. An
        // empty box only shows a toast and leaves the current list in place.
        String searchTxt = edit_que.getText().toString();

        if (
                TextUtils.isEmpty(searchTxt)
                )
        {
            Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            list.clear();
            adapter.clear();
            start=0;
            getMoreList(searchTxt);
        }



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The callbacks in getMoreList test swiperefreshLayout for null
        // because a reply can arrive after this.
        ButterKnife.reset(this);
    }
}
