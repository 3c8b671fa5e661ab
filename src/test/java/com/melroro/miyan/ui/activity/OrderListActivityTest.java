/*
 * Exercises the order list screen against the backend in the server field inherited from AppTest.
 * The test loads pages, switches status tabs, cancels an unpaid order, confirms receipt through
 * the password screen, and opens the logistics and detail screens. The helpers share the list and
 * rv fields, which the test sets once the activity is up, so the helpers can only be used after
 * that point. Before each action the test waits on the list's refresh state or row count, and
 * afterwards it checks the backend's rows as well as the screen.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.adapter.OrderListAdapter;
import com.melroro.miyan.ui.fragment.CusHomeTest;
import com.melroro.miyan.ui.model.OrderListData;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class OrderListActivityTest extends AppTest {
    /**
     * The activity under test and its order list, both set by the test before any helper runs.
     */
    private OrderListActivity list;
    private RecyclerView rv;

    /**
     * First waits for any running refresh to end, so the tab click starts from a settled list. The
     * second wait then needs both an idle refresh and exactly rows rows, not the count alone.
     */
    private void tab(int id, int rows) {
        waitFor(() -> !list.srlList.isRefreshing());
        list.findViewById(id).performClick();
        waitFor(() -> !list.srlList.isRefreshing() && rv.getAdapter().getItemCount() == rows);
    }

    /** The order button with this text in the row. */
    private void button(int position, String text) {
        // Calls waitFor with a condition that holds at once, then lays the list out 1920 high so
        // the row at position has a view holder. findViewHolderForAdapterPosition returns null for
        // a row that has not been laid out.
        waitFor(() -> true);
        CusHomeTest.layout(rv, 1920);
        ViewGroup buttons = rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.obl_btns);
        // Every child of obl_btns is cast to TextView, and every child whose label matches is
        // clicked. If none matches, nothing is clicked and the method returns quietly.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (text.equals(((TextView) buttons.getChildAt(i)).getText().toString())) {
                buttons.getChildAt(i).performClick();
            }
        }
    }

    private String status(String orderId) {
        // Status values can read back with a trailing ".0", for example 7.0 for 7. Dropping it
        // gives "7", which matches the strings the test compares against.
        return server.find("orders", "id", orderId).get("status").toString().replace(".0", "");
    }

    /** The fields of the table's last row, joined by spaces. */
    private String last(String table, String... fields) {
        // Takes the table's final row, so the table must hold at least one row. A field the row
        // lacks joins as "null" through String.valueOf. For example, contentId and title give "o1
        // 订单已取消" after the cancel below.
        Map<String, Object> row = server.table(table).get(server.table(table).size() - 1);
        return Arrays.stream(fields).map(f -> String.valueOf(row.get(f))).collect(Collectors.joining(" "));
    }

    @Test
    public void tabsPagingDetailCancelReceiptAndLogistics() {
        signIn("u1001");
        list = Robolectric.buildActivity(OrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderListActivity.class).putExtra("status", 0)).setup().get();
        rv = list.findViewById(R.id.rv_list);
        // The first page holds 10 rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        CusHomeTest.layout(rv, 1920);
        // Scrolling far past the end asks for the next page, and the refresh right after lands
        // while that page is still on its way.
        rv.scrollBy(0, 20000);
        // pulled down while the next page is on its way: the first page alone
        list.onRefresh();
        // The list ends with only 10 rows, because the page asked for before the refresh does not
        // add to the refreshed list.
        waitFor(() -> !list.srlList.isRefreshing() && rv.getAdapter().getItemCount() == 10);
        rv.scrollBy(0, -20000);
        rv.scrollBy(0, 20000);
        // Scrolling up and back down asks for the next page again, which brings the total to 12.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        tab(R.id.tv_back, 2);
        tab(R.id.tv_wait_comment, 2);

        // cancel an unpaid order after confirming
        tab(R.id.tv_wait_pay, 2);
        // Gives o1 30 used points, so the refund record checked below carries 30.
        server.find("orders", "id", "o1").put("useIntegral", 30L);
        button(0, "取消订单");
        // The cancel asks for confirmation in a dialog, and clicking its submit button goes ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogBase_submit).performClick();
        // The cancelled order leaves this tab, so the list drops from 2 rows to 1.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("7", status("o1"));
        assertEquals("o1 订单已取消", last("messages", "contentId", "title"));
        // The refund of 30 points is written as a points record with type 1.
        assertEquals("取消订单退还积分 30 1", last("integralRecords", "title", "value", "type"));

        // confirm receipt of a sent order with the password
        tab(R.id.tv_wait_receive, 2);
        button(0, "确认收货");
        // Confirming receipt starts the password screen for a result, but Robolectric does not run
        // it. The test therefore builds that screen from the same intent, submits the password,
        // and hands its result back to the list with receiveResult.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        SurePwdActivity pwd = Robolectric.buildActivity(SurePwdActivity.class, intent).setup().get();
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("123456");
        pwd.findViewById(R.id.tv_submit).performClick();
        shadowOf(list).receiveResult(intent, shadowOf(pwd).getResultCode(), shadowOf(pwd).getResultIntent());
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // o4's status becomes 4, and the order leaves the tab.
        assertEquals("4", status("o4"));
        assertEquals("o4 订单已确认收货", last("messages", "contentId", "title"));

        // the other one's logistics and its detail
        button(0, "查看物流");
        OrderLogisticsActivity logistics = Robolectric.buildActivity(OrderLogisticsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Waits for the three logistics entries, then checks the tracking number together with the
        // first entry shown.
        waitFor(() -> ((ListView) logistics.findViewById(R.id.rv_list)).getCount() == 3);
        assertEquals("SF1000000005 快件派送中", ((TextView) logistics.findViewById(R.id.ologistics_number)).getText() + " "
                + ((ListView) logistics.findViewById(R.id.rv_list)).getAdapter().getView(0, null, null).<TextView>findViewById(R.id.tv_content).getText());
        // A tap on the row itself opens the order's detail screen.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> "待收货".equals(((TextView) detail.findViewById(R.id.tv_order_state)).getText().toString()));
        assertEquals("收货人：张三 ¥58.00", ((TextView) detail.findViewById(R.id.tv_name)).getText() + " "
                + ((TextView) detail.findViewById(R.id.tv_final_price)).getText());

        // a reload puts a combined order where this one was: its row no longer opens this one
        List<Object> rows = ((OrderListAdapter) rv.getAdapter()).getData();
        // Swaps in a combined order, type 2 with no child orders, parsed with the backend's GSON.
        // set returns the single order it replaced, which is kept for restoring below.
        Object single = rows.set(0, BackendServer.GSON.fromJson("{\"type\": 2, \"status\": 2, \"childrenOrderList\": []}", OrderListData.class));
        rv.getAdapter().notifyDataSetChanged();
        CusHomeTest.layout(rv, 1920);
        // Drops intents left from earlier taps, so the null check below only sees what this tap
        // starts.
        shadowOf(list).clearNextStartedActivities();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        // and back again: the single order shows its state
        rows.set(0, single);
        // After notifying and laying out again, the row is rebound from the restored single order.
        rv.getAdapter().notifyDataSetChanged();
        CusHomeTest.layout(rv, 1920);
        assertEquals(View.VISIBLE, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_parent_order_state).getVisibility());
    }
}
