/*
 * Exercises the customer home tab. The first test waits for the home list to fill from the server
 * and lays the window out so that rows become real views. It then clicks a banner, a category, a
 * product and a menu entry and reads the intent each one starts. The menu's intent is then used to
 * build the shop screen. The second test starts loads on several tabs and destroys the activity
 * before they answer. The other tests in this package call layout() to size a window before
 * looking for list children.
 */
package com.melroro.miyan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.DocCusShopInfoActivity;
import com.melroro.miyan.ui.activity.GoodDetailActivity;
import com.melroro.miyan.ui.activity.GoodsListActivity;
import com.melroro.miyan.ui.activity.MainActivity;
import com.melroro.miyan.ui.adapter.CusHomeAdapter;
import com.melroro.miyan.ui.model.GoodData;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CusHomeTest extends AppTest {

    /**
     * Measures and lays out a view tree exactly 320 pixels wide and the given height. A
     * RecyclerView creates child views only for rows that fit, so the height decides which rows
     * getChildAt can reach.
     */
    public static void layout(View root, int height) {
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, height);
    }

    /**
     * Clicks the view and takes the next activity intent Robolectric recorded for the main screen,
     * or null if the click started none. Each read consumes that intent, so a later read sees only
     * newer starts.
     */
    private Intent click(MainActivity main, View view) {
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeChainAndWhereItsRowsLead() {
        signIn("u1001");
        MainActivity main = mainTab("首页");
        RecyclerView rvList = (RecyclerView) shown(main).findViewById(R.id.rv_list);
        List<Object> rows = ((CusHomeAdapter) rvList.getAdapter()).getData();
        // banners, categories, menus, the 7 recommended goods and the end row
        waitFor(() -> rows.size() == 11);
        assertEquals(3, ((List<?>) rows.get(0)).size());
        assertEquals(3, ((List<?>) rows.get(1)).size());
        assertEquals(4, ((List<?>) rows.get(2)).size());
        assertEquals("保湿面霜", ((GoodData) rows.get(3)).getName());
        // The tall layout is what lets getChildAt(0) to getChildAt(3) below reach the banner,
        // category, menu and first product rows. These match adapter positions 0 to 3 while the
        // list is unscrolled.
        layout(main.getWindow().getDecorView(), 3000);

        ViewPager banners = (ViewPager) rvList.getChildAt(0).findViewById(R.id.vp_ads);
        // The first banner page opens the goods list for category c1, and the second category cell
        // opens c2.
        Intent intent = click(main, banners.getChildAt(0));
        assertEquals(GoodsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("c1", intent.getStringExtra("categoryId"));
        ViewGroup categories = (ViewGroup) rvList.getChildAt(1).findViewById(R.id.ll_row);
        assertEquals("c2", click(main, categories.getChildAt(1)).getStringExtra("categoryId"));
        // Child 3 is the first product row, p101, and clicking it opens that product's detail
        // screen.
        intent = click(main, rvList.getChildAt(3));
        assertEquals(GoodDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p101", intent.getStringExtra("productId"));
        // the fragments' own helper opens a screen with its extras
        Bundle extras = new Bundle();
        extras.putString("categoryId", "c3");
        ((BaseFragment) main.getSupportFragmentManager().getFragments().get(0)).startActivity(GoodsListActivity.class, extras);
        assertEquals("c3", shadowOf(main).getNextStartedActivity().getStringExtra("categoryId"));

        // the product menu opens the shop screen with the customer's doctor as the recommending user
        ViewGroup menus = (ViewGroup) rvList.getChildAt(2).findViewById(R.id.ll_row);
        intent = click(main, menus.getChildAt(3));
        assertEquals("d2001", intent.getStringExtra("recommendUserId"));
        // The shop screen is built from the intent the menu produced, so recommendUserId d2001
        // must reach the loaded product data held in the static mProductData.
        DocCusShopInfoActivity shop = Robolectric.buildActivity(DocCusShopInfoActivity.class, intent).setup().get();
        TextView name = (TextView) shop.findViewById(R.id.tv_product_name);
        waitFor(() -> "防晒乳SPF50".equals(name.getText().toString()));
        assertEquals("d2001", DocCusShopInfoActivity.mProductData.getRecommendUserId());
        layout(shop.getWindow().getDecorView(), 2000);
        // The tab strip's first child holds one TextView per tab, and the third one is the buyers'
        // reviews tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) shop.findViewById(R.id.tabStrip_viewPagerFragment_tabs)).getChildAt(0);
        assertEquals("买家评价", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals("阳光", ((TextView) shop.findViewById(R.id.tv_brand)).getText().toString());
        RecyclerView comments = (RecyclerView) shop.findViewById(R.id.rv_list);
        waitFor(() -> comments.getAdapter().getItemCount() == 2);
    }

    @Test
    public void leavingTheMainScreenWhileItsTabsStillLoad() {
        signIn("u1001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SwipeRefreshLayout home = (SwipeRefreshLayout) shown(main).findViewById(R.id.srl_list);
        // The refresh is called only after the first load has stopped refreshing, so it starts a
        // second load of its own.
        waitFor(() -> !home.isRefreshing());
        // the home pulled to refresh once it has loaded, the ranking and the cart opened, and the screen left at once
        ((CusHomeFragment) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        tap(main.findViewById(R.id.ll_tabs), "排行榜");
        tap(main.findViewById(R.id.ll_tabs), "购物车");
        // No assertion follows. The test fails only if something throws, here or while the late
        // answers are handled.
        controller.destroy();
        // the answers land (AppTest.stopServer) after the tabs' views are gone
    }
}
