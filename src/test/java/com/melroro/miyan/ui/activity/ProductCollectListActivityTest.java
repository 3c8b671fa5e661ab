/*
 * Checks the product collection list. Cancelling a collection removes it from the screen and from
 * the backend. A search with no match shows the empty view, and clearing the search hides it
 * again. A pull-down while the next page loads leaves only the first page. Both tests read the
 * adapter's rows or count and the backend's collections table.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.adapter.ProductCollectAdapter;
import com.melroro.miyan.ui.fragment.CusHomeTest;
import com.melroro.miyan.ui.model.ProductData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProductCollectListActivityTest extends AppTest {

    @Test
    public void cancellingACollectionRemovesItHereAndOnTheServer() {
        signIn("u1001");
        ProductCollectListActivity activity = Robolectric.buildActivity(ProductCollectListActivity.class).setup().get();
        // getData is the adapter's own list, so its size follows removals and reloads.
        List<Object> rows = ((ProductCollectAdapter) activity.rvList.getAdapter()).getData();
        waitFor(() -> rows.size() == 2);
        // u1001's two collections come back in this order.
        assertEquals("p501", ((ProductData) rows.get(0)).getId());
        assertEquals("p301", ((ProductData) rows.get(1)).getId());

        // Lays the window out 600 high, so the first row's view exists as a child of the list.
        CusHomeTest.layout(activity.getWindow().getDecorView(), 600);
        activity.rvList.getChildAt(0).findViewById(R.id.tv_cancle_collect).performClick();
        waitForToast("取消成功");
        assertEquals(1, rows.size());
        assertEquals("p301", ((ProductData) rows.get(0)).getId());
        assertNull(server.find("collections", "targetId", "p501"));

        // a search with no result, then one with results: the list shows without the empty view
        activity.etSearchInfo.setText("无此商品");
        activity.etSearchInfo.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> rows.isEmpty() && activity.noResult.getVisibility() == View.VISIBLE);
        activity.etSearchInfo.setText("");
        activity.etSearchInfo.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> rows.size() == 1);
        assertEquals(View.GONE, activity.noResult.getVisibility());
    }

    @Test
    public void aPullWhileTheNextPageIsComingShowsTheFirstPage() {
        // Adds a collection of every product for u1001, each with target type "1".
        for (Map<String, Object> product : server.table("products")) {
            server.table("collections").add(new HashMap<>(Map.of("userId", "u1001", "targetId", product.get("id"), "targetType", "1")));
        }
        signIn("u1001");
        ProductCollectListActivity activity = Robolectric.buildActivity(ProductCollectListActivity.class).setup().get();
        waitFor(() -> activity.rvList.getAdapter().getItemCount() == 10);
        CusHomeTest.layout(activity.getWindow().getDecorView(), 600);
        // Scrolling down asks for the next page, and the refresh lands while that page is on its
        // way; the list must end on 10 rows.
        activity.rvList.scrollBy(0, 5000);
        activity.onRefresh();
        waitFor(() -> !activity.srlList.isRefreshing() && activity.rvList.getAdapter().getItemCount() == 10);
    }
}
