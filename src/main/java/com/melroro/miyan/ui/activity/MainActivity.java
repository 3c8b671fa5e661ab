/*
 * Builds the main screen as a row of bottom tabs that depends on the user type. A doctor, as
 * decided by isDoc, gets five fragment tabs. Everyone else gets four fragment tabs plus an edit
 * toggle for the cart, and every user gets a last "我的" tab with no fragment. Tapping a tab runs
 * showTab, which sets the title, hides the fragment held in current and shows or adds the new one
 * into fl_content. The null fragment of the last tab instead reveals sv_mine and rebuilds its
 * entries through showMine. onCreate clicks the first tab itself so content appears at once.
 */
package com.melroro.miyan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.miyan.Constants;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.fragment.CusCartFragment;
import com.melroro.miyan.ui.fragment.CusHomeFragment;
import com.melroro.miyan.ui.fragment.CusHomeFragmentTest;
import com.melroro.miyan.ui.fragment.CusInquiryFragment;
import com.melroro.miyan.ui.fragment.DocShopFragment;
import com.melroro.miyan.ui.fragment.DocInquiryFragment;
import com.melroro.miyan.ui.fragment.DocMeQuesitionsMoreFragment;
import com.melroro.miyan.ui.fragment.DocOtherQuesitionsMoreFragment;
import com.melroro.miyan.ui.fragment.DocPatientFragment;
import com.melroro.miyan.http.CommonHttp;

/**
 * 主页：按用户类型（用户/医生）显示底部的标签页，"我的"页列出各功能入口
 */
