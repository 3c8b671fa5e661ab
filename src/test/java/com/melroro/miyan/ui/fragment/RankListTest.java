/*
 * Checks the ranking tab for u1001. The list from the server puts the three highest scores in a
 * header row, the rest in rows below and then an end row. Removing the tab's fragment must also
 * shut down its banner timer.
 */
package com.melroro.miyan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.MainActivity;
import com.melroro.miyan.ui.adapter.RankAdapter;
import com.melroro.miyan.ui.model.UserData;

import java.util.List;

import org.junit.Test;

public class RankListTest extends AppTest {

    @Test
    public void rankingShowsUsersInServerOrderWithTheFirstThreeInTheHeader() {
        signIn("u1001");
        MainActivity main = mainTab("排行榜");
        RecyclerView rvList = (RecyclerView) shown(main).findViewById(R.id.rv_list);
        waitFor(() -> rvList.getAdapter().getItemCount() > 0);
        List<Object> rows = ((RankAdapter) rvList.getAdapter()).getData();
        // scores: 赵六 920, 王五 860, 周八 700, 孙七 510, 张三 300; all on the first page, so the end row follows
        assertEquals(4, rows.size());
        assertEquals("孙七", ((UserData) rows.get(1)).getNickname());
        assertEquals("张三", ((UserData) rows.get(2)).getNickname());
        assertNull(rows.get(3));
        // Laid out at 1600 pixels so that the header row exists as child 0 with its three name
        // slots.
        CusHomeTest.layout(main.getWindow().getDecorView(), 1600);
        LinearLayout head = (LinearLayout) rvList.getChildAt(0).findViewById(R.id.ll_head);
        String[] first = {"赵六", "王五", "周八"};
        for (int i = 0; i < first.length; i++) {
            assertEquals(first[i], ((TextView) head.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // the banner timer of the tab's view ends with it
        CusHomeFragmentTest rank = (CusHomeFragmentTest) main.getSupportFragmentManager().getFragments().get(1);
        // remove with commitNow destroys the fragment at once, so its executor must already be
        // shut down when the next line checks it.
        main.getSupportFragmentManager().beginTransaction().remove(rank).commitNow();
        assertTrue(rank.scheduledExecutorService.isShutdown());
    }
}
