/*
 * Shows one product. It fetches the goods record by product id, picks the chosen product
 * (specification) out of it, and fills a list whose header holds an image carousel, prices, stock,
 * coupon and three tabs for information, detail and reviews. getGoodInfo drives start-up: only
 * when the response has a goods id does initView build the list and header and initData select the
 * product, so initView must run first. The reviews tab requests comments by offset in steps of ten
 * as the list is scrolled to its end. Collect, coupon and cart actions go through CommonHttp and
 * their outcome returns as EventBus events handled by oprEventBus. Choosing another specification
 * returns through onActivityResult and re-runs initData.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.http.CustomerCallBack;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.adapter.AdOrganAdapter;
import com.melroro.miyan.ui.adapter.GoodDetailAdapter;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.CommentData;
import com.melroro.miyan.ui.model.GoodDetailData;
import com.melroro.miyan.ui.model.GsonCommentData;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

//商品详情
public class GoodDetailActivity extends BaseActivity implements GoodDetailAdapter.OnItemClickLitener {
    /**
     * Values for type. The tabs at positions 0, 1 and 2 of mTabs switch to TYPE_INFO, TYPE_DETAIL
     * and TYPE_EVALUATE.
     */
    public static final String TAG = "GoodDetailActivity";
    public static final int TYPE_DETAIL = 2;
    public static final int TYPE_EVALUATE = 3;
    public static final int TYPE_INFO = 1;

    @InjectView(R.id.tv_collect)
    TextView tvCollect;
    @InjectView(R.id.tv_add2cart)
    TextView tvAdd2cart;
    @InjectView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @InjectView(R.id.lv_list)
    ListView lvList;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_right_image)
    ImageView ivRightImage;

    /**
     * Created in initView, so it is null until the goods request succeeds. Depending on type, its
     * data holds the detail object, the product, or comment rows.
     */
    private GoodDetailAdapter adapter;
    /**
     * Replaced by the id returned from the specification screen; initData looks the product up by
     * this id.
     */
    private String mProductId;//商品id
    private GoodDetailData mGoodData;
    private ProductData mProductData;
    /**
     * True for doctor users, who get a share button in place of collect and see no collected
     * state.
     */
    private boolean isDoc;
    private int mProductNum = 1;//商品已选个数
    /**
     * When present and not empty, the goods request goes to the endpoint that also takes this id.
     */
    private String recommendUserId;//我的医生的id


    //商品信息头部
    TextView tvName;//商品名称
    TextView tvPrice;//商品现价
    TextView tvOldprice;//商品原价
    TextView tvOnsale;//是否优惠
    TextView tvRevenue;//商品销量
    TextView tvStore;//商品库存
    TextView tvCoupon;//优惠券信息
    TextView tvCouponState;//优惠领取状态
    TextView tvSize;//已选商品规格
    LinearLayout llSize;//选择商品规格
    TextView tvInfo;//商品信息
    TextView tvDetail;//商品详情
    TextView tvEvaluate;//评价
    /**
     * Tab views in the order info, detail, evaluate; the position passed to refreshCur indexes
     * this array.
     */
    TextView[] mTabs = new TextView[3];
    TextView tvInfoLine;
    TextView tvDetailLine;
    TextView tvEvaluateLine;

    /**
     * One dot per carousel image, in the adapter's order, so a page index is also a dot index.
     */
    private List<ImageView> adDotList = new ArrayList<>();
    private List<String> adViewList = new ArrayList<>();
    /**
     * The dot currently drawn highlighted; the page listener and the timer dim it before
     * highlighting the next one.
     */
    private ImageView dotSelectImg;
    private AdOrganAdapter adAdapter;
    private List<CommentData> evaluateList = new ArrayList<>();

    /**
     * Offset sent with the comment request. After each successful load it equals (currentPage - 1)
     * * limit.
     */
    private int start = 0;
    private static final int limit = 10;
    private int currentPage = 1;
    /**
     * Page count reported by the server. At -1, currentPage <= totalPage is false, so scroll
     * loading stays off until a non-empty response sets it.
     */
    private int totalPage = -1;

    private int type = 0;//商品：1.商品信息   2.商品详情   3.评价

    /**
     * Position of the last visible row, header included, refreshed by onScroll.
     */
    private int visibleLastIndex = 0;
    private int visibleItemTotal;

    private boolean answerFlag = true;//避免重复请求

    FrameLayout flAd;
    LinearLayout llCoupon;
    LinearLayout llPoint;
    ViewPager vpAds;

    /**
     * Registers for events before the request starts and picks the collect or share button by user
     * type. It then reads the product id and the optional doctor id from the intent and starts
     * loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_detail_list);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        if (MyApplication.userData != null && MyApplication.userData.getType() == Constants.TYPE_USER_DOC) {
            isDoc = true;
            tvCollect.setText("分享");
            CommonUtils.setTextViewDrawable(tvCollect, R.drawable.icon_share, 1, 10);

        } else {
            isDoc = false;
            tvCollect.setText("收藏");
            CommonUtils.setTextViewDrawable(tvCollect, R.drawable.good_collect_style, 1, 10);
        }
        mProductId = getIntent().getStringExtra("productId");
        recommendUserId = getIntent().getExtras().getString("recommendUserId");
        Log.d("LD", "我的医生是111：" + recommendUserId);
        start = 0;
        getGoodInfo();
    }

    /**
     * Unregisters from EventBus and drops any pending carousel tick, so the timer does not touch
     * the views after the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        adHandler.removeMessages(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the list: adapter, header, scroll listener and carousel sizing, starting on the
     * information tab. initHead adds the header before setAdapter, so the header is row 0 and data
     * rows follow it.
     */
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("产品详情");
        ivRightImage.setVisibility(View.VISIBLE);
        ivRightImage.setImageResource(R.drawable.icon_cart_right);
        type = TYPE_INFO;
        adapter = new GoodDetailAdapter(this, mGoodData);
        initHead();
        lvList.setAdapter(adapter);
        // 为ListView添加滚动事件
        lvList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int itemsLastIndex = adapter.getCount() - 1; // 数据集最后一项的索引
                final int lastIndex = itemsLastIndex + 1; // 加上头部视图后整个ListView最后一项的索引
                // The next page loads only when scrolling stops with the last row showing, on the
                // reviews tab, while pages remain. Example: with 10 comments lastIndex is 10
                // (header at 0), so loading starts once visibleLastIndex reaches 10.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && visibleLastIndex == lastIndex) {
                    if (type == TYPE_EVALUATE && currentPage <= totalPage) {
                        // 到达底部 , 执行查询
                        getEvaluates(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                visibleItemTotal = visibleItemCount;
                // Example: first visible row 5 with 6 rows visible gives a last visible index of
                // 10.
                visibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });
        initHeaderAd();
    }

    /**
     * Inflates the header, keeps references to its views and adds it to the list. It must run
     * before initHeaderAd and initAD, which use those references.
     */
    private void initHead() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_good_header, null);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvOldprice = (TextView) view.findViewById(R.id.tv_oldprice);
        tvOnsale = (TextView) view.findViewById(R.id.tv_onsale);
        tvRevenue = (TextView) view.findViewById(R.id.tv_revenue);
        tvStore = (TextView) view.findViewById(R.id.tv_store);
        tvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
        tvCouponState = (TextView) view.findViewById(R.id.tv_coupon_state);
        tvSize = (TextView) view.findViewById(R.id.tv_size);
        llSize = (LinearLayout) view.findViewById(R.id.ll_size);
        tvInfo = (TextView) view.findViewById(R.id.tv_info);
        tvDetail = (TextView) view.findViewById(R.id.tv_detail);
        tvEvaluate = (TextView) view.findViewById(R.id.tv_evaluate);

        tvInfoLine = (TextView) view.findViewById(R.id.tv_info_line);
        tvDetailLine = (TextView) view.findViewById(R.id.tv_detail_line);
        tvEvaluateLine = (TextView) view.findViewById(R.id.tv_evaluate_line);

        llCoupon = (LinearLayout) view.findViewById(R.id.ll_coupon);
        flAd = (FrameLayout) view.findViewById(R.id.fl_ad);
        llPoint = (LinearLayout) view.findViewById(R.id.ll_point);
        vpAds = (ViewPager) view.findViewById(R.id.vp_ads);
        lvList.addHeaderView(view);
    }

    /**
     * Hides the carousel until initAD finds images and sizes it to the window width at a 15:12
     * ratio, so a width of 1080 gives a height of 864. It also wires the dot tracking and marks
     * the tab that matches type.
     */
    private void initHeaderAd() {
        flAd.setVisibility(View.GONE);

        flAd.setLayoutParams(new LinearLayout.LayoutParams(windowWidth, windowWidth * 12 / 15));
        FrameLayout.LayoutParams vpLParams = new FrameLayout.LayoutParams(windowWidth, windowWidth * 12 / 15);
        vpAds.setLayoutParams(vpLParams);
        vpAds.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Dims the previous dot, or on the first change goes straight to the new page's
                // dot. Either way, the dot at position ends up highlighted.
                if (dotSelectImg == null) {
                    dotSelectImg = adDotList.get(position);
                    dotSelectImg.setImageResource(R.drawable.circle_3);
                } else {
                    dotSelectImg.setImageResource(R.drawable.circle_4);
                }
                dotSelectImg = adDotList.get(position);
                dotSelectImg.setImageResource(R.drawable.circle_3);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTabs[0] = tvInfo;
        mTabs[1] = tvDetail;
        mTabs[2] = tvEvaluate;

        if (type == TYPE_INFO) {
            mTabs[0].setSelected(true);
            refreshCur(0);
        } else if (type == TYPE_DETAIL) {
            mTabs[1].setSelected(true);
            refreshCur(1);
        } else if (type == TYPE_EVALUATE) {
            mTabs[2].setSelected(true);
            refreshCur(2);
        }


    }

    /**
     * Fills the header from the selected product and the goods record. It runs on every initData,
     * so each time it rebuilds the carousel adapter and dots and re-attaches the tab, coupon and
     * size listeners.
     */
    private void initAD() {
        tvName.setText(mProductData.getName());
        CommonUtils.setPrice(this, tvPrice, mProductData.getDiscountPrice(), mProductData.getPrice(), mProductData.getDiscountStatus());
        tvOldprice.setText(getResources().getString(R.string.txt_price, mProductData.getMarketPrice()));
        CommonUtils.lineAdd(tvOldprice);
        if (mProductData.getDiscountStatus() == 1) {//正在优惠中
            tvOnsale.setVisibility(View.VISIBLE);
        } else {
            tvOnsale.setVisibility(View.GONE);
        }
        tvSize.setText("已选择\"" + mProductData.getSpec() + "\" 数量：" + mProductNum);
        tvRevenue.setText("销量 " + mProductData.getSaleNum());
        tvStore.setText("库存 " + mProductData.getStockNum());
        // The coupon row shows only when a coupon id is present and not empty. Status 0 means not
        // yet claimed.
        if (mGoodData.getCouponId() != null && !mGoodData.getCouponId().equals("")) {
            llCoupon.setVisibility(View.VISIBLE);
            if (mGoodData.getStatus() == 0) {
                tvCouponState.setText("点击领取");
                tvCouponState.setTextColor(getResourcesColor(R.color.main_color));
            } else {
                tvCouponState.setText("已领取");
                tvCouponState.setTextColor(getResourcesColor(R.color.color_64));
            }
            tvCoupon.setText("可用满" + mGoodData.getMinPrice() + "减" + mGoodData.getPrice() + "优惠券");
        } else {
            llCoupon.setVisibility(View.GONE);
        }
        // Doctors see a share button instead, so the collected state is applied only for other
        // users.
        if (!isDoc) {
            changeCollect(mProductData.getIsCollection());
        }
        adAdapter = new AdOrganAdapter<>(this);
        vpAds.setAdapter(adAdapter);
        // A tick of the previous images must not run on the new, possibly empty, adapter.
        adHandler.removeMessages(0);
        // An empty image string leaves the carousel hidden. Otherwise the comma-separated entries
        // become pages, so "a,b,c" gives three pages and three dots.
        if (!mProductData.getImgs().equals("")) {
            flAd.setVisibility(View.VISIBLE);
            adAdapter.getData().clear();
            adViewList.clear();
            adViewList.addAll(Arrays.asList(mProductData.getImgs().split(",")));
            adAdapter.addAll(adViewList);
            adAdapter.notifyDataSetChanged();
            initAdPoint();
        }

        // Each tab first moves the highlight, then swaps the list content.
        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCur(0);
                onInfoClick();
            }
        });
        tvDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshCur(1);
                onDetailClick();
            }
        });
        tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCur(2);
                onEvaluateClick();
            }
        });
        llCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponClick();
            }
        });
        llSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSizeClick();
            }
        });

    }

    /**
     * Selects only the tab at position and gives its underline the main colour, the other two
     * white. A position outside 0 to 2 deselects every tab and leaves the underlines unchanged.
     */
    private void refreshCur(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            if (i == position)
                mTabs[i].setSelected(true);
            else
                mTabs[i].setSelected(false);
        }
        if (position == 0) {
            tvInfoLine.setBackgroundColor(getResources().getColor(R.color.main_color));
            tvDetailLine.setBackgroundColor(getResources().getColor(R.color.white));
            tvEvaluateLine.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (position == 1) {
            tvInfoLine.setBackgroundColor(getResources().getColor(R.color.white));
            tvDetailLine.setBackgroundColor(getResources().getColor(R.color.main_color));
            tvEvaluateLine.setBackgroundColor(getResources().getColor(R.color.white));
        } else if (position == 2) {
            tvInfoLine.setBackgroundColor(getResources().getColor(R.color.white));
            tvDetailLine.setBackgroundColor(getResources().getColor(R.color.white));
            tvEvaluateLine.setBackgroundColor(getResources().getColor(R.color.main_color));
        }
    }

    /**
     * Picks the product whose id equals mProductId. If several match, the last one wins; if none
     * match, mProductData keeps its earlier value. initProductData then relies on the adapter and
     * header views from initView.
     */
    protected void initData() {
        //查找当前商品
        for (ProductData productData : mGoodData.getProduct()) {
            if (productData.getId().equals(mProductId)) {
                mProductData = productData;
            }
        }
        initProductData();
    }

    /**
     * Refills the list for the current tab. For reviews it restarts from the first page, and the
     * rows arrive later through getEvaluates, so the list first shows empty.
     */
    protected void initProductData() {
        adapter.getData().clear();
        if (type == TYPE_INFO) {
            adapter.getData().add(mGoodData.getDetail());
        } else if (type == TYPE_DETAIL) {
            adapter.getData().add(mProductData);
        } else {
            start = 0;
            currentPage = 1;
            getEvaluates(false);
        }
        adapter.notifyDataSetChanged();
        initAD();
    }

    //产品详情
    private void getGoodInfo() {
        showProgressDialog();
        Call<GoodDetailData> loginCall;
        // The doctor's id is sent, through a separate endpoint, only when present and not empty.
        if (recommendUserId != null && !recommendUserId.equals("")) {
            loginCall = RetrofitUtil.getAPIService().getGoodInfos(mProductId, recommendUserId);
        } else {
            loginCall = RetrofitUtil.getAPIService().getGoodInfo(mProductId);
        }
        loginCall.enqueue(new CustomerCallBack<GoodDetailData>() {
            @Override
            public void onResponseResult(GoodDetailData response) {
                dismissProgressDialog();
                mGoodData = response;
                if (mGoodData != null && mGoodData.getGoodsId() != null) {
                    // initView must come before initData, which fills the adapter that initView
                    // creates.
                    initView();
                    initData();
                } else {
                    finish();
                }
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }

    //商品评论
    private void getEvaluates(final boolean refresh) {
        if (answerFlag) {
            answerFlag = false;
            Call<GsonCommentData> loginCall = RetrofitUtil.getAPIService().getCommentDatas(mProductId, start);
            loginCall.enqueue(new CustomerCallBack<GsonCommentData>() {

                @Override
                public void onResponseResult(GsonCommentData response) {
                    // Paging advances before the data is inspected: after the first page,
                    // currentPage is 2 and start is 10.
                    currentPage += 1;
                    start = (currentPage - 1) * limit;
                    answerFlag = true;
                    // An empty first load shows one blank CommentData row in place of reviews. An
                    // empty later page adds nothing.
                    if (response.getData().size() <= 0) {
                        if (!refresh) {
                            adapter.getData().clear();
                            evaluateList.clear();
                            CommentData commentData = new CommentData();
                            evaluateList.add(commentData);
                            adapter.addAll(evaluateList);
                        }

                    } else {
                        if (!refresh) {
                            adapter.getData().clear();
                            evaluateList.clear();
                        }
                        // Rounds total divided by limit up: 25 comments gives 2 + 1 = 3 pages, and
                        // 30 gives exactly 3.
                        totalPage = (response.getTotal() % limit == 0) ? (response.getTotal() / limit) : (response.getTotal() / limit + 1);
                        evaluateList.addAll(response.getData());//添加解析的数据
                        adapter.addAll(response.getData());
                    }

                }

                @Override
                public void onResponseError(BaseData errorMsg, boolean isNetError) {
                    answerFlag = true;
                    dismissProgressDialog();
                }
            });
        }

    }

    /**
     * Shows the goods detail object as the only list row.
     */
    public void onInfoClick() {
        type = TYPE_INFO;
        adapter.getData().clear();
        adapter.getData().add(mGoodData.getDetail());
        adapter.notifyDataSetChanged();
    }

    /**
     * Restarts reviews from the first page; the list is replaced when the response arrives.
     */
    public void onEvaluateClick() {
        type = TYPE_EVALUATE;
        start = 0;
        currentPage = 1;
        getEvaluates(false);
    }

    /**
     * Shows the selected product as the only list row.
     */
    public void onDetailClick() {
        type = TYPE_DETAIL;
        adapter.getData().clear();
        adapter.getData().add(mProductData);
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests the coupon only while it is unclaimed. The result returns as a GETCOUPON event,
     * which marks it claimed.
     */
    public void onCouponClick() {
        if (mGoodData.getStatus() == 0) {//未领取
            CommonHttp.getCoupon(mGoodData.getCouponId());
        }
    }

    public void onSizeClick() {
        go2SizeSelected();
    }

    /**
     * Opens the specification screen with the goods record, the current product and the count. Its
     * result is handled in onActivityResult under REQUEST_CHANGE_PRODUCT.
     */
    private void go2SizeSelected() {
        Intent intent = new Intent(this, SelectSizeActivity.class);
        intent.putExtra("good", mGoodData);
        intent.putExtra("product", mProductData);
        intent.putExtra("productNum", mProductNum);
        startActivityForResult(intent, Constants.REQUEST_CHANGE_PRODUCT);
    }


    @Override
    public void onItemClick(CommentData data) {

    }

    //接收eventBus回传信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        dismissProgressDialog();
        // A COLLECT or UNCOLLECT names its product; another product's leaves this screen as it is.
        if (commonEvent.getId() != null && !commonEvent.getId().equals(mProductData.getId())) {
            return;
        }
        switch ((Constants.LocalOprType) commonEvent.getMsg()) {
            case COLLECT://收藏
                ToastUtils.show("收藏成功");
                mProductData.setIsCollection(Constants.COLLECT_HAS);
                changeCollect(mProductData.getIsCollection());
                break;
            case UNCOLLECT://取消收藏
                ToastUtils.show("取消收藏成功");
                mProductData.setIsCollection(Constants.COLLECT_NOT);
                changeCollect(mProductData.getIsCollection());
                break;
            case GETCOUPON://领取优惠券
                ToastUtils.show("领取成功");
                // Status 1 marks the coupon claimed, so onCouponClick does not request it again.
                mGoodData.setStatus(1);
                tvCouponState.setText("已领取");
                tvCouponState.setTextColor(getResourcesColor(R.color.color_eb));
                break;
            case ADDCART://购物车
                ToastUtils.show("加入购物车成功");
                break;
            case ERROR:
                ToastUtils.show("操作失败，请稍后重试");
                break;
        }
    }

    /**
     * The collect button's selected state shows collection. Any value other than COLLECT_HAS shows
     * the product as not collected.
     */
    private void changeCollect(int isCollect) {
        if (isCollect == Constants.COLLECT_HAS) {
            tvCollect.setSelected(true);
        } else {
            tvCollect.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case Constants.REQUEST_CHANGE_PRODUCT://选择规格
                    mProductId = data.getExtras().getString("productId");
                    mProductNum = data.getExtras().getInt("productNum");
                    initData();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared click handler for the four injected buttons, dispatched on the view id.
     */
    @OnClick({R.id.iv_right_image, R.id.tv_collect, R.id.tv_add2cart, R.id.tv_buy_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right_image://购物车
                // The cart needs a signed-in user; otherwise the login screen opens.
                if (MyApplication.userData != null) {
                    startActivity(new Intent(this, DocCartActivity.class));
                } else {
                    CommonUtils.go2Login(this);
                }
                break;
            case R.id.tv_collect://收藏
                // Doctors share the product. Other users toggle collection, and the result arrives
                // as a COLLECT or UNCOLLECT event.
                if (isDoc) { //如果是医生
                    Intent it = new Intent(this, SharepEaseActivity.class);
                    it.putExtra("datas", mProductData);
                    startActivity(it);
                } else {
                    if (MyApplication.userData != null) {
                        if (mProductData.getIsCollection() == Constants.COLLECT_HAS) {
                            CommonHttp.unCollect(mProductData.getId());
                        } else {
                            CommonHttp.collect(mProductData.getId(), "1");
                        }
                    } else {
                        CommonUtils.go2Login(this);
                    }
                }
                break;
            // Adding to the cart and buying both start at the specification screen.
            case R.id.tv_add2cart://选择加入购物车
                go2SizeSelected();
                break;
            case R.id.tv_buy_now://选择购买
                go2SizeSelected();
                break;
        }
    }

    /**
     * Rebuilds the dots for the adapter's images, highlights the first one, and restarts the
     * three-second carousel timer.
     */
    private void initAdPoint() {
        adDotList.clear();
        llPoint.removeAllViews();
        dotSelectImg = null;
        for (int i = 0; i < adAdapter.getData().size(); i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams lParam1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lParam1.setMargins(10, 0, 10, 0);
            imageView.setImageResource(R.drawable.circle_4);
            llPoint.addView(imageView, lParam1);
            adDotList.add(imageView);
        }
        dotSelectImg = adDotList.get(0);
        dotSelectImg.setImageResource(R.drawable.circle_3);

        // Clearing first keeps a single timer chain running when the dots are rebuilt.
        adHandler.removeMessages(0);
        adHandler.sendEmptyMessageDelayed(0, 3000L);
    }

    /**
     * Carousel timer on the thread that created the activity. Each message moves to the next page
     * and the highlighted dot with it. It re-posts itself after three seconds only when there is
     * more than one image, so a single image stays still.
     */
    private Handler adHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int page = vpAds.getCurrentItem();
            if (dotSelectImg == null) {
                dotSelectImg = adDotList.get(page);
                dotSelectImg.setImageResource(R.drawable.circle_3);
            } else {
                dotSelectImg.setImageResource(R.drawable.circle_4);
            }
            // Wraps to the first page: with 3 images on page 2, (2 + 1) % 3 gives page 0.
            page = (page + 1) % adAdapter.getData().size();
            dotSelectImg = adDotList.get(page);
            dotSelectImg.setImageResource(R.drawable.circle_3);
            vpAds.setCurrentItem(page);
            if (adViewList.size() > 1) {
                adHandler.sendEmptyMessageDelayed(0, 3000L);
            }
        }
    };
}
