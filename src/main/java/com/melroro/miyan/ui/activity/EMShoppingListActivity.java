/*
 * Shows a searchable two-column product grid loaded ten rows at a time and returns the tapped
 * product to the caller. getGoods requests rows from offset start, using the text in
 * et_search_info as the keyword, and appends each non-empty page to both list and adapter in the
 * same order, so a clicked position indexes list. Reaching the last item while scrolling advances
 * start by 10 and loads more; pull-to-refresh, a search action or emptying the search field clear
 * both collections, set start to 0 and reload. onItemClick sends the chosen GoodData back with
 * result code 4 and finishes.
 */
package com.melroro.miyan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.EMShoppingListAdapter;
import com.melroro.miyan.ui.fragment.DocEaseChatFragment;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.GoodData;
import com.melroro.miyan.ui.model.GsonGoodData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class EMShoppingListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, EMShoppingListAdapter.OnItemClickLitener
{
    @InjectView(R.id.swipeV_que)
    SwipeRefreshLayout swiperefreshLayout;
    @InjectView(R.id.recyclderV_que)
    RecyclerView categoryRecyclerView;
    EMShoppingListAdapter adapter;

    /**
     * Row offset sent as "start": raised by 10 when the last row comes into view, lowered by 10
     * after an empty or failed page, and set back to 0 on refresh or a new search.
     */
    private int start = 0;
    private int currentPage = 1;
    private int totalPage = -1;
    private static final int limit = 10; // 默认每页大小
    /**
     * Last visible adapter position, updated on every scroll and read when scrolling stops.
     */
    private int scrollPostion = 0;
    /**
     * Holds the same items as the adapter in the same order; onItemClick reads from it.
     */
    ArrayList<GoodData> list;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_search_info)//搜索
            EditText et_search_info;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emshopping);
        ButterKnife.inject(this);
        swiperefreshLayout.setOnRefreshListener(this);
        tvTitle.setVisibility(View.GONE);
        et_search_info.setVisibility(View.VISIBLE);
        list = new ArrayList<>();
        adapter = new EMShoppingListAdapter<GoodData>(getApplicationContext(), this);
        categoryRecyclerView.setHasFixedSize(true);
        // GridLayoutManager extends LinearLayoutManager, which is why the cast in onScrolled
        // works.
        RecyclerView.LayoutManager man = new GridLayoutManager(this, 2);
        categoryRecyclerView.setLayoutManager(man);
        categoryRecyclerView.setAdapter(adapter);
        categoryRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // With 10 items loaded and position 9 the last one visible, 9 + 1 equals the
                // count, so the next offset, 10, is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollPostion + 1 == adapter.getItemCount())
                {
                    start = start + 10;
                    getGoods();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                scrollPostion = ((LinearLayoutManager) categoryRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
        getGoods();


        et_search_info.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                boolean b = false;
                // Fires on the keyboard's search action or on an Enter key event; event can be
                // null for keyboard actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    //隐藏软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(EMShoppingListActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //搜索功能在这里实现
                    String searchTxt = et_search_info.getText().toString();
                    // Empty text shows a toast and returns false; otherwise the list restarts from
                    // offset 0 with the new keyword, and returning true marks the action as
                    // handled.
                    if (TextUtils.isEmpty(searchTxt))
                    {
                        Toast.makeText(EMShoppingListActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
                        b = false;
                    }
                    else
                    {
                        list.clear();
                        adapter.clear();
                        start = 0;
                        getGoods();
                        b = true;
                    }
                }
                return b;
            }
        });
        et_search_info.addTextChangedListener(new TextWatcher()//当输入框里面没文字的时候清空搜索
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int starts, int before, int count)
            {
                // The parameter is named starts so that start below refers to the activity's
                // offset field; once the field is emptied, the keyboard is hidden and the
                // unfiltered list is reloaded from 0.
                if (et_search_info.getText().toString().equals(""))
                {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(EMShoppingListActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    list.clear();
                    adapter.clear();
                    start = 0;
                    getGoods();
                }
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

    }

    public void getGoods()
    {

        // Only start and keyword vary between calls; rows matches the step of 10 used for start,
        // recommendStatus and orderType are fixed to 1, and the other filters are left empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("start", start+"");
        params.put("rows", "10");
        params.put("keyword",et_search_info.getText().toString());
        params.put("panicStatus", "");
        params.put("hotSellStatus", "");
        params.put("recommendStatus", "1");
        params.put("categoryId", "");
        params.put("orderType", "1");
        // from records this request's offset: if a load for 20 is still pending when a refresh
        // sets start to 0, its reply finds 0 < 20 and is discarded.
        final int from = start;
        Call<GsonGoodData> loginCall = RetrofitUtil.getAPIService().getGoodsList(params);
        loginCall.enqueue(new CustomerCallBack<GsonGoodData>()
        {
            @Override
            public void onResponseResult(GsonGoodData response)
            {
                // A page asked for before a refresh or a new search restarted the list is dropped.
                if (start < from)
                {
                    return;
                }
                swiperefreshLayout.setRefreshing(false);
                if (response.getData().size() > 0)
                {
                    // keep every loaded page so positions match the adapter
                    list.addAll(response.getData());
                    adapter.addAll(response.getData());
                }
                else
                {
                    // An empty page undoes the advance, so 30 goes back to 20 and the next scroll
                    // to the end asks for 30 again; at 0 nothing changes.
                    if (start>0)
                    {
                        start = start - 10;
                    }
                }

            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError)
            {
                dismissProgressDialog();
                swiperefreshLayout.setRefreshing(false);
                // A failed page undoes the advance as an empty one does, so it is asked for again.
                if (start>0)
                {
                    start = start - 10;
                }
            }
        });
    }

    @Override
    public void onRefresh()
    {
        // Clears both collections together so that list and adapter positions stay aligned, then
        // loads from offset 0.
        list.clear();
        adapter.clear();
        start = 0;
        getGoods();
    }

    @Override
    public void onItemClick(int position)
    {
        // The intent only carries the result through setResult and is never started; the GoodData
        // extra reaches whoever launched this activity for a result.
        Intent it = new Intent(this, DocEaseChatFragment.class);
        GoodData data = list.get(position);
        it.putExtra("data", data);
        Log.d("LD", "点击了商品--------------------:" + position);
        setResult(4, it);
        finish();
    }
}
