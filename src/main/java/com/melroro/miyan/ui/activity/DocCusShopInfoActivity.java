/*
 * Shows one product of a good. It fetches the good's detail by product id, plus the recommending
 * user when one is given, picks the matching product, and then fills the header, the image
 * carousel, the coupon row and a three-tab pager. Taps on cart, coupon, collect and size go to
 * login, to a request, or to SelectSizeActivity. Request outcomes come back as EventBus events,
 * and the chosen size comes back through onActivityResult, which swaps the product and quantity
 * and rebuilds the screen. The static good and product fields are shared with the enum's fragment
 * builders, so those builders may only run after the detail response has set them.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.melroro.miyan.ui.adapter.EateMainAotuAdapter;
import com.melroro.miyan.ui.adapter.FragmentArrayPageAdapter;
import com.melroro.miyan.ui.event.ObjectEvent;
import com.melroro.miyan.ui.fragment.FragmentShoopingContentCus;
import com.melroro.miyan.ui.fragment.FragmentShoopingInfoCus;
import com.melroro.miyan.ui.fragment.FragmentShoopingParameterCus;
import com.melroro.miyan.ui.model.BaseData;
import com.melroro.miyan.ui.model.GoodDetailData;
import com.melroro.miyan.ui.model.ProductData;
import com.melroro.miyan.ui.widget.PagerSlidingTabStrip;
import com.melroro.miyan.ui.widget.WhiteTabStripController;
import com.melroro.miyan.ui.widget.WhiteTabViewFactory;
import com.melroro.miyan.utils.CommonUtils;
import com.melroro.miyan.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class DocCusShopInfoActivity extends BaseActivity {
    /**
     * Set by RequestBanner to the product whose id equals mProductId. Because it is static, the
     * enum constants can read it, and every instance of this activity shares one value.
     */
    public static ProductData mProductData;
    /**
     * Holds the last detail response. It is read by the tab builders, the coupon row and
     * go2SizeSelected, and it is never refetched after a size change.
     */
    private static GoodDetailData mGoodData;
    /**
     * Comes from the launching Intent, and later from SelectSizeActivity's result. It selects
     * which of the good's products is shown.
     */
    private static String mProductId;
    /**
     * Starts at 1 and is replaced only by the quantity returned from SelectSizeActivity.
     */
    private int mProductNum = 1;

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.iv_right_image)
    ImageView iv_right_image;
    @InjectView(R.id.tv_product_name)
    TextView tvProductName;
    /**
     * Promotion label; initHeader hides it when discountStatus is 0.
     */
    @InjectView(R.id.imageV_SalesPromotion)
    TextView imageV_SalesPromotion;
    @InjectView(R.id.textV_shopSales)
    TextView textVShopSales;
    @InjectView(R.id.textV_shopSum)
    TextView textVShopSum;
    @InjectView(R.id.tv_coupon)
    TextView tvCoupon;
    @InjectView(R.id.textV_click)
    TextView textVClick;
    @InjectView(R.id.tv_spec_selected)
    TextView tvSpecSelected;
    @InjectView(R.id.TextV_originalprice)
    TextView TextV_originalprice;
    @InjectView(R.id.textV_nowprice)
    TextView textV_nowprice;
    @InjectView(R.id.textV_shoppingSave)
    TextView textVShoppingSave;
    @InjectView(R.id.tabStrip_viewPagerFragment_tabs)
    PagerSlidingTabStrip pagerSlidingTabStrip;
    @InjectView(R.id.pager_viewPagerFragment_content)
    ViewPager viewPager;

    @InjectView(R.id.vp_dochomeshop)
    ViewPager vpDochomeshop;
    @InjectView(R.id.dotone)
    LinearLayout dotone;
    EateMainAotuAdapter eateAdapter;
    /**
     * One entry per comma-separated image of the product. Its size fixes the number of carousel
     * pages, the number of dots and the wrap-around point of ScrollTask.
     */
    List<String> adList;
    /**
     * Page indicators, in the same order as adList, so dot i marks carousel page i.
     */
    private ArrayList<View> dots;
    @InjectView(R.id.rl_coupon)
    RelativeLayout rlCoupon;


    WhiteTabViewFactory tabViewFactory;
    private FragmentArrayPageAdapter pageAdapter;
    private WhiteTabStripController tabStripController;

    /**
     * Decides which API call getGoodInfo makes. Null and the empty string both count as absent.
     */
    private static String recommendUserId;

    /**
     * ButterKnife.inject must come before initTitl, because initTitl writes to the injected views.
     * The launching Intent must carry extras with productId; recommendUserId may be missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_shop_infocus);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        mProductId = getIntent().getExtras().getString("productId");
        recommendUserId = getIntent().getExtras().getString("recommendUserId");
        initTitl();
        getGoodInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in onCreate, so the finished activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        // Stops the carousel timer, so no further scroll messages are posted to the handler.
        if (scheduledExecutorService != null) scheduledExecutorService.shutdown();

    }

    void initTitl() {
        tv_title.setTextColor(getResources().getColor(R.color.black));
        tv_title.setText("产品详情");
        ivBack.setImageResource(R.drawable.icon_bac_red);
        iv_right_image.setVisibility(View.VISIBLE);
        iv_right_image.setImageResource(R.drawable.icon_cart_right);
    }

    /**
     * Each constant is one tab of the detail pager. The declaration order sets the tab order, and
     * pageIndex must equal the ordinal, because onPageSelected maps a position back through
     * values().
     */
    public enum OrderChildPage {

        NOT_FINISH(0, "图文详情") {
            @Override
            public Fragment buildFragment() {
                FragmentShoopingInfoCus fragment = new FragmentShoopingInfoCus();
                Bundle bundle = new Bundle();
                // Reads the static good data, so the builder is valid only after getGoodInfo has
                // succeeded.
                bundle.putString("detail", mGoodData.getDetail());
                fragment.setArguments(bundle);
                return fragment;
            }
        },
        FINISHED(1, "产品参数") {
            @Override
            public Fragment buildFragment() {
                FragmentShoopingParameterCus fragment = new FragmentShoopingParameterCus();
                Bundle bundle = new Bundle();
                bundle.putSerializable("productData", mProductData);
                bundle.putSerializable("goodData", mGoodData);
                fragment.setArguments(bundle);
                return fragment;
            }
        },
        CONTEND(2, "买家评价") {
            @Override
            public Fragment buildFragment() {
                FragmentShoopingContentCus fragment = new FragmentShoopingContentCus();
                Bundle bundle = new Bundle();
                // The reviews tab is keyed by the current product id, not by the good.
                bundle.putString("goodId", mProductId);
                fragment.setArguments(bundle);
                return fragment;
            }
        };
        private int pageIndex;
        private String tabName;


        OrderChildPage(int pageIndex, String tabName) {
            this.pageIndex = pageIndex;
            this.tabName = tabName;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public String getTabName() {
            return tabName;
        }

        public abstract Fragment buildFragment();
    }

    /**
     * Builds the tab names and fresh fragments from the enum and attaches them to the pager.
     * RequestBanner calls it again after each size change, so the pages are rebuilt from the new
     * product.
     */
    void init() {
        // Draws the market price struck through, next to the current price.
        TextV_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        OrderChildPage[] softwareChildPages = OrderChildPage.values();
        String[] tabNames = new String[softwareChildPages.length];
        Fragment[] fragments = new Fragment[softwareChildPages.length];
        int index = 0;
        for (OrderChildPage softwareChildPage : softwareChildPages) {
            tabNames[index] = softwareChildPage.getTabName();
            fragments[index] = softwareChildPage.buildFragment();
            index++;

        }
        tabViewFactory = new WhiteTabViewFactory(this, tabNames);
        pageAdapter = new FragmentArrayPageAdapter(getSupportFragmentManager(), fragments);
        tabStripController = new WhiteTabStripController(this, pagerSlidingTabStrip);
        tabStripController.setBigTabStrip(true, 100);

        pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Remembers the selected tab, so that a later call to init reopens the same page
                // instead of the first.
                defaultChildPage = OrderChildPage.values()[position];
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(defaultChildPage.getPageIndex());
        // Keeps every page alive, three with the current enum, so swiping back does not rebuild a
        // fragment.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        tabStripController.resetSkin();
        pagerSlidingTabStrip.setTabViewFactory(tabViewFactory);
        // Linked only after the adapter is set, so the strip creates one tab per adapter page.
        pagerSlidingTabStrip.setViewPager(viewPager);

    }

    /**
     * The first tab is shown until the user picks another.
     */
    OrderChildPage defaultChildPage = OrderChildPage.NOT_FINISH;

    /**
     * Loads the good, with the recommending user when there is one, then builds the screen.
     */
    private void getGoodInfo() {
        // The dialog is dismissed in both callbacks and again by any EventBus event.
        showProgressDialog();
        Call<GoodDetailData> loginCall;
        // Example: an id of "" falls back to the plain lookup, exactly as null does.
        if (recommendUserId == null || recommendUserId.equals("")) {
            loginCall = RetrofitUtil.getAPIService().getGoodInfo(mProductId);
        } else {
            loginCall = RetrofitUtil.getAPIService().getGoodInfos(mProductId, recommendUserId);
        }
        loginCall.enqueue(new CustomerCallBack<GoodDetailData>() {
            @Override
            public void onResponseResult(GoodDetailData response) {
                dismissProgressDialog();
                // Stored before RequestBanner, because the builders and initHeader read it
                // statically.
                mGoodData = response;
                RequestBanner();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                // On failure only the dialog closes; the header and tabs stay unfilled.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Scans the good's products for the one whose id equals mProductId, then builds the tabs and
     * the header from it. For example, with products p1 and p2 and id p2, the screen shows p2.
     * With no match nothing is built, and a repeated id would build twice.
     */
    void RequestBanner() {
        for (ProductData product : mGoodData.getProduct()) {
            if (product.getId().equals(mProductId)) {
                mProductData = product;
                init();
                initHeader();
            }
        }
    }

    /**
     * Runs on the thread that created the activity, so the scroll task can reach the views only
     * through messages. Message 1 wires the dot listener and starts the timer; message 2 shows
     * currentItem.
     */
    Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            super.handleMessage(msg);
            switch (i) {
                case 1:
                    if (vpDochomeshop != null) {
                        vpDochomeshop.setOnPageChangeListener(new MyPageChangeListener());
                    }
                    startAd();

                    break;
                case 2:
                    // Changing the page triggers MyPageChangeListener, which moves the focused
                    // dot.
                    vpDochomeshop.setCurrentItem(currentItem);

                    break;
            }
        }
    };

    /**
     * Splits the image string into carousel pages, for example "a,b,c" gives three pages and three
     * dots. It then fills the name, the prices, the promotion label, sales, stock, the spec line
     * and the coupon row, and finally asks the handler to start autoplay.
     */
    private void initHeader() {
        adList = Arrays.asList(mProductData.getImgs().split(","));

        dots = new ArrayList<View>();
        // Clears the old dots, so rebuilding after a size change does not append a second set.
        dotone.removeAllViews();
        for (int i = 0; i < adList.size(); i++) {
            ImageView view = new ImageView(this);
            view.setBackgroundResource(R.drawable.dot_normal);
            // The LayoutParams sizes are raw pixels: a 10×10 dot with 5 px on each side.
            LinearLayout.LayoutParams viewL = new LinearLayout.LayoutParams(10, 10);
            viewL.setMargins(5, 0, 5, 0);
            view.setLayoutParams(viewL);
            dots.add(view);
            dotone.addView(view);
        }

        eateAdapter = new EateMainAotuAdapter(this, adList);
        vpDochomeshop.setAdapter(eateAdapter);
        eateAdapter.notifyDataSetChanged();
        tvProductName.setText(mProductData.getName());
        CommonUtils.setPrice(DocCusShopInfoActivity.this, textV_nowprice, mProductData.getDiscountPrice(), mProductData.getPrice(), mProductData.getDiscountStatus());
        TextV_originalprice.setText(getResourcesString(R.string.txt_price, mProductData.getMarketPrice()));
        if (mProductData.getDiscountStatus() == 0) {
            imageV_SalesPromotion.setVisibility(View.GONE);
        } else {
            imageV_SalesPromotion.setVisibility(View.VISIBLE);
        }
        textVShopSales.setText(mProductData.getSaleNum() + "");
        textVShopSum.setText(mProductData.getStockNum() + "");
        // Shows the product's spec and the current quantity, which starts at 1.
        tvSpecSelected.setText("已选择" + "\"" + mProductData.getSpec() + "\" 数量：" + mProductNum);

        // The coupon row appears only for a non-empty coupon id. Status 0 shows the claim prompt
        // in the main color; any other status shows the claimed text in grey.
        if (mGoodData.getCouponId() != null && !mGoodData.getCouponId().equals("")) {
            rlCoupon.setVisibility(View.VISIBLE);
            if (mGoodData.getStatus() == 0) {
                textVClick.setText("点击领取");
                textVClick.setTextColor(getResourcesColor(R.color.main_color));
            } else {
                textVClick.setText("已领取");
                textVClick.setTextColor(getResourcesColor(R.color.color_64));
            }

            tvCoupon.setText("可用满" + mGoodData.getMinPrice() + "减" + mGoodData.getPrice() + "优惠券");
        } else {
            rlCoupon.setVisibility(View.GONE);
        }
        changeCollect(mProductData.getIsCollection());
        // Sent rather than called directly, so autoplay starts on the handler's thread after the
        // header is set up.
        han.sendEmptyMessage(1);
    }

    ScheduledExecutorService scheduledExecutorService;

    /**
     * Shuts down any previous timer first, so repeated header builds never stack scroll tasks. The
     * first tick comes after 1 s, then one every 2 s.
     */
    private void startAd() {
        if (scheduledExecutorService != null) scheduledExecutorService.shutdown();
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2, TimeUnit.SECONDS);

    }

    /**
     * Shared by the timer thread, which advances it, and by swipes, which set it in
     * onPageSelected, so autoplay continues from the page the user chose.
     */
    private int currentItem = 0;

    private class ScrollTask implements Runnable {

        public void run() {
            synchronized (vpDochomeshop) {
                // Wraps around the images; with 3 images, index 2 becomes 0.
                currentItem = (currentItem + 1) % adList.size();
                Message ms = han.obtainMessage();
                ms.what = 2;
                ms.sendToTarget();
            }
        }

    }

    class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Index of the dot currently shown as focused; it starts at the first page.
         */
        int oldPosition = 0;

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            currentItem = position;
            // Example: moving from page 0 to page 1 resets dot 0 and focuses dot 1.
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;
        }
    }

    /**
     * Cart, coupon and collect need a logged-in user, and without one they open login instead.
     * Size, add-to-cart and buy always open the size selection.
     */
    @OnClick({R.id.iv_right_image, R.id.rl_shoopingSzie, R.id.textV_shoppingSave, R.id.textV_addCar, R.id.textV_Buy, R.id.textV_click})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right_image:
                if (MyApplication.userData != null) {
                    startActivity(new Intent(this, DocCartActivity.class));
                } else {
                    CommonUtils.go2Login(this);
                }
                break;
            case R.id.textV_click:
                if (MyApplication.userData != null) {
                    // Only an unclaimed coupon (status 0) sends a request; the result arrives as a
                    // GETCOUPON event.
                    if (mGoodData.getStatus() == 0) {
                        CommonHttp.getCoupon(mGoodData.getCouponId());
                    }
                } else {
                    CommonUtils.go2Login(this);
                }
                break;
            case R.id.rl_shoopingSzie:
                go2SizeSelected();
                break;
            case R.id.textV_shoppingSave:
                if (MyApplication.userData != null) {
                    // Toggles on the product's current state; the flag itself changes only when
                    // the COLLECT or UNCOLLECT event arrives.
                    if (mProductData.getIsCollection() == Constants.COLLECT_HAS) {
                        CommonHttp.unCollect(mProductData.getId());
                    } else {
                        CommonHttp.collect(mProductData.getId(), "1");
                    }
                } else {
                    CommonUtils.go2Login(this);
                }
                break;
            case R.id.textV_addCar:
                go2SizeSelected();
                break;
            case R.id.textV_Buy:
                go2SizeSelected();
                break;


            default:
                break;
        }
    }

    /**
     * Passes the good, the shown product and the quantity. The reply is handled in
     * onActivityResult under REQUEST_CHANGE_PRODUCT.
     */
    private void go2SizeSelected() {
        Intent intent = new Intent(this, SelectSizeActivity.class);
        intent.putExtra("good", mGoodData);
        intent.putExtra("product", mProductData);
        intent.putExtra("productNum", mProductNum);
        startActivityForResult(intent, Constants.REQUEST_CHANGE_PRODUCT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent) {
        // Closes the dialog for every event, including those for other products.
        dismissProgressDialog();
        // A COLLECT or UNCOLLECT names its product; another product's leaves this screen as it is.
        if (commonEvent.getId() != null && !commonEvent.getId().equals(mProductData.getId())) {
            return;
        }
        // The event's message must be a LocalOprType, or this cast throws.
        Constants.LocalOprType localOprType = (Constants.LocalOprType) commonEvent.getMsg();
        switch (localOprType) {
            case COLLECT:
                ToastUtils.show("收藏成功");
                mProductData.setIsCollection(Constants.COLLECT_HAS);
                changeCollect(mProductData.getIsCollection());
                break;
            case UNCOLLECT:
                ToastUtils.show("取消收藏成功");
                mProductData.setIsCollection(Constants.COLLECT_NOT);
                changeCollect(mProductData.getIsCollection());
                break;
            case GETCOUPON:
                ToastUtils.show("领取成功");
                // Only the label changes here; mGoodData's status keeps its earlier value.
                textVClick.setText("已领取");
                textVClick.setTextColor(getResourcesColor(R.color.color_eb));

                break;
            case ADDCART:
                ToastUtils.show("加入购物车成功");
                break;
            case ERROR:
                ToastUtils.show("操作失败，请稍后重试");

                break;
            default:
                break;
        }
    }

    /**
     * The selected state of textVShoppingSave is what marks the product as collected.
     */
    private void changeCollect(int isCollect) {
        if (isCollect == Constants.COLLECT_HAS) {
            textVShoppingSave.setSelected(true);
        } else {
            textVShoppingSave.setSelected(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK and any custom code are processed. The result Intent must then be non-null
        // and carry "productId" and "productNum".
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case Constants.REQUEST_CHANGE_PRODUCT:
                    // Replaces the shown product and quantity. RequestBanner then picks the new
                    // product from the cached good, with no new request.
                    mProductId = data.getExtras().getString("productId");
                    mProductNum = data.getExtras().getInt("productNum");
                    RequestBanner();
                    break;
            }
        }

        // The base class is called after this screen's own handling, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
