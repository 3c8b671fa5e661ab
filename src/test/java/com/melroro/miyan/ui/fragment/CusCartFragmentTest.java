/*
 * Drives the customer's cart tab for user u1001 through totals, editing, deleting and moving an
 * item to the favourites, comparing the screen with the server's carts table at each step. Row
 * clicks go through click(position, id), which lays the list out first so that the row's view
 * holder exists. Bar buttons go through click(id), and cart() reads the stored rows back. The
 * blocks depend on order: each one starts from the rows and checkboxes the previous block left.
 */
package com.melroro.miyan.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.MainActivity;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CusCartFragmentTest extends AppTest {
    private MainActivity main;
    private RecyclerView rv;

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private void click(int position, int id) {
        waitFor(() -> true);
        // Without a measure and layout the RecyclerView has no child views, so
        // findViewHolderForAdapterPosition would find no holder for the row. The list is therefore
        // given a fixed 1080 by 1600 pixel size before each row click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1600);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    private void click(int id) {
        waitFor(() -> true);
        main.findViewById(id).performClick();
    }

    private List<Map<String, Object>> cart() {
        // Keeps only the rows whose userId is u1001, the signed-in customer, so rows of other
        // users in the shared table don't affect the counts.
        return server.table("carts").stream().filter(c -> "u1001".equals(c.get("userId"))).collect(Collectors.toList());
    }

    @Test
    public void cartTotalsCountsEditsAndDeletes() {
        signIn("u1001");
        main = mainTab("购物车");
        rv = shown(main).findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 3);

        click(R.id.tv_go2order);
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        // p101 at its discount price 99, p401 45 x 2, p801 25
        click(0, R.id.ck_check);
        click(1, R.id.ck_check);
        // Rows 0 and 1 checked give 99 + 45 × 2 = 189 over two items. Unchecking row 0 leaves 90,
        // and select-all adds p801 for 99 + 90 + 25 = 214.
        assertEquals("¥189.0 去结算(2)", text(R.id.tv_total_price) + " " + text(R.id.tv_go2order));
        click(0, R.id.ck_check);
        assertEquals("¥90.0 去结算(1)", text(R.id.tv_total_price) + " " + text(R.id.tv_go2order));
        click(R.id.ck_all);
        assertEquals("¥214.0 去结算(3)", text(R.id.tv_total_price) + " " + text(R.id.tv_go2order));
        click(R.id.ck_all);
        // Clearing select-all unchecks every row, and the button's label drops from 去结算 to 结算 once
        // nothing is counted.
        assertEquals("¥0.0 结算(0)", text(R.id.tv_total_price) + " " + text(R.id.tv_go2order));

        // edit: one more p401, then delete p801
        click(R.id.tv_right_text);
        // tv_right_text toggles edit mode. The first click opens it, the plus on row 1 (p401)
        // raises its count, and the second click saves, so the server's row sc2 goes from 2 to 3.
        click(1, R.id.iv_add_num);
        click(R.id.tv_right_text);
        waitForToast("编辑成功");
        assertEquals(3L, ((Number) server.find("carts", "id", "sc2").get("num")).longValue());
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        click(R.id.tv_right_text);
        click(2, R.id.ck_check);
        // With edit mode open again and only row 2 (p801) checked, delete leaves two cart rows on
        // the server.
        click(R.id.tv_del);
        waitForToast("删除成功");
        assertEquals(2, cart().size());
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        // p101 moved to the favourites is no longer checked
        click(0, R.id.ck_check);
        click(R.id.tv_move2collect);
        waitForToast("收藏成功");
        // Delete right after the move finds nothing checked, which shows the moved row was
        // unchecked as well as moved.
        click(R.id.tv_del);
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        // the last row deleted through select-all: nothing is counted or checked any more
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        click(R.id.ck_all);
        click(R.id.tv_del);
        // Waits on both the server table and the adapter, so the bar and select-all are read only
        // after the screen has caught up with the deletion.
        waitFor(() -> cart().isEmpty() && rv.getAdapter().getItemCount() == 0);
        assertEquals("¥0.0 结算(0) false", text(R.id.tv_total_price) + " " + text(R.id.tv_go2order) + " "
                + ((CheckBox) main.findViewById(R.id.ck_all)).isChecked());

        // the tab's view built again for the same fragment
        Fragment tab = main.getSupportFragmentManager().getFragments().get(1);
        // Detaching and attaching with commitNow throws away and rebuilds the view of the same
        // fragment instance. With the cart empty, the rebuilt view must show the no_result
        // placeholder.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        waitFor(() -> tab.getView().findViewById(R.id.no_result).getVisibility() == View.VISIBLE);
    }
}
