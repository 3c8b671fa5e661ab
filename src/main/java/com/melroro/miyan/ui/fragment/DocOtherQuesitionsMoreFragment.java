/*
 * Shows a searchable, paged list of articles requested with type "2" inside a swipe-refresh
 * layout. On first visibility, init creates the adapter and every listener, and the first
 * unfiltered page is requested. All loads go through getOtherMoreList, which sends the shared
 * offset start with a title and appends the returned rows to the adapter. Refresh and later
 * visibility restart at 0 without a filter, a search restarts at 0 with the typed text, and
 * stopping on the last row requests start plus 10 while isMore is set.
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
import com.melroro.miyan.ui.adapter.DocOhterQuestionListAdapter;
import com.melroro.miyan.ui.model.ArticleData;
import com.melroro.miyan.ui.model.ArticleInfoData;
import com.melroro.miyan.ui.model.BaseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * @describe: 他人的文章
 */

public class DocOtherQuesitionsMoreFragment extends BaseNewFragment implements SwipeRefreshLayout.OnRefreshListener{

   
    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;
    @InjectView(R.id.recyclderV_que)
    RecyclerView categoryRecyclerView;

    @InjectView(R.id.edit_que)
    EditText edit_que;
    @InjectView(R.id.not_que)
    ImageView not_que;
    /**
     * Replaced by each server page in the callback; the adapter keeps the accumulated rows.
     */
    ArrayList<ArticleInfoData> list;
    DocOhterQuestionListAdapter adapter;
    LinearLayoutManager man;
    /**
     * Offset sent to the server: 0 for a new query, plus 10 per next page, and back by 10 after an
     * empty page (for example, an empty reply at 30 leaves it at 20).
     */
    private int start = 0;
    int scrollPostion = 0;
    /**
     * Turned off by an empty page and turned back on by scrolling away from the last row.
     */
    boolean isMore=true;
    @Override
    public View onInitView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.activity_docask_quesitions_more, container, false);
        // Fills the @InjectView fields and the icon click; init reads those fields, so this must
        // run first.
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
        // Creates the adapter and list that onUserVisible, onRefresh and every listener use, so
        // those calls depend on this having run first.
        init();
        adapter.clear();
        getOtherMoreList("");
    }
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Reloads from offset 0 with an empty title, ignoring any text left in the search box.
        adapter.clear();
        start = 0;
        getOtherMoreList("");
    }
    /**
     * 初始化信息
     */
    private void init() {
        list = new ArrayList<>();
        adapter = new DocOhterQuestionListAdapter(getActivity());
        categoryRecyclerView.setHasFixedSize(true);
        man = new LinearLayoutManager(getActivity());
        man.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecyclerView.setLayoutManager(man);
        categoryRecyclerView.setAdapter(adapter);
        swiperefreshLayout.setOnRefreshListener(this);

        categoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // With 30 rows, a last visible position of 29 meets 29 + 1 == 30. Once scrolling
                // stops with isMore set, start goes from 20 to 30 and the current search text is
                // sent.
                if ( newState == RecyclerView.SCROLL_STATE_IDLE && ( scrollPostion + 1 )  == adapter.getItemCount() && isMore) {
                    start = start + 10;
                    getOtherMoreList(edit_que.getText().toString());
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                scrollPostion = ( ( LinearLayoutManager )categoryRecyclerView.getLayoutManager() ).findLastVisibleItemPosition();
                // Seeing any row above the last one turns paging back on after an empty page
                // turned it off.
                if (scrollPostion < adapter.getItemCount() - 1) {
                    isMore = true;
                }
            }
        } );

        edit_que.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int starts, int before, int count) {
                // Emptying the box reloads the unfiltered list from offset 0; the keyboard stays
                // open here.
                if (edit_que.getText().toString().equals("")) {
                    list.clear();
                    adapter.clear();
                    start = 0;
                    getOtherMoreList("");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_que.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles the keyboard search action or an Enter key event. An empty box shows a
                // toast and returns false, leaving the action unconsumed; otherwise the search
                // restarts at offset 0 with the typed text.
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
                        getOtherMoreList(searchTxt);
                    }
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * 获取他人的文章更多列表信息
     */
    void getOtherMoreList(String title) {
        Log.d("LD", "他人的更多文章列表");

        Map<String, String> map = new HashMap<>();

        // Sent as decimal text together with the title (empty for no filter) and type "2". The
        // call is enqueued, so the list changes only when the callback runs.
        map.put("start", start+"");

        map.put("title", title);

        map.put("type", "2");
        swiperefreshLayout.setRefreshing(true);
        Call<ArticleData> getCodeCall = RetrofitUtil.getAPIService().getArticles(map);
        getCodeCall.enqueue(new CustomerCallBack<ArticleData>() {
            @Override
            public void onResponseResult(ArticleData response) {

                // Each reply replaces list, and addAll appends it, so callers clear the adapter
                // before starting a new query.
                list = response.getData();
                Log.d("LD", "他人的文章列表:" + list.size());
                if (list.size() > 0) {
                    swiperefreshLayout.setRefreshing(false);
                    not_que.setVisibility(View.GONE);
                    swiperefreshLayout.setVisibility(View.VISIBLE);
                    adapter.addAll(list);
                } else {
                    // No rows: paging stops and start steps back, so the next scroll to the end
                    // retries the same offset. No message is shown.
                    isMore = false;
                    swiperefreshLayout.setRefreshing(false);
                    if (start > 0) {
                        start = start - 10;
                    }
                }

                // An adapter with no rows hides the list and shows the not_que placeholder until a
                // non-empty page comes in.
                if (adapter.getItemCount() <= 0) {
                    swiperefreshLayout.setVisibility(View.GONE);
                    not_que.setVisibility(View.VISIBLE);
                }
                // Stops the spinner on every successful reply, whichever branch ran above.
                swiperefreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponseError(BaseData er, boolean isNetError) {
                // On failure the spinner stops, but start and the loaded rows stay as they are.
                swiperefreshLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void onRefresh() {
        // Swipe refresh always reloads unfiltered from 0, even if search text is present.
        start = 0;
        adapter.clear();
        getOtherMoreList("");
    }

    @OnClick(R.id.imageV_search)
    public void onClick() {
        // Icon search: the same restart as the keyboard search, without hiding the keyboard. An
        // empty box leaves the list unchanged and shows a toast.
        String searchTxt = edit_que.getText().toString();

        if (
                TextUtils.isEmpty(searchTxt))
        {
            Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            list.clear();
            adapter.clear();
            start=0;
            getOtherMoreList(searchTxt);
        }

    }
}
