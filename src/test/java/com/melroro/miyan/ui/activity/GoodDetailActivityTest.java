/*
 * Drives the goods detail screen against the backend server's tables. The tests open it by product
 * id, load comments, toggle the collect state, and go through the spec picker into the cart or
 * order confirmation. Robolectric only records an intent when an activity is started, so each next
 * screen is built from that intent, and its result is passed back with receiveResult. Another test
 * stops and restarts the server on the same port to show that comments load after a failure. A
 * third test follows the image carousel's page across spec changes and after the screen is
 * destroyed.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import backend.BackendServer;
import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.adapter.GoodDetailAdapter;
import com.melroro.miyan.ui.model.CommentData;
import com.melroro.miyan.ui.model.ProductData;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class GoodDetailActivityTest extends AppTest {

    /**
     * Returns only once the list adapter is set, which the tests use as the sign that the detail
     * has loaded and its fields can be read.
     */
    private GoodDetailActivity open(String productId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("productId", productId);
        GoodDetailActivity activity = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        waitFor(() -> activity.lvList.getAdapter() != null);
        return activity;
    }

    /**
     * True when the collections table links user u1001 to the product; the user id matches the
     * sign-in of the first test.
     */
    private boolean collected(String productId) {
        return server.table("collections").stream()
                .anyMatch(c -> "u1001".equals(c.get("userId")) && productId.equals(c.get("targetId")));
    }

    @Test
    public void detailCommentsCollectCartAndBuyNow() {
        signIn("u1001");
        GoodDetailActivity other = open("p301");
        // p301 starts out collected for this user and p101 does not; toggling p101 later must
        // leave p301's screen selected.
        assertTrue(other.tvCollect.isSelected());
        GoodDetailActivity activity = open("p101");
        assertEquals("保湿面霜", activity.tvName.getText().toString());
        assertFalse(activity.tvCollect.isSelected());

        activity.tvEvaluate.performClick();
        // The list has a header, so its adapter is a HeaderViewListAdapter and the
        // GoodDetailAdapter inside is unwrapped; the same rows list is then polled as it fills.
        List<?> rows = ((GoodDetailAdapter) ((HeaderViewListAdapter) activity.lvList.getAdapter()).getWrappedAdapter()).getData();
        waitFor(() -> rows.size() == 10 && rows.get(0) instanceof CommentData);
        // The first row is the eleventh comment while only ten rows are present, so comments come
        // newest first and ten at a time.
        assertEquals("第11条评价：很滋润", ((CommentData) rows.get(0)).getContent());

        // The view's selected state is awaited before the table is read, so the server call has
        // finished when the row is checked.
        activity.tvCollect.performClick();
        waitFor(() -> activity.tvCollect.isSelected());
        assertTrue(collected("p101"));
        activity.tvCollect.performClick();
        waitFor(() -> !activity.tvCollect.isSelected());
        assertFalse(collected("p101"));
        assertTrue(other.tvCollect.isSelected());

        activity.tvAdd2cart.performClick();
        Intent sizeIntent = shadowOf(activity).getNextStartedActivity();
        SelectSizeActivity size = Robolectric.buildActivity(SelectSizeActivity.class, sizeIntent).setup().get();
        ((ViewGroup) size.findViewById(R.id.fl_size_container)).getChildAt(1).performClick();
        assertEquals("已选：加大装", ((TextView) size.findViewById(R.id.tv_selected)).getText().toString());
        size.findViewById(R.id.iv_add_num).performClick();
        waitFor(() -> "2".equals(size.etNum.getText().toString()));
        size.findViewById(R.id.tv_add2cart).performClick();
        waitFor(size::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(size).getResultCode());
        // The cart row is found by the chosen spec's id, p102, not by the detail's p101;
        // BackendServer.text turns num into a string whatever type it is stored as.
        Map<String, Object> cart = server.find("carts", "productId", "p102");
        assertEquals("u1001", cart.get("userId"));
        assertEquals("2", BackendServer.text(cart.get("num")));

        // back on the detail with the chosen spec and count, buying them now
        shadowOf(activity).receiveResult(sizeIntent, Activity.RESULT_OK, shadowOf(size).getResultIntent());
        // The picker's result intent carries the spec and the count, and the detail's size row
        // shows both.
        assertEquals("已选择\"加大装\" 数量：2", activity.tvSize.getText().toString());
        activity.tvBuyNow.performClick();
        // Buy now also goes through the size picker, and that picker's buy button leads to order
        // confirmation with p102 and a count of 2.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        SelectSizeActivity buy = Robolectric.buildActivity(SelectSizeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        buy.findViewById(R.id.tv_buy_now).performClick();
        waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
        Intent order = shadowOf(buy).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // Order confirmation gets a serializable list of ProductData, and its first entry holds
        // the chosen product and count.
        ProductData product = ((List<ProductData>) order.getSerializableExtra("productDatas")).get(0);
        assertEquals("p102", product.getId());
        assertEquals(2, product.getNum());
    }

    @Test
    public void commentsLoadAgainAfterAFailedLoad() {
        GoodDetailActivity activity = open("p101");
        // The port is kept so that the restarted server listens at the address the app already
        // uses.
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        activity.tvEvaluate.performClick();
        waitForToast("网络连接失败");
        // server is reassigned so that later table reads go to the new instance.
        server = BackendServer.start(port);
        activity.tvEvaluate.performClick();
        List<?> rows = ((GoodDetailAdapter) ((HeaderViewListAdapter) activity.lvList.getAdapter()).getWrappedAdapter()).getData();
        waitFor(() -> rows.size() == 10 && rows.get(0) instanceof CommentData);
    }

    @Test
    public void chosenSpecInDetailRowAndCarousel() {
        // Clearing p102's images gives a spec with no pictures for the loop below.
        server.find("products", "id", "p102").put("imgs", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("productId", "p101");
        ActivityController<GoodDetailActivity> controller = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup();
        GoodDetailActivity activity = controller.get();
        waitFor(() -> activity.lvList.getAdapter() != null);
        activity.tvDetail.performClick();
        activity.lvList.setSelection(1);
        // Three seconds of main-looper time run the carousel's timed step, which leaves it on page
        // 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, activity.vpAds.getCurrentItem());

        // a spec without images, then back to one with images
        for (String[] spec : new String[][]{{"p102", "加大装"}, {"p101", "标准装"}}) {
            activity.tvAdd2cart.performClick();
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("productId", spec[0]).putExtra("productNum", 1));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // getChildAt counts only attached rows, so the first visible position is subtracted to
            // reach adapter position 1.
            View row = activity.lvList.getChildAt(1 - activity.lvList.getFirstVisiblePosition());
            assertEquals(spec[1], ((TextView) row.findViewById(R.id.tv_size)).getText().toString());
        }
        // Switching to the spec with no images and then back leaves the carousel on the same page.
        assertEquals(1, activity.vpAds.getCurrentItem());

        // the carousel stops with the screen
        controller.pause().stop().destroy();
        // Another three seconds after destroy must not move the page, so the carousel's timer ends
        // with the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, activity.vpAds.getCurrentItem());
    }
}
