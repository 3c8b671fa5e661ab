/*
 * Exercises the goods list of category c1, which holds 11 goods that arrive ten at a time. The
 * test checks the default order, page two loaded by scrolling, and a refresh that goes back to
 * page one. It then taps sort tabs while a page may still be loading, and each sort must end with
 * exactly ten rows in its own order.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.adapter.GoodsListAdapter;
import com.melroro.miyan.ui.fragment.CusHomeTest;
import com.melroro.miyan.ui.model.GoodData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GoodsListActivityTest extends AppTest {

    /**
     * Reads the name of row i from the adapter's data rather than from the views.
     */
    private String name(GoodsListActivity activity, int i) {
        return ((GoodData) ((GoodsListAdapter) activity.rvList.getAdapter()).getData().get(i)).getName();
    }

    /**
     * Waits for a full first page with the expected item on top; if a late next-page answer were
     * appended, the count would exceed ten and the wait would not pass.
     */
    private void sortBy(GoodsListActivity activity, int id, String first) {
        activity.findViewById(id).performClick();
        waitFor(() -> activity.rvList.getAdapter().getItemCount() == 10 && name(activity, 0).equals(first));
    }

    @Test
    public void sortTabsPagingAndPullToRefresh() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("categoryId", "c1");
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        // 11 goods in c1, by sales first
        waitFor(() -> activity.rvList.getAdapter().getItemCount() == 10);
        assertEquals("润唇膏", name(activity, 0));
        assertEquals("控油洁面乳", name(activity, 1));
        assertEquals("祛痘精华", name(activity, 9));

        // The decor view is laid out through the shared helper so that the list has a size and the
        // scroll can reach the end, which asks for the eleventh good.
        CusHomeTest.layout(activity.getWindow().getDecorView(), 600);
        activity.rvList.scrollBy(0, 3000);
        waitFor(() -> activity.rvList.getAdapter().getItemCount() == 11);
        assertEquals("紧致眼霜", name(activity, 10));

        // Calling onRefresh directly acts like a pull: the two pages are replaced by the first
        // ten.
        activity.onRefresh();
        waitFor(() -> activity.rvList.getAdapter().getItemCount() == 10);
        assertEquals("润唇膏", name(activity, 0));

        // another sort tapped while the next page is on its way
        activity.rvList.scrollBy(0, -3000);
        activity.rvList.scrollBy(0, 3000);
        sortBy(activity, R.id.tv_date, "控油洁面乳");
        assertEquals("温和卸妆水", name(activity, 1));
        // The price tab flips the order on each tap: the first tap puts 紧致眼霜 on top, and the
        // second puts 润唇膏 there.
        sortBy(activity, R.id.ll_price, "紧致眼霜");
        assertEquals("祛痘精华", name(activity, 1));
        sortBy(activity, R.id.ll_price, "润唇膏");
        assertEquals("控油洁面乳", name(activity, 1));
    }
}
