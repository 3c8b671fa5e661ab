/*
 * Tests the wallet screens opened from the mine tab. It covers the coupon centre's paging, refresh
 * and claiming; my coupons with per-status counts and tabs; the points total with paged records;
 * cash and grain withdrawals against the server balance; and both grain-record tabs with paging, a
 * failed page and refresh. rowText reads a TextView from a bound row, so that row must already be
 * laid out. scrollToEnd and failNextPage page the way a user would, by scrolling and then
 * advancing the main looper 2 s. failNextPage makes d2001's token fail for one page and then
 * restores it, so it only fits lists owned by d2001.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.fragment.GrainAllRecordFragment;
import com.melroro.miyan.ui.fragment.GrainEarningsFragment;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WalletActivitiesTest extends AppTest {

    private String rowText(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, so callers
        // scroll to the row before reading it.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its end as a user would, and waits until it holds count rows. */
    private void scrollToEnd(RecyclerView list, int count) {
        // Scrolling to the last index reaches the end of the list, where the next page is asked
        // for. count is the expected total afterwards.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advances the main looper's clock 2 s so the smooth scroll finishes and the end of the
        // list is reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    /** The next page fails (the session has run out); the scroll after asks for it again. */
    private void failNextPage(RecyclerView list) {
        Map<String, Object> user = server.find("users", "id", "d2001");
        // put returns the real token so it can be restored. The value "expired" makes the next
        // page request fail with 请先登录.
        Object token = user.put("token", "expired");
        // Clears the toasts recorded so far before this page's failure is awaited.
        ShadowToast.reset();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitForToast("请先登录");
        user.put("token", token);
        // Moves the list up 50 px so the following scrollToEnd is a fresh scroll to the end and
        // asks for the page again.
        list.scrollBy(0, -50);
    }

    @Test
    public void couponCentrePagesAndClaims() {
        CouponListActivity activity = Robolectric.buildActivity(CouponListActivity.class, fromMine("u1001", "领优惠券")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The first page holds 10 coupons, and row 0 is already claimed by u1001.
        assertEquals("已领取", rowText(list, 0, R.id.textV_state));
        assertEquals("满100减10", rowText(list, 0, R.id.textV_case));

        // pulled down while the next page is on its way: the first page alone
        list.scrollBy(0, 5000);
        // The scroll asks for the next page, and the refresh starts before that page answers. The
        // late page must not be added: exactly the first 10 rows remain once refreshing stops.
        activity.onRefresh();
        waitFor(() -> !activity.srlList.isRefreshing() && list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, -5000);
        // Scrolling up and back down asks for page two again, which brings the total to 12.
        list.scrollBy(0, 5000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 5000);
        assertEquals("店铺券", rowText(list, 11, R.id.textV_type));
        // the bar is sized from the measured background: 20 of 300 used
        View row = list.findViewHolderForAdapterPosition(11).itemView;
        // Width is background width × 20 / 300 with integer division. For example, a 300 px
        // background gives a 20 px bar and a 450 px one gives 30 px.
        assertEquals(row.findViewById(R.id.tv_bg).getWidth() * 20 / 300, row.findViewById(R.id.tv_progress).getLayoutParams().width);
        assertEquals("待领取", rowText(list, 11, R.id.textV_state));
        // Claiming row 11 (coupon c12) raises its consumeNum from 20 to 21 on the server and adds
        // a user coupon row for u1001.
        list.findViewHolderForAdapterPosition(11).itemView.performClick();
        waitForToast("领取成功");
        waitFor(() -> "已领取".equals(rowText(list, 11, R.id.textV_state)));
        assertEquals(21L, ((Number) server.find("coupons", "id", "c12").get("consumeNum")).longValue());
        assertEquals("u1001", server.find("userCoupons", "couponId", "c12").get("userId"));
    }

    @Test
    public void myCouponsShowCountsAndListByStatus() {
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, fromMine("u1001", "我的优惠券")).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        TextView hadUse = activity.findViewById(R.id.tv_had_use);
        TextView outDate = activity.findViewById(R.id.tv_out_date);
        // The list and the count labels answer separately, so the test waits for both. The unused
        // tab shows 2 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "已使用(1)".equals(hadUse.getText().toString()));
        assertEquals("未使用(2)", ((TextView) activity.findViewById(R.id.tv_not_use)).getText().toString());
        assertEquals("已过期(1)", outDate.getText().toString());
        assertEquals("新人券", rowText(list, 0, R.id.textV_type));

        hadUse.performClick();
        // The used tab lists a single coupon.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "护肤券".equals(rowText(list, 0, R.id.textV_type)));
        // a quick switch: the last tab is tapped while the request of the one before is pending
        // (onClick straight away: here the server answers before ButterKnife's debounce lifts)
        activity.findViewById(R.id.tv_not_use).performClick();
        activity.onClick(outDate);
        // Only the last tapped tab's answer may fill the list. The pending answer for the unused
        // tab must not replace the expired coupon, and the expired tab stays selected.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && "周末券".equals(rowText(list, 0, R.id.textV_type)));
        assertTrue(outDate.isSelected());
    }

    @Test
    public void pointsShowTotalAndPagedRecords() {
        MyIntegralActivity activity = Robolectric.buildActivity(MyIntegralActivity.class, fromMine("u1001", "我的积分")).setup().get();
        // The total is on screen straight after setup, before the records load.
        assertEquals("120", ((TextView) activity.findViewById(R.id.integal_num)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.integal_recyler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        TextView spend = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.integral_infoNum);
        TextView gain = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.integral_infoNum);
        // A spending record shows a minus sign in color_181818, and a gain shows a plus sign in
        // main_color.
        assertEquals("-10", spend.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.color_181818), spend.getCurrentTextColor());
        assertEquals("+20", gain.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.main_color), gain.getCurrentTextColor());

        // The second page brings the records to 12.
        scrollToEnd(list, 12);
    }

    @Test
    public void withdrawalsLowerTheBalanceOnTheServer() {
        MyMoneyActivity activity = Robolectric.buildActivity(MyMoneyActivity.class, fromMine("u1001", "余额提现")).setup().get();
        ((EditText) activity.findViewById(R.id.edV_money)).setText("张三");
        ((EditText) activity.findViewById(R.id.edV_tobangk)).setText("工商银行");
        ((EditText) activity.findViewById(R.id.edV_fromBank)).setText("城东支行");
        ((EditText) activity.findViewById(R.id.ed_bankNum)).setText("6222000011112222");
        ((EditText) activity.findViewById(R.id.ed_note)).setText("提现");
        activity.findViewById(R.id.subimt).performClick();
        // Every field except the amount is filled, and the missing amount alone is refused.
        waitForToast("请输入金额");

        ((EditText) activity.findViewById(R.id.ed_money)).setText("600");
        activity.findViewById(R.id.subimt).performClick();
        // 600 exceeds the 500.00 balance. It is refused before the server changes anything: the
        // balance stays and no withdrawal row is added.
        waitForToast("提现金额超出余额");
        assertEquals("500.00", server.find("users", "id", "u1001").get("money"));
        assertTrue(server.table("withdrawals").isEmpty());

        ((EditText) activity.findViewById(R.id.ed_money)).setText("200");
        activity.findViewById(R.id.subimt).performClick();
        waitForToast("提现成功");
        assertTrue(activity.isFinishing());
        // 200 is accepted: 500.00 − 200 = 300.00 on the server, and the screen closes.
        assertEquals("300.00", server.find("users", "id", "u1001").get("money"));
        assertEquals("6222000011112222", server.find("withdrawals", "userId", "u1001").get("bankNumber"));

        MyMoneyQActivity grain = Robolectric.buildActivity(MyMoneyQActivity.class, fromMine("d2001", "米粒提现")).setup().get();
        // Every field other than the amount gets the same text, so only the amount decides the
        // outcome.
        for (int id : new int[]{R.id.edV_money, R.id.edV_tobangk, R.id.edV_fromBank, R.id.ed_bankNum, R.id.ed_note}) {
            ((EditText) grain.findViewById(id)).setText("李医生");
        }
        ((EditText) grain.findViewById(R.id.ed_money)).setText("100");
        grain.findViewById(R.id.subimt).performClick();
        waitFor(grain::isFinishing);
        // After the grain withdrawal of 100, the server balance for d2001 reads 1100.00, and its
        // withdrawal row has type "2".
        assertEquals("1100.00", server.find("users", "id", "d2001").get("money"));
        Map<String, Object> withdrawal = server.find("withdrawals", "userId", "d2001");
        assertEquals("2", withdrawal.get("type"));
    }

    @Test
    public void grainRecordsPageAndRefreshInBothTabs() {
        GrainRecordActivity activity = Robolectric.buildActivity(GrainRecordActivity.class, fromMine("d2001", "米粒记录")).setup().get();
        // The fragment manager lists the all-records tab first and the earnings tab second.
        GrainAllRecordFragment allRecords = (GrainAllRecordFragment) activity.getSupportFragmentManager().getFragments().get(0);
        GrainEarningsFragment earnings = (GrainEarningsFragment) activity.getSupportFragmentManager().getFragments().get(1);
        RecyclerView all = allRecords.getView().findViewById(R.id.integal_recyler);
        waitFor(() -> all.getAdapter().getItemCount() == 10);
        assertEquals("+30", rowText(all, 0, R.id.integral_infoNum));
        assertEquals("-100", rowText(all, 1, R.id.integral_infoNum));
        // A withdrawal record shows the bank number beside its −100 amount.
        assertEquals("6222000011112222", rowText(all, 1, R.id.integral_infoNumber));
        failNextPage(all);
        // After the failed page the retry succeeds: 15 rows in all, and 13 in the earnings tab
        // below.
        scrollToEnd(all, 15);

        ((ViewPager) activity.findViewById(R.id.vp_grain)).setCurrentItem(1);
        RecyclerView income = earnings.getView().findViewById(R.id.integal_recyler);
        waitFor(() -> income.getAdapter().getItemCount() == 10);
        failNextPage(income);
        scrollToEnd(income, 13);
        // Refreshing earnings drops back to its first 10 rows.
        earnings.onRefresh();
        waitFor(() -> income.getAdapter().getItemCount() == 10);

        ((ViewPager) activity.findViewById(R.id.vp_grain)).setCurrentItem(0);
        // Switching back, the all-records tab must still show its first page, starting with the
        // +30 row.
        waitFor(() -> all.getAdapter().getItemCount() == 10 && "+30".equals(rowText(all, 0, R.id.integral_infoNum)));
    }
}
