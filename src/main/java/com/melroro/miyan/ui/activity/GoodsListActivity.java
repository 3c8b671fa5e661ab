/*
 * Shows a two-column grid of goods loaded page by page from a search request, filtered by a
 * keyword, a category and three status values taken from the launching Intent, and sorted by
 * sales, date or price. onCreate reads the extras, initView sets up the list, adapter and
 * listeners, and then the first page is requested. getGoodList is the only path that sends
 * requests; it shares the paging state start, currentPage and totalPage with the scroll listener
 * and onRefresh, and flag lets only one request be pending at a time. Tab clicks go through
 * onClick, then changeSelected, then onRefresh, which resets paging and reloads from the first
 * page.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.Constants;
import com.melroro.miyan.Constants.GoodSearchType;
import com.melroro.miyan.Constants.SearchOrderType;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.GoodsListAdapter;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.GoodData;
import com.melroro.miyan.ui.model.GsonGoodData;
import com.melroro.miyan.ui.widget.MarginDecoration;
import com.melroro.miyan.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class GoodsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.tv_search_info)
	TextView tvSearchInfo;
	@InjectView(R.id.iv_right_image)
	ImageView ivRightImage;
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
	private GoodsListAdapter adapter;

	/**
	 * Offset sent as "start"; after each accepted response it is kept equal to (currentPage - 1) *
	 * limit.
	 */
	private int start = 0;
	/**
	 * 1-based number of the next page to fetch.
	 */
	private int currentPage = 1;
	private static final int limit = 10;
	/**
	 * Stays -1 until the first non-empty response, so scroll loading is blocked until then because
	 * currentPage 1 > -1.
	 */
	private int totalPage = -1;
	private String mKeyWord = "";
	private GoodSearchType mPanicStatus = GoodSearchType.DEFAULT;
	private GoodSearchType mHotSellStatus = GoodSearchType.DEFAULT;
	private GoodSearchType mRecommendStatus = GoodSearchType.DEFAULT;
	private String mCategoryId = "";
	private SearchOrderType mOrderType = SearchOrderType.SALENUMCUSTOM;
	/**
	 * True while no request is pending.
	 */
	private boolean flag = true;
	/**
	 * Tab currently selected; its default of 0 matches the sales tab that initView selects.
	 */
	int currentIndex;
	int index = 0;
	/**
	 * Sort tabs in index order: 0 sales, 1 date, 2 price.
	 */
	private TextView[] mViews;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_list);
		ButterKnife.inject(this);
		tvSearchInfo.setVisibility(View.VISIBLE);
		// The keyword is also shown in the search box, whose click opens the search screen.
		if (getIntent().hasExtra("keyWord")) {
			mKeyWord = getIntent().getExtras().getString("keyWord");
			tvSearchInfo.setText(mKeyWord);
		}
		if (getIntent().hasExtra("discountStatus")) {
			// These extras must hold GoodSearchType values, otherwise the cast throws.
			mPanicStatus = (GoodSearchType) getIntent().getSerializableExtra("discountStatus");
		}
		if (getIntent().hasExtra("hotSellStatus")) {
			mHotSellStatus = (GoodSearchType) getIntent().getSerializableExtra("hotSellStatus");
		}
		if (getIntent().hasExtra("recommendStatus")) {
			mRecommendStatus = (GoodSearchType) getIntent().getSerializableExtra("recommendStatus");
		}
		if (getIntent().hasExtra("categoryId")) {
			mCategoryId = getIntent().getExtras().getString("categoryId");
		}
		initView();
		srlList.setProgressViewOffset(false, 0, 30);
		// The first load passes refresh=false, so its result replaces whatever the adapter holds.
		srlList.setRefreshing(true);
		getGoodList(false);
	}

	protected void initView() {
		mViews = new TextView[3];
		mViews[0] = tvSalenum;
		mViews[1] = tvDate;
		mViews[2] = tvPrice;
		// Selecting the sales tab matches the initial mOrderType of SALENUMCUSTOM.
		mViews[0].setSelected(true);
		ivRightImage.setVisibility(View.GONE);
		noResult.setVisibility(View.GONE);
		srlList.setOnRefreshListener(this);		
		// GridLayoutManager extends LinearLayoutManager, which is what makes the casts in the
		// scroll listener valid.
		rvList.setLayoutManager(new GridLayoutManager(this,2));
		rvList.addItemDecoration(new MarginDecoration(this));
		rvList.setHasFixedSize(true);
		adapter = new GoodsListAdapter(this, windowWidth);
		rvList.setAdapter(adapter);
		adapter.setOnItemClickLitener(new GoodsListAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(GoodData data, int position) {
				Intent intent = new Intent(GoodsListActivity.this, GoodDetailActivity.class);
				intent.putExtra("productId", data.getId());
				startActivity(intent);
			}
		});
		rvList.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView rvList, int dx, int dy) {
				int firstVisibleItem = ((LinearLayoutManager)rvList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
				// Pull-to-refresh is enabled only while the first item is fully visible.
				srlList.setEnabled(firstVisibleItem==0?true:false);
				int lastVisibleItem = ((LinearLayoutManager)rvList.getLayoutManager()).findLastVisibleItemPosition();
				int totalItemCount = rvList.getLayoutManager().getItemCount();
				// Load the next page when scrolling down near the end of the list
				if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
					// Example: a total of 25 gives totalPage 3; once the third page is accepted
					// currentPage becomes 4 and scrolling loads nothing more.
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
	 * refresh is true when a page is appended from scrolling and false when the list is being
	 * replaced.
	 */
	private void getGoodList(final boolean refresh) {
		// A call made while a request is pending sends nothing; when that request answers after a
		// reload or another sort was asked for, the reload is sent then.
		if (flag) {
			flag = false;
			// The offset and sort order of this request are kept so that its response can tell
			// whether the user has reloaded or changed the sort in the meantime.
			final int from = start;
			final SearchOrderType orderType = mOrderType;
			Map<String, String> params = new HashMap<String, String>();
			params.put("start", "" + start);
			params.put("rows", limit + "");
			params.put("keyword", mKeyWord);
			params.put("panicStatus", mPanicStatus.toString());
			params.put("hotSellStatus", mHotSellStatus.toString());
			params.put("recommendStatus", mRecommendStatus.toString());
			params.put("categoryId", mCategoryId);
			params.put("orderType", mOrderType.toString());
			Call<GsonGoodData> loginCall = RetrofitUtil.getAPIService().getGoodsList(params);
			loginCall.enqueue(new CustomerCallBack<GsonGoodData>() {

				@Override
				public void onResponseResult(GsonGoodData response) {
					if (start != from || orderType != mOrderType) {
						flag = true;
						getGoodList(false);
						return;
					}
					// Example: accepting page 1 makes currentPage 2 and start 10.
					currentPage++;
					start = (currentPage - 1) * limit;
					flag = true;
					// An empty page clears the list and shows the empty view only on a replace; on
					// an append it changes nothing but the spinner, and totalPage keeps its old
					// value.
					if (response.getData().size() <= 0) {
						if (!refresh) {
							adapter.clear();
							adapter.addAll(response.getData());
							CommonUtils.setErrorView(noResult, Constants.DEFAULT_PIC_CONTENT);
						}
					} else {
						if (!refresh) {
							noResult.setVisibility(View.GONE);
							adapter.getData().clear();
							adapter.clear();
						}
						// Ceiling division: a total of 25 with limit 10 gives 2 with remainder 5,
						// so totalPage is 3.
						totalPage = response.getTotal()%limit==0?(response.getTotal()/limit):(response.getTotal()/limit+1);
						adapter.addAll(response.getData());
					}
					stopLoad();
				}

				@Override
				public void onResponseError(BaseData errorMsg, boolean isNetError) {
					// The paging counters are left unchanged, so the next scroll or refresh asks
					// for the same page again.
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
		start = 0;
		currentPage = 1;
		getGoodList(false);
	}

	private void stopLoad() {
		srlList.setRefreshing(false);
	}

	@OnClick(R.id.tv_search_info)
	public void onClick() {
		Intent intent = new Intent(GoodsListActivity.this, ShowSearchActivity.class);
		startActivity(intent);
	}

	@OnClick({R.id.iv_back,R.id.tv_salenum,R.id.tv_date,R.id.ll_price})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
			    break;
			case R.id.tv_salenum:
				index = 0;
				mOrderType = SearchOrderType.SALENUMCUSTOM;
				break;
			case R.id.tv_date:
				index = 1;
				mOrderType = SearchOrderType.CREATEDATE;
				break;
			case R.id.ll_price:
				index = 2;
				break;
		}
		// Back only closes the screen and does not reload.
		if (view.getId() != R.id.iv_back) {
			changeSelected();
		} 
	}

	private void changeSelected() {
		// Clicking the selected tab again changes the order only for price; for sales or date it
		// just reloads. Example for price: the first click gives PRICEDESC, the second PRICEASC,
		// the third PRICEDESC.
		if (currentIndex == index) {
			// Clicking price again toggles between ascending and descending
			if (index == 2) {
				if (mOrderType == SearchOrderType.PRICEASC) {
					ivPrice.setSelected(true);
					mOrderType = SearchOrderType.PRICEDESC;
				} else {
					ivPrice.setSelected(false);
					mOrderType = SearchOrderType.PRICEASC;
				}
			}
		} else {
			for (int i=0; i<mViews.length; i++) {
				mViews[i].setSelected(false);
			}
			mViews[index].setSelected(true);
			// Switching to the price tab always starts in descending order.
			if (index == 2) {
				ivPrice.setSelected(true);
				mOrderType = SearchOrderType.PRICEDESC;
			}
			currentIndex = index;
		}
		// Every tab click reloads the list from the first page.
		onRefresh();
	}
}
