/*
 * Shows a paged, searchable list of questions of one type; the type and the screen title come from
 * the launching intent. Every load goes through getMoreList, which sends the shared start offset,
 * the search text and the type to getArticles and appends the returned items to the adapter.
 * Scrolling to the last item raises start by 10 and loads again. Pull-to-refresh, the search key,
 * the search image and clearing the text all reset start to 0 before loading, and all but refresh
 * also empty the list and adapter first. A load that returns nothing or fails steps start back by
 * 10, and an empty adapter swaps the list for the not_que image.
 */
package com.melroro.miyan.ui.activity;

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
import android.view.View;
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
import com.melroro.miyan.ui.adapter.QuestionListAdapter;
import com.melroro.miyan.ui.model.ArticleData;
import com.melroro.miyan.ui.model.ArticleInfoData;
import com.melroro.miyan.ui.model.BaseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 更多问答列表
 */
public class AskQuesitionsMoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener  {
    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;
    @InjectView(R.id.recyclderV_que)
    RecyclerView categoryRecyclerView;
    @InjectView(R.id.edit_que)
    EditText edit_que;
    QuestionListAdapter adapter;

    ArrayList<ArticleInfoData> list;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.not_que)
    ImageView not_que;
    LinearLayoutManager man;
    /**
     * Offset of the next page, sent as "start"; it grows by 10 per bottom scroll and returns to 0
     * on any new search or refresh, so it must be reset before the adapter is refilled from the
     * top.
     */
    private int start = 0;
    /**
     * Last visible adapter position, written in onScrolled and read when scrolling stops.
     */
    int scrollPostion = 0;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_quesitions_more);
        ButterKnife.inject(this);
       String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        type = getIntent().getStringExtra("type");

        // getMoreList touches only injected views before sending; the adapter it fills is created
        // in init and is first used in the response callback.
        getMoreList(type,"");
        init();
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    private void init() {
        list = new ArrayList<ArticleInfoData>();
        adapter = new QuestionListAdapter(getApplicationContext());
        categoryRecyclerView.setHasFixedSize(true);
        man = new LinearLayoutManager(this);
        man.setOrientation(LinearLayoutManager.VERTICAL);
        categoryRecyclerView.setLayoutManager(man);
        categoryRecyclerView.setAdapter(adapter);
        swiperefreshLayout.setOnRefreshListener(this);
        categoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only once scrolling stops with the last item in view: with
                // 10 items loaded, scrollPostion 9 plus 1 equals the count 10, so start becomes 10
                // and the current search text is sent again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && scrollPostion + 1 == adapter.getItemCount()) {

                    start = start + 10;
                    getMoreList(type,edit_que.getText().toString());
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollPostion = ((LinearLayoutManager) categoryRecyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
                // Pull-to-refresh is allowed only while the first item is fully visible, so
                // swiping down in mid-list scrolls instead of refreshing.
                swiperefreshLayout.setEnabled(man
                        .findFirstCompletelyVisibleItemPosition() == 0);
            }
        });


        edit_que.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int starts, int before, int count) {
                // Clearing the box drops back to the unfiltered list from offset 0; a non-empty
                // change starts no load until a search is submitted.
                if (edit_que.getText().toString().equals("")) {

                    list.clear();
                    adapter.clear();
                    start = 0;
                    getMoreList(type,"");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edit_que.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or an Enter key event; event is null for
                // plain IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    /*隐藏软键盘*/
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(AskQuesitionsMoreActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String searchTxt = edit_que.getText().toString();
                    if (TextUtils.isEmpty(searchTxt)) {
                        Toast.makeText(AskQuesitionsMoreActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        // Returning false leaves the action unconsumed when there is nothing to
                        // search for.
                        return false;
                    } else {
                        list.clear();
                        adapter.clear();
                        start = 0;
                        getMoreList(type,searchTxt);
                        return true;
                    }


                }

                return false;
            }
        });

    }
    /**
     * The type parameter shadows the field, and callers pass the field; title is the search text
     * or an empty string. The offset goes as a decimal string, so start 20 is sent as "20".
     */
    void getMoreList(String type,String title){
        Map<String, String> map = new HashMap<>();
        map.put("start", ""+start);
        map.put("title", title);
        map.put("type", type);
        Log.d("LD","title:"+title+"---type："+type+"--start:"+start);
        // The spinner is shown for every load and hidden again in both callbacks.
        swiperefreshLayout.setRefreshing(true);
        Call<ArticleData> getCodeCall = RetrofitUtil.getAPIService().getArticles(map);
        getCodeCall.enqueue(new CustomerCallBack<ArticleData>() {
            @Override
            public void onResponseResult(ArticleData rankingData) {
                dismissProgressDialog();
                // list is replaced by the page just returned; the adapter, not this field, holds
                // every item loaded so far.
                list = rankingData.getData();

                Log.d("LD","更多文章列表:"+list.size());
                if (list.size() > 0) {
                    swiperefreshLayout.setRefreshing(false);
                    not_que.setVisibility(View.GONE);
                    swiperefreshLayout.setVisibility(View.VISIBLE);
                    adapter.addAll(list);
                } else {
                    swiperefreshLayout.setRefreshing(false);
                    // An empty page undoes the +10 from the scroll listener so start stays at the
                    // last offset that had data: after pages at 0, 10 and 20, a scroll sets 30,
                    // and an empty reply brings it back to 20.
                    if (start > 0) {
                        start = start - 10;
                    }
                }
                // Checked after both branches so that an empty first page or an empty search shows
                // the not_que image instead of the list.
                if (adapter.getItemCount() <= 0) {
                    swiperefreshLayout.setVisibility(View.GONE);
                    not_que.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
                swiperefreshLayout.setRefreshing(false);
                // A failed page undoes its +10 too, so the next bottom scroll asks for it again.
                if (start > 0) {
                    start = start - 10;
                }
            }
        });
    }
    @Override
    public void onRefresh() {
        // Refresh keeps the current search text and reloads its results from offset 0.
        start = 0;
        adapter.clear();
        getMoreList(type,edit_que.getText().toString());
    }

    @OnClick(R.id.imageV_search)
    public void onClick() {
        // Same search path as the keyboard action, but the soft keyboard is not hidden here.
        String searchTxt = edit_que.getText().toString();
        if (TextUtils.isEmpty(searchTxt)) {
            Toast.makeText(AskQuesitionsMoreActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();

        } else {
            list.clear();
            adapter.clear();
            start = 0;
            getMoreList(type,searchTxt);

        }
    }
}
