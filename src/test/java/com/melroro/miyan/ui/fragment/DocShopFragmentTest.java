/*
 * Covers the doctor's shop tab and the product screen that a home banner opens. The tab's list
 * pages through products from the server and re-sorts when the date or sales tab is chosen. The
 * test checks that a page still loading for the old sort does not end up in the new one. The
 * banner opens DocShopInfoActivity, whose add-to-cart goes through SelectSizeActivity and writes a
 * cart row; the size screen's result rebuilds the spec and comment views. The test ends by
 * destroying the main screen with a load pending.
 */
package com.melroro.miyan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import backend.BackendServer;
import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.DocShopInfoActivity;
import com.melroro.miyan.ui.activity.GoodDetailActivity;
import com.melroro.miyan.ui.activity.MainActivity;
import com.melroro.miyan.ui.activity.SelectSizeActivity;
import com.melroro.miyan.ui.adapter.AdDataAdapter;
import com.melroro.miyan.ui.adapter.GoodCommentAdapter;
import com.melroro.miyan.ui.adapter.GoodsListAdapter;
import com.melroro.miyan.ui.model.AdData;
import com.melroro.miyan.ui.model.CommentData;
import com.melroro.miyan.ui.model.GoodData;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class DocShopFragmentTest extends AppTest {

    @Test
    public void shopTabPagesAndTheProductBannerScreenAddsToTheCart() {
        signIn("d2001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        tap(main.findViewById(R.id.ll_tabs), "商城");
        RecyclerView rvList = (RecyclerView) shown(main).findViewById(R.id.rv_list);
        // The first page holds 10 products. Scrolling 3000 pixels in a 600-pixel window reaches
        // the end and loads the next page, which brings the total to 13.
        waitFor(() -> rvList.getAdapter().getItemCount() == 10);
        CusHomeTest.layout(main.getWindow().getDecorView(), 600);
        rvList.scrollBy(0, 3000);
        waitFor(() -> rvList.getAdapter().getItemCount() == 13);
        // Back at the top and laid out again, so child 0 is the first product, p801 in the default
        // order.
        rvList.scrollToPosition(0);
        CusHomeTest.layout(main.getWindow().getDecorView(), 600);
        rvList.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p801", detail.getStringExtra("productId"));
        // the date tab, then the sales tab while the date tab's next page is still loading
        shown(main).findViewById(R.id.tv_date).performClick();
        waitFor(() -> rvList.getAdapter().getItemCount() == 10 && "p401".equals(first(rvList)));
        CusHomeTest.layout(main.getWindow().getDecorView(), 600);
        rvList.scrollBy(0, 3000);
        // The sales tab is clicked while the date tab's second page is still outstanding. The list
        // must settle on ten rows with p801 first, so the late date page is not appended to the
        // sales list.
        shown(main).findViewById(R.id.tv_salenum).performClick();
        waitFor(() -> rvList.getAdapter().getItemCount() == 10 && "p801".equals(first(rvList)));

        // the home's product banner
        AdData banner = BackendServer.GSON.fromJson(BackendServer.GSON.toJson(server.table("banners").get(1)), AdData.class);
        AdDataAdapter<AdData> ads = new AdDataAdapter<>(main);
        ads.addAll(Collections.singletonList(banner));
        // instantiateItem builds the page view for position 0 in a throwaway FrameLayout. Clicking
        // it starts the intent the shop screen below is built from.
        ads.instantiateItem(new FrameLayout(main), 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        DocShopInfoActivity shop = Robolectric.buildActivity(DocShopInfoActivity.class, intent).setup().get();
        TextView name = (TextView) shop.findViewById(R.id.tv_product_name);
        waitFor(() -> "保湿面霜".equals(name.getText().toString()));
        CusHomeTest.layout(shop.getWindow().getDecorView(), 2000);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) shop.findViewById(R.id.tabStrip_viewPagerFragment_tabs)).getChildAt(0);
        assertEquals("图文详情", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("润肤堂", ((TextView) shop.findViewById(R.id.tv_brand)).getText().toString());
        RecyclerView comments = (RecyclerView) shop.findViewById(R.id.rv_list);
        // the first page of 11 comments: 10 comment rows, no end row yet
        waitFor(() -> comments.getAdapter().getItemCount() == 10);
        assertEquals(1, comments.getAdapter().getItemViewType(9));
        assertEquals("第11条评价：很滋润",
                ((CommentData) ((GoodCommentAdapter) comments.getAdapter()).getData().get(0)).getContent());

        // Add to cart opens SelectSizeActivity. Its add button must store a p101 row for d2001 and
        // finish the size screen.
        shop.findViewById(R.id.textV_addCar).performClick();
        Intent sizeIntent = shadowOf(shop).getNextStartedActivity();
        SelectSizeActivity size = Robolectric.buildActivity(SelectSizeActivity.class, sizeIntent).setup().get();
        size.findViewById(R.id.tv_add2cart).performClick();
        waitFor(size::isFinishing);
        assertTrue(server.table("carts").stream()
                .anyMatch(c -> "d2001".equals(c.get("userId")) && "p101".equals(c.get("productId"))));
        // back on the screen with the chosen spec, which is built again
        shadowOf(shop).receiveResult(sizeIntent, Activity.RESULT_OK, shadowOf(size).getResultIntent());
        assertEquals(2, ((ViewGroup) shop.findViewById(R.id.dotone)).getChildCount());

        // the comments' view is built again: the first page again, with no end row
        RecyclerView again = (RecyclerView) shop.findViewById(R.id.rv_list);
        waitFor(() -> again.getAdapter().getItemCount() > 0);
        assertEquals(10, again.getAdapter().getItemCount());

        // a banner of another request type opens nothing (a device finds no screen for it)
        shadowOf(main.getApplication()).checkActivities(true);
        ads.addAll(Collections.singletonList(BackendServer.GSON.fromJson("{\"reqType\": 4}", AdData.class)));
        ads.instantiateItem(new FrameLayout(main), 1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // leaving the main screen while the shop tab loads: the answer lands after its view is gone
        shown(main).findViewById(R.id.tv_date).performClick();
        controller.destroy();
    }

    /**
     * The id of the adapter's first product, used to tell which sort the list is showing.
     */
    private static String first(RecyclerView list) {
        return ((GoodData) ((GoodsListAdapter) list.getAdapter()).getData().get(0)).getId();
    }
}
