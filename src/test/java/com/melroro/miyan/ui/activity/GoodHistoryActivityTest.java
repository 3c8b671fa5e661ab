/*
 * Checks the browsing history screen. Two detail screens are opened for the signed-in user, and
 * the history then lists four goods with the newest view first, two of which were already in the
 * records. Tapping the right-hand title text empties the list and deletes every browse record of
 * that user on the server.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.ui.adapter.GoodsListAdapter;
import com.melroro.miyan.ui.model.GoodData;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class GoodHistoryActivityTest extends AppTest {

    @Test
    public void viewedGoodsNewestFirstAndClearing() {
        signIn("u1001");
        for (String productId : new String[]{"p401", "p1301"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("productId", productId);
            // Each detail's load is awaited before the next one opens, so p1301 is recorded after
            // p401 and the expected order holds.
            GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
            waitFor(() -> detail.lvList.getAdapter() != null);
        }
        GoodHistoryActivity activity = Robolectric.buildActivity(GoodHistoryActivity.class).setup().get();
        List<Object> goods = ((GoodsListAdapter) activity.rvList.getAdapter()).getData();
        waitFor(() -> goods.size() == 4);
        String[] newestFirst = {"p1301", "p401", "p1201", "p201"};
        for (int i = 0; i < newestFirst.length; i++) {
            assertEquals(newestFirst[i], ((GoodData) goods.get(i)).getProductId());
        }

        activity.tvRightText.performClick();
        waitFor(goods::isEmpty);
        assertTrue(server.table("browseRecords").stream().noneMatch(r -> "u1001".equals(r.get("userId"))));
    }
}
