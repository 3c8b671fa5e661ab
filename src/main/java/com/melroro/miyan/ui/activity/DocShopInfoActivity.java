/*
 * Shows the detail screen for one product. onCreate reads the productId extra and asks for the
 * goods data, using the doctor-linked request when the logged-in user has a doctor id and the
 * plain request otherwise. RequestBanner then picks the product with the matching id and builds
 * the tab pages and the header. The header setup fills in prices, stock, coupon and favourite
 * state, and it posts message 1 to start an image carousel; a scheduled task then advances the
 * carousel through han every 2 s. Clicks lead to login, the cart, a coupon claim, the favourite
 * toggle or the size picker, and EventBus events report how those operations turned out.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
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
import com.melroro.miyan.ui.fragment.FragmentShoopingContent;
import com.melroro.miyan.ui.fragment.FragmentShoopingInfo;
import com.melroro.miyan.ui.fragment.FragmentShoopingParameter;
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

public class DocShopInfoActivity extends BaseActivity {
    @InjectView(R.id.iv_back)     ImageView ivBack;
    @InjectView(R.id.tv_title)    TextView tv_title;
    @InjectView(R.id.iv_right_image)
    ImageView iv_right_image;
    @InjectView(R.id.tv_product_name)
    TextView tvProductName;
    @InjectView(R.id.imageV_SalesPromotion)
    TextView  imageV_SalesPromotion;
    @InjectView(R.id.textV_shopSales)
    TextView textVShopSales;
    @InjectView(R.id.textV_shopSum)
    TextView textVShopSum;
    @InjectView(R.id.tv_coupon) TextView                        tvCoupon;
    @InjectView(R.id.textV_click)
    TextView                     textVClick;
    @InjectView(R.id.tv_spec_selected)
    TextView                     tvSpecSelected;
    @InjectView(R.id.TextV_originalprice)
    TextView                     TextV_originalprice;
    @InjectView(R.id.textV_nowprice)
    TextView                     textV_nowprice;
    @InjectView(R.id.textV_shoppingSave)
    TextView                     textVShoppingSave;

    @InjectView(R.id.tabStrip_viewPagerFragment_tabs) PagerSlidingTabStrip pagerSlidingTabStrip;
    @InjectView(R.id.pager_viewPagerFragment_content) ViewPager viewPager;
    @InjectView(R.id.vp_dochomeshop) ViewPager                vpDochomeshop;
    @InjectView(R.id.dotone)
    LinearLayout dotone;

    @InjectView(R.id.rl_coupon)
    RelativeLayout rlCoupon;

    /**
     * Holds the entries split from the product's comma-separated imgs string. The header creates
     * one indicator dot and one carousel page per entry.
     */
    List<String> adList     ;
    /**
     * The indicator views are kept in the same order as adList, so a single carousel position
     * indexes both lists.
     */
    private ArrayList<View>       dots;
    /**
     * This executor runs ScrollTask. startAd replaces it, and onDestroy shuts it down.
     */
    ScheduledExecutorService scheduledExecutorService;
    EateMainAotuAdapter         eateAdapter;
    WhiteTabViewFactory         tabViewFactory;

    private WhiteTabStripController                    tabStripController;
    private FragmentArrayPageAdapter                   pageAdapter;

    /**
     * These fields are static because the OrderChildPage constants are implicitly static and have
     * no reference to an activity, yet their buildFragment methods read these values. A second
     * instance of this screen overwrites them.
     */
    private static String mProductId;
    private static GoodDetailData mGoodData;
    public static ProductData mProductData;
    /**
     * Holds the quantity shown in the spec line and passed to the size picker. It starts at 1 and
     * is replaced by the picker's result.
     */
    private int mProductNum = 1;
    private static String recommendUserId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doc_shop_info);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        // The launching intent must carry a productId extra, because getExtras() returns null for
        // an intent that has no extras.
        mProductId=getIntent().getExtras().getString("productId");
        // The doctor id is null when no user is logged in or when that user has no doctor. Either
        // case leads getGoodInfo to the plain request.
        recommendUserId=MyApplication.userData!=null?MyApplication.userData.getMyDoctorId():null;
        Log.d("LD", "我的医生是：" + recommendUserId);

        initTitl();

        // All setup that depends on the data, such as the tabs and the header, waits for the reply
        // to this request.
        getGoodInfo();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Shutting down the executor stops further ScrollTask ticks, which would otherwise keep
        // posting to han after the screen is gone.
        if (scheduledExecutorService != null) scheduledExecutorService.shutdown();
    }

    void initTitl(){
        tv_title.setTextColor(getResources().getColor(R.color.black));
        tv_title.setText("产品详情");
        ivBack.setImageResource(R.drawable.icon_bac_red);
        iv_right_image.setVisibility(View.VISIBLE);
        iv_right_image.setImageResource(R.drawable.icon_cart_right);
    }

    /**
     * Builds one tab title and one fragment for each OrderChildPage constant, in declaration
     * order, so tab i and fragment i belong together. The method requires mGoodData and
     * mProductData to be set already, because buildFragment reads them.
     */
    void init(){
        // setFlags replaces all of the paint's flags with the strike-through flag instead of
        // adding it to the existing ones.
        TextV_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        OrderChildPage[] userPages = OrderChildPage.values();
        String[] tabNames = new String[userPages.length];
        Fragment[] fragments = new Fragment[userPages.length];

        int index = 0;
        for (OrderChildPage userPage : userPages) {
            tabNames[index] = userPage.getTabName();
            fragments[index] = userPage.buildFragment();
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
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // values()[position] maps a position back to its constant. This only works while
                // the constants are declared in pageIndex order 0, 1, 2.
                defaultChildPage = OrderChildPage.values()[position];
                Log.d("LD", "onPageSelected:" + position);
            }
        });

        viewPager.setAdapter(pageAdapter);

        // set default selection
        viewPager.setCurrentItem(defaultChildPage.getPageIndex());

        // Setting the limit to the page count, which is 3, keeps all three fragments alive, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());

        tabStripController.resetSkin();
        pagerSlidingTabStrip.setTabViewFactory(tabViewFactory);
        pagerSlidingTabStrip.setViewPager(viewPager);
    }
    /**
     * Starts on the first tab and is updated on every tab change. A later call to init, for
     * example after a product change, therefore reopens the tab the user chose last.
     */
    OrderChildPage defaultChildPage = OrderChildPage.NOT_FINISH;
    /**
     * Each constant pairs a tab index and title with a factory for its fragment. The factories
     * read the static product fields, so they can only run after the reply to getGoodInfo has
     * arrived.
     */
    public enum OrderChildPage {
        NOT_FINISH(0, "图文详情") {
            @Override
            public Fragment buildFragment() {
                FragmentShoopingInfo fragmentShoopingInfo= new FragmentShoopingInfo();
                Bundle bundle=new Bundle();
                bundle.putString("detail", mGoodData.getDetail());
                fragmentShoopingInfo.setArguments(bundle);
                return  fragmentShoopingInfo;
            }
        }, FINISHED(1, "产品参数") {
            @Override
            public Fragment buildFragment() {

                FragmentShoopingParameter fragmentShoopingParameter=new FragmentShoopingParameter();
                Bundle bundle=new Bundle();
                bundle.putSerializable("productData", mProductData);
                bundle.putSerializable("goodData", mGoodData);
                fragmentShoopingParameter.setArguments(bundle);
                return fragmentShoopingParameter;
            }
        }, CONTEND(2, "买家评价") {
            @Override
            public Fragment buildFragment() {

                FragmentShoopingContent fragmentShoopingContent=new FragmentShoopingContent();
                Bundle bundle=new Bundle();
                // This passes the current product id, which onActivityResult may have replaced
                // since the screen opened.
                bundle.putString("goodId", mProductId);
                fragmentShoopingContent.setArguments(bundle);
                return fragmentShoopingContent;
            }
        };

        private int pageIndex;
        private String tabName;

        private OrderChildPage(int pageIndex, String tabName) {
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
     * Shows a progress dialog, which both callbacks dismiss. On success the reply replaces
     * mGoodData and RequestBanner builds the page; on error nothing else happens.
     */
    private void getGoodInfo() {
        showProgressDialog();
        Call<GoodDetailData> loginCall;
        // An empty doctor id is treated the same as a missing one.
        if(recommendUserId==null||recommendUserId.equals("")){
            loginCall = RetrofitUtil.getAPIService().getGoodInfo(mProductId);
        }else{
            Log.d("LD", "有医生----：" + recommendUserId);
             loginCall = RetrofitUtil.getAPIService().getGoodInfos(mProductId, recommendUserId);
        }
        loginCall.enqueue(new CustomerCallBack<GoodDetailData>() {
            @Override
            public void onResponseResult(GoodDetailData response) {
                dismissProgressDialog();
                mGoodData=response;
                RequestBanner();
            }

            @Override
            public void onResponseError(BaseData errorMsg, boolean isNetError) {
                dismissProgressDialog();
            }
        });
    }
    /**
     * Scans the products in mGoodData for those whose id equals mProductId and rebuilds the tabs
     * and header from each match. If nothing matches, mProductData keeps its earlier value and
     * nothing is rebuilt. If several products match, each one rebuilds the screen in turn and the
     * last one wins.
     */
    void RequestBanner(){
        for(ProductData productData:mGoodData.getProduct()){
            if(productData.getId().equals(mProductId)){
                mProductData=productData;
                init();
                initHeader();
            }
        }
    }

    /**
     * Creates one dot per image entry; for example, an imgs value of "a,b,c" gives three dots and
     * three carousel pages. The removeAllViews call comes first so that a product change does not
     * stack new dots on top of the old ones.
     */
    private void initHeader() {
        adList=Arrays.asList(mProductData.getImgs().split(","));
        dots = new ArrayList<View>();
        dotone.removeAllViews();
        for(int i=0;i<adList.size();i++){
            ImageView view= new ImageView(this);
            view.setBackgroundResource(R.drawable.dot_normal);
            // LayoutParams take raw pixels, so the 10x10 size and the margins of 5 are pixel
            // values, not dp.
            LinearLayout.LayoutParams viewL=new LinearLayout.LayoutParams(10,10);
            viewL.setMargins(5, 0, 5, 0);
            view.setLayoutParams(viewL);
            dots.add(view);
            dotone.addView(view);
        }
        eateAdapter=new EateMainAotuAdapter(this, adList);
        vpDochomeshop.setAdapter(eateAdapter);//設置數據源
        eateAdapter.notifyDataSetChanged();

        tvProductName.setText(mProductData.getName());
        CommonUtils.setPrice(this, textV_nowprice, mProductData.getDiscountPrice(), mProductData.getPrice(), mProductData.getDiscountStatus());
        TextV_originalprice.setText(getResourcesString(R.string.txt_price,mProductData.getMarketPrice()));
        // The promotion label is shown for every discountStatus except 0.
        if (mProductData.getDiscountStatus() == 0) {
            imageV_SalesPromotion.setVisibility(View.GONE);
        } else {
            imageV_SalesPromotion.setVisibility(View.VISIBLE);
        }
        // Appending "" turns the number into text. setText with an int argument would instead
        // treat the number as a string resource id.
        textVShopSales.setText(mProductData.getSaleNum()+"");
        textVShopSum.setText(mProductData.getStockNum()+"");
        // For a spec of 500ml and a quantity of 1, the line reads 已选择"500ml" 数量：1.
        tvSpecSelected.setText("已选择\"" + mProductData.getSpec() + "\" 数量：" + mProductNum);

        // A null or empty couponId hides the whole coupon row. Otherwise a status of 0 means the
        // coupon has not been claimed yet.
        if(mGoodData.getCouponId()==null||mGoodData.getCouponId().equals("")){
            rlCoupon.setVisibility(View.GONE);
        }else{
            rlCoupon.setVisibility(View.VISIBLE);
            if(mGoodData.getStatus()==0){
                textVClick.setText("点击领取");
                textVClick.setTextColor(getResourcesColor(R.color.main_color));
            }else{
                textVClick.setText("已领取");
                textVClick.setTextColor(getResourcesColor(R.color.color_64));
            }
            // With a minPrice of 100 and a price of 20, the text reads 可用满100减20优惠券.
            tvCoupon.setText("可用满" + mGoodData.getMinPrice() + "减" + mGoodData.getPrice() + "优惠券");
        }
        changeCollect(mProductData.getIsCollection());
        // Message 1 is handled in han, which installs the dot listener and restarts the carousel
        // timer.
        han.sendEmptyMessage(1);
    }
    private void startAd() {
        // A new executor replaces the one of an earlier call. The first tick comes after 1 s, then
        // one every 2 s.
        if (scheduledExecutorService != null) scheduledExecutorService.shutdown();
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 当Activity显示出来后，每两秒钟切换一次图片显示
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 2, TimeUnit.SECONDS);
    }

    /**
     * Handles all six clickable ids in one method. The cart, coupon and favourite actions need a
     * logged-in user and otherwise open login, while the three purchase views open the size picker
     * without checking.
     */
    @OnClick({R.id.iv_right_image, R.id.textV_click,R.id.rl_shoopingSzie,R.id.textV_shoppingSave,R.id.textV_addCar,R.id.textV_Buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_image:
                if(MyApplication.userData!=null){
                       startActivity(new Intent(this,DocCartActivity.class));
                }else{
                    CommonUtils.go2Login(this);
                }

                break;
            case R.id.textV_click:
                if(MyApplication.userData!=null){
                    // A request is sent only for an unclaimed coupon, meaning status 0. The label
                    // changes only when oprEventBus receives GETCOUPON.
                    if(mGoodData.getStatus()==0){
                        CommonHttp.getCoupon(mGoodData.getCouponId());//领取优惠券
                    }
                }else{
                    CommonUtils.go2Login(this);
                }

                break;
            case R.id.rl_shoopingSzie://立即购买或加入购物车
                go2SizeSelected();
                break;
            case R.id.textV_shoppingSave://收藏
                if(MyApplication.userData!=null){
                    // Asks for the opposite of the current favourite state. The button itself
                    // changes only when oprEventBus receives COLLECT or UNCOLLECT.
                    if(mProductData.getIsCollection()==Constants.COLLECT_HAS){
                        CommonHttp.unCollect(mProductData.getId());
                    }else{
                        CommonHttp.collect(mProductData.getId(),"1");
                    }
                }else{
                    CommonUtils.go2Login(this);
                }
                break;
            case R.id.textV_addCar:
                go2SizeSelected();
                break;
            case R.id.textV_Buy://立即购买
                go2SizeSelected();
                break;
        }
    }

    /**
     * Passes the whole good, the selected product and the quantity to the picker. onActivityResult
     * reads productId and productNum back under REQUEST_CHANGE_PRODUCT.
     */
    private void go2SizeSelected(){
        Intent intent=new Intent(this,SelectSizeActivity.class);
        intent.putExtra("good", mGoodData);
        intent.putExtra("product", mProductData);
        intent.putExtra("productNum", mProductNum);
        startActivityForResult(intent, Constants.REQUEST_CHANGE_PRODUCT);
    }
    //----------------自动轮播广告栏-------------------------------------
    private int currentItem = 0 ;
    /**
     * Runs on the executor thread, so it only advances currentItem and posts message 2. The
     * ViewPager itself is changed inside han.
     */
    private class ScrollTask implements Runnable {

        public void run() {
            synchronized (vpDochomeshop) {
                // With three images, currentItem cycles 0, 1, 2, 0. Because MyPageChangeListener
                // also writes currentItem, a manual swipe sets where the next timed step starts.
                currentItem = (currentItem + 1) % adList.size();
                Message ms = han.obtainMessage();
                ms.what = 2 ;
                ms.sendToTarget();
            }
        }
    }

    /**
     * 轮播切换任务
     *
     */
    Handler han = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 comes from initHeader and message 2 from each ScrollTask tick. han uses
            // the looper of the thread that created it, which is the thread that constructed the
            // activity.
            switch (msg.what) {
                case 1:
                    if(vpDochomeshop!=null){
                        vpDochomeshop.setOnPageChangeListener(new MyPageChangeListener());
                    }
                    // startAd first shuts down any earlier executor, so rebuilding the header
                    // after a product change does not double the tick rate.
                    startAd();
                    break;
                case 2:
                    vpDochomeshop.setCurrentItem(currentItem);
                    break;
            }
        };
    };
    /**
     * 监听轮播
     *
     *
     */
    class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Records the index of the dot lit last, so only that dot is dimmed. Because it starts at
         * 0, the first selection dims dot 0, which is still in its normal state at that point.
         */
        int oldPosition = 0;
        public void onPageSelected(int position) {
            currentItem = position;
            dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
            dots.get(position).setBackgroundResource(R.drawable.dot_focused);
            oldPosition = position;
        }

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

    }


    /**
     * Receives events on the main thread and dismisses the progress dialog for every event,
     * including those that then return early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void oprEventBus(ObjectEvent commonEvent){
        dismissProgressDialog();
        // A COLLECT or UNCOLLECT names its product; another product's leaves this screen as it is.
        if(commonEvent.getId()!=null&&!commonEvent.getId().equals(mProductData.getId())){
            return;
        }
        // The message is cast to LocalOprType, so an event carrying any other kind of payload
        // throws a ClassCastException here.
        Constants.LocalOprType type=(Constants.LocalOprType)commonEvent.getMsg();
        switch(type){
            case COLLECT:
                ToastUtils.show("收藏成功");
                // The cached flag is updated too, so the next tap on the favourite button sends
                // the opposite request.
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
       * Every value other than COLLECT_HAS shows the button as not favourited.
       */
      private void changeCollect(int isCollect) {
        if (isCollect == Constants.COLLECT_HAS) {
            textVShoppingSave.setSelected(true);
        } else {
            textVShoppingSave.setSelected(false);
        }
    }
    /**
     * Only REQUEST_CHANGE_PRODUCT is handled, and any result other than RESULT_CANCELED must carry
     * productId and productNum. The new id is looked up in the mGoodData already loaded rather
     * than fetched again, and RequestBanner rebuilds the tabs and header for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constants.REQUEST_CHANGE_PRODUCT:
                if (resultCode != RESULT_CANCELED) {
                    mProductId = data.getExtras().getString("productId");
                    mProductNum=data.getExtras().getInt("productNum");
                    RequestBanner();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