public class MainActivity extends BaseActivity {
    /**
     * Holds the tab TextViews in the order addTab was called; child 0 is the tab clicked at
     * startup.
     */
    private LinearLayout llTabs;
    /**
     * Filled by showMine and emptied again on each visit to the "我的" tab.
     */
    private LinearLayout llMine;
    private View svMine;
    private TextView tvTitle;
    /**
     * Fragment currently shown, or null while the "我的" tab is open; showTab hides it before
     * switching.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only a launching intent that sets needFinishOther to true leads to the MyApplication
        // call.
        if (getIntent().getBooleanExtra("needFinishOther", false)) {
            MyApplication.getInstance().finishOtherActivity(this);
        }
        llTabs = (LinearLayout) findViewById(R.id.ll_tabs);
        llMine = (LinearLayout) findViewById(R.id.ll_mine);
        svMine = findViewById(R.id.sv_mine);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The tab set is chosen once per creation from the user type at that moment.
        if (isDoc()) {
            addTab("患者", new DocPatientFragment());
            addTab("咨询", new DocInquiryFragment());
            addTab("我的文章", new DocMeQuesitionsMoreFragment());
            addTab("他人文章", new DocOtherQuesitionsMoreFragment());
            addTab("商城", new DocShopFragment());
        } else {
            addTab("首页", new CusHomeFragment());
            addTab("咨询", new CusInquiryFragment());
            addTab("排行榜", new CusHomeFragmentTest());
            // Kept in a final local so the title-bar listener works on the same instance the cart
            // tab shows.
            final CusCartFragment cart = new CusCartFragment();
            addTab("购物车", cart);
            // 购物车标签页右上角切换编辑，完成时保存改过的数量
            final TextView tvRight = (TextView) findViewById(R.id.tv_right_text);
            tvRight.setText("编辑");
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click flips edit mode, and the label reads "完成" while editing. Leaving
                    // edit mode also calls editCartFinish, and changeAllChecked runs on every
                    // click in either direction.
                    cart.setEdit(!cart.getEdit());
                    tvRight.setText(cart.getEdit() ? "完成" : "编辑");
                    if (!cart.getEdit()) {
                        cart.editCartFinish();
                    }
                    cart.changeAllChecked();
                }
            });
        }
        // A null fragment marks the "我的" tab; showTab branches on it.
        addTab("我的", null);
        // performClick runs the first tab's listener, so the title and content are set before any
        // user tap.
        llTabs.getChildAt(0).performClick();
        CommonHttp.getLastVersion(true);
    }

    private boolean isDoc() {
        // A missing userData counts as not a doctor, so a logged-out user gets the customer tabs.
        return MyApplication.userData != null && MyApplication.userData.getType() == Constants.TYPE_USER_DOC;
    }

    private void addTab(final String name, final Fragment fragment) {
        TextView tab = new TextView(this);
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(getResourcesColor(R.color.color_454545));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(name, fragment);
            }
        });
        // Width 0 with weight 1 splits the row evenly, for example six equal slots for a doctor (5
        // + "我的") and five for a customer (4 + "我的").
        llTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    private void showTab(String name, Fragment fragment) {
        tvTitle.setText(name);
        // tv_right_text is visible only on the cart tab; the listener set in onCreate stays
        // attached while it is hidden.
        findViewById(R.id.tv_right_text).setVisibility(fragment instanceof CusCartFragment ? View.VISIBLE : View.GONE);
        // The patient tab receives the shared tv_right_text view, whose visibility was already set
        // by the line above.
        if (fragment instanceof DocPatientFragment) {
            ((DocPatientFragment) fragment).setEdit((TextView) findViewById(R.id.tv_right_text));
        }
        // commitNow applies the hide before the next transaction runs. On the first click current
        // is null and nothing is hidden.
        if (current != null) {
            getSupportFragmentManager().beginTransaction().hide(current).commitNow();
        }
        current = fragment;
        // Because current is now null, the next switch away from "我的" has nothing to hide.
        if (fragment == null) {
            svMine.setVisibility(View.VISIBLE);
            showMine();
        } else {
            svMine.setVisibility(View.GONE);
            // A fragment is added once and afterwards only shown or hidden, so it keeps its state
            // across tab switches instead of being recreated.
            if (fragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
            } else {
                getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitNow();
            }
        }
    }

    /** "我的"页：打开没有其他入口的页面，带上它们要读的参数 */
    private void showMine() {
        // Rebuilt on each visit, so the entries reflect userData as it is when the tab opens, for
        // example right after logging in.
        llMine.removeAllViews();
        // With no user or a user without an id, the only entry is login, started with donotFinish
        // set to true.
        if (MyApplication.userData == null || MyApplication.userData.getId() == null) {
            addEntry("登录", new Intent(this, LoginActivity.class).putExtra("donotFinish", true));
            return;
        }
        // The header line showing the phone gets a null intent, so addEntry leaves it unclickable.
        addEntry(isDoc() ? "医生：" + MyApplication.userData.getPhone() : "用户：" + MyApplication.userData.getPhone(), null);
        addEntry("浏览记录", new Intent(this, GoodHistoryActivity.class));
        addEntry("消息", new Intent(this, MessageActivity.class));
        addEntry("我的订单", new Intent(this, OrderListActivity.class).putExtra("status", Constants.ORDER_STATE_ALL));
        addEntry("收货地址", new Intent(this, AddressListActivity.class).putExtra("isEdit", true));
        addEntry("账户管理", new Intent(this, UserInfoEditActivity.class));
        addEntry("设置", new Intent(this, SettingActivity.class));
        addEntry("更换手机号", new Intent(this, VerifyPwdActivity.class));
        addEntry("领优惠券", new Intent(this, CouponListActivity.class));
        addEntry("我的优惠券", new Intent(this, MyCouponActivity.class));
        // Shared entries end here. Doctors get money, record, certification and publishing
        // entries, while customers get their own set of six.
        if (isDoc()) {
            addEntry("米粒提现", new Intent(this, MyMoneyQActivity.class).putExtra("mili", MyApplication.userData.getMoney()));
            addEntry("米粒记录", new Intent(this, GrainRecordActivity.class));
            addEntry("医生认证", new Intent(this, DocCertificationActivity.class));
            addEntry("发表文章", new Intent(this, DocReleaseActivity.class));
        } else {
            addEntry("商品收藏", new Intent(this, ProductCollectListActivity.class));
            // The integral value is sent as a String through valueOf, whereas the doctor's money
            // is passed as returned by getMoney.
            addEntry("我的积分", new Intent(this, MyIntegralActivity.class).putExtra("integral", String.valueOf(MyApplication.userData.getIntegral())));
            addEntry("余额提现", new Intent(this, MyMoneyActivity.class));
            addEntry("我的提问", new Intent(this, AskQuesListActivity.class));
            addEntry("文章收藏", new Intent(this, ArticleCollectListActivity.class));
            addEntry("我的二维码", new Intent(this, CusCodeActivity.class));
        }
    }

    /**
     * Only entries with a non-null intent get a click listener. setPadding takes pixels, and
     * setTextSize(16) is in sp.
     */
    private void addEntry(String name, final Intent intent) {
        TextView entry = new TextView(this);
        entry.setText(name);
        entry.setTextSize(16);
        entry.setTextColor(getResourcesColor(R.color.color_181818));
        entry.setPadding(32, 28, 32, 28);
        if (intent != null) {
            entry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(intent);
                }
            });
        }
        llMine.addView(entry);
    }
}
