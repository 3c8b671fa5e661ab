/*
 * Search screen that combines a typed keyword, the signed-in user's saved search history and a
 * list of hot keywords from the server; every search path opens GoodsListActivity with a "keyWord"
 * extra. onCreate binds the views and builds the adapter, and each onResume reloads the history
 * from the SearchData table and then requests the hot keywords. The history load sets hasHistory,
 * and initData reads it when the response arrives to pick the container: a horizontal strip above
 * the history list, or a wrapping flow layout when there is no history. The history load is
 * synchronous and comes before the request, so the flag is already set when the response is
 * handled.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.ShowHistoryAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.KeyData;
import com.melroro.miyan.ui.model.SearchData;
import com.melroro.miyan.ui.widget.FlowLayout;
import com.melroro.miyan.ui.widget.TagLayout;
import com.melroro.miyan.utils.DateUtils;
import com.melroro.miyan.utils.DenisyUtil;
import com.melroro.miyan.utils.ToastUtils;

import java.util.List;

import retrofit2.Call;

public class ShowSearchActivity extends BaseActivity {

    @InjectView(R.id.et_search_info)
    EditText etSearchInfo;
    @InjectView(R.id.tv_cancle)
    TextView tvCancle;
    @InjectView(R.id.fgl_hotkey_container)
    FlowLayout fglHotkeyContainer;
    @InjectView(R.id.hsv_hotkey_container)
    HorizontalScrollView hsvHotkeyContainer;
    @InjectView(R.id.ll_hotkey_container)
    LinearLayout llHotkeyContainer;
    @InjectView(R.id.sv_history)
    ScrollView svHistory;
    @InjectView(R.id.rv_list)
    ListView rvList;
    @InjectView(R.id.tv_clear_history)
    TextView tvClearHistory;
    /**
     * Written by initSearchHistroy and read by initData; true places the hot keywords in the
     * horizontal strip, false in the flow layout.
     */
    private boolean hasHistory = false;
    /**
     * Created in initView; initSearchHistroy and the item callbacks use it, so initView has to run
     * before the first refresh.
     */
    private ShowHistoryAdapter adapter;
    /**
     * The user's history rows, oldest first; the newest entry's id decides the next id. It stays
     * null until a history load with a signed-in user.
     */
    private List<SearchData> histories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_search);
        ButterKnife.inject(this);
        // Runs in onCreate, which comes before onResume, so the adapter exists by the time refresh
        // uses it.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a search saved before opening the goods list show up
        // when the user comes back.
        refresh();
    }

    private void refresh() {
        // History first, so that hasHistory is set before the hot-keyword response is laid out.
        initSearchHistroy();
        getHotKeys();
    }

    private void initSearchHistroy() {
        // With no signed-in user id, only LoginActivity is started; histories and the views keep
        // their previous state.
        if (MyApplication.userData != null && MyApplication.userData.getId() != null) {
            // Sorting by create_date ascending puts the oldest row at index 0 and the newest last,
            // which the save and trim logic in initView relies on.
            histories = SearchData.find(SearchData.class, "user_id = ? order by create_date asc", MyApplication.userData.getId());
            if (histories != null && !histories.isEmpty() && histories.size() > 0){
                Log.d("LD", "有历史记录：" + histories.size());
                hasHistory = true;
                fglHotkeyContainer.setVisibility(View.GONE);
                svHistory.setVisibility(View.VISIBLE);
                // Clearing before addAll replaces the list contents instead of appending a second
                // copy.
                adapter.getData().clear();
                adapter.addAll(histories);
                // listview高度
                int totalHeight = 0;
                // The list sits inside a ScrollView, so its height is fixed to the sum of its
                // rows; each row is inflated and measured with unspecified width and height to get
                // its natural height.
                int totalCount = adapter.getCount();
                for (int i = 0; i < totalCount; i++) {
                    View listItem = adapter.getView(i, null, rvList);
                    if (listItem != null) {
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                }
                ViewGroup.LayoutParams params = rvList.getLayoutParams();
                // Adds one divider between each pair of rows: three rows of 80 px with a 2 px
                // divider give 240 + 2 × 2 = 244 px.
                params.height = totalHeight + (rvList.getDividerHeight() * (adapter.getCount() - 1));
                ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
                rvList.setLayoutParams(params);
            }else {
                hasHistory = false;
                fglHotkeyContainer.setVisibility(View.VISIBLE);
                svHistory.setVisibility(View.GONE);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    private void initView() {
        etSearchInfo.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearchInfo.setHint("请输入品牌、分类、关键字");
        etSearchInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    hideKeyboard();
                    // Text that is empty after trimming is rejected, but the text is saved and
                    // sent untrimmed, exactly as typed.
                    if (!TextUtils.isEmpty(etSearchInfo.getText().toString().trim())) {
                        // 保存搜索记录
                        SearchData searchData = null;
                        if (histories != null && histories.size() > 0) {
                            // The new id is the newest row's id plus one: stored ids 3 to 7 give
                            // 8.
                            long id = histories.get(histories.size() - 1).getId() + 1;
                            // Once ten rows are loaded, the oldest is deleted before the new one
                            // is saved, so each search adds one row and removes one and the stored
                            // count stays the same.
                            if (histories.size() < 10) {
                                searchData = new SearchData(id, etSearchInfo.getText().toString(), DateUtils.getLocalTimestamp(), MyApplication.userData.getId());
                            } else {
                                histories.get(0).delete();
                                searchData = new SearchData(id, etSearchInfo.getText().toString(), DateUtils.getLocalTimestamp(), MyApplication.userData.getId());
                            }
                        } else {
                            // A first search for this user starts the ids at 1.
                            searchData = new SearchData(1, etSearchInfo.getText().toString(), DateUtils.getLocalTimestamp(), MyApplication.userData.getId());
                        }
                        // Only the database is updated here; the in-memory histories list is
                        // reloaded by refresh when this screen resumes.
                        searchData.save();
                        Intent intent = new Intent(ShowSearchActivity.this, GoodsListActivity.class);
                        intent.putExtra("keyWord", etSearchInfo.getText().toString());
                        startActivity(intent);
                    } else {
                        ToastUtils.show("请输入搜索内容");
                    }
                    // The search action is consumed whether or not a search was started.
                    return true;
                }
                return false;
            }
        });
        adapter = new ShowHistoryAdapter(this);
        // 绑定监听器
        adapter.setOnItemClickLitener(new ShowHistoryAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(SearchData data, int position) {
                Intent intent = new Intent(ShowSearchActivity.this, GoodsListActivity.class);
                intent.putExtra("keyWord", data.getKeyWord());
                startActivity(intent);
            }

            @Override
            public void onItemDelClick(SearchData data, int position) {
                data.delete();
                histories.remove(position);
                adapter.getData().clear();
                adapter.addAll(histories);
            }
        });
        rvList.setAdapter(adapter);
    }

    /**
     * One handler serves both bound views and picks its action by view id.
     */
    @OnClick({R.id.tv_clear_history, R.id.tv_cancle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_history:
                // After the user's rows are deleted, refresh finds no history, shows the flow
                // layout and requests the hot keywords again so they are placed in it.
                SearchData.deleteAll(SearchData.class, " user_id = ? ", MyApplication.userData.getId());
                histories.clear();
                adapter.getData().clear();
                adapter.addAll(histories);
                refresh();
                break;
            case R.id.tv_cancle:
                finish();
                break;
        }
    }

    // 获取热门搜索关键字
    public void getHotKeys() {
        // The dialog is dismissed in both the result and the error callback, so it closes however
        // the request ends.
        showProgressDialog();
        Call<List<KeyData>> loginCall = RetrofitUtil.getAPIService().getHotKeys();
        loginCall.enqueue(new CustomerCallBack<List<KeyData>>() {
            @Override
            public void onResponseResult(List<KeyData> result) {
                dismissProgressDialog();
                initData(result);
            }

            @Override
            public void onResponseError(BaseData msg, boolean isNetworkError) {
                // On failure the hot-keyword containers keep whatever they held before.
                dismissProgressDialog();
            }
        });
    }

    private void initData(List<KeyData> response) {
        if (hasHistory) {
            // A HorizontalScrollView holds only one child; removing its views detaches
            // llHotkeyContainer so that it can be emptied and added back below.
            hsvHotkeyContainer.removeAllViews();
            llHotkeyContainer.removeAllViews();
            // The strip is set to the window width minus 20 dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(windowWidth - DenisyUtil.dip2px(20), LinearLayout.LayoutParams.WRAP_CONTENT);
            if (response.size() > 0) {
                for (KeyData keyData : response) {
                    // Final so that each tag's click listener keeps its own keyword.
                    final String tag = keyData.getName();
                    TagLayout tagLayout = new TagLayout(ShowSearchActivity.this);
                    tagLayout.setLarge(true);
                    tagLayout.setBgColor(getResourcesColor(R.color.color_d9));
                    tagLayout.setName(tag);
                    tagLayout.setNameColor(getResourcesColor(R.color.color_ad));
                    tagLayout.setPadding(10, 10, 10, 10);
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagLayout.setLayoutParams(layoutParams);
                    tagLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ShowSearchActivity.this, GoodsListActivity.class);
                            intent.putExtra("keyWord", tag);
                            startActivity(intent);
                        }
                    });
                    llHotkeyContainer.addView(tagLayout);
                }
            }
            // Put back even when the response is empty, leaving an empty strip in place.
            hsvHotkeyContainer.addView(llHotkeyContainer);
            hsvHotkeyContainer.setLayoutParams(params);
        } else {
            fglHotkeyContainer.removeAllViews();
            // Same width rule as the strip, applied to the flow layout, which wraps the tags onto
            // new lines instead of scrolling.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(windowWidth - DenisyUtil.dip2px(20), LinearLayout.LayoutParams.WRAP_CONTENT);
            if (response.size() > 0) {
                for (KeyData keyData : response) {
                    final String tag = keyData.getName();
                    TagLayout tagLayout = new TagLayout(ShowSearchActivity.this);
                    tagLayout.setLarge(true);
                    tagLayout.setBgColor(getResourcesColor(R.color.color_d9));
                    tagLayout.setName(tag);
                    tagLayout.setNameColor(getResourcesColor(R.color.color_ad));
                    tagLayout.setPadding(10, 10, 10, 10);
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tagLayout.setLayoutParams(layoutParams);
                    tagLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ShowSearchActivity.this, GoodsListActivity.class);
                            intent.putExtra("keyWord", tag);
                            startActivity(intent);
                        }
                    });
                    fglHotkeyContainer.addView(tagLayout);
                }
            }
            fglHotkeyContainer.setLayoutParams(params);
        }
    }
}
