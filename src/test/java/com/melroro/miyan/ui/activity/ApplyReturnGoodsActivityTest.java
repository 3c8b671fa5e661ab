/*
 * Walks a return request for user u1001 through its screens against the BackendServer. It applies
 * for order o6, views the progress in CusTradingActivity, tries to ship before the seller agrees,
 * and changes the reason. For the already permitted order o9 it ships and then changes the courier
 * number, and at the end it cancels o6's request. open() builds a screen from the orderId and
 * isEdit extras; submit() sets one field, idles the looper and taps tv_submit; returnGoods() waits
 * until the return screen's detail has loaded. The second test checks that a return screen whose
 * detail failed to load stays open on submit.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ApplyReturnGoodsActivityTest extends AppTest {

    /**
     * Both extras are always set; the test opens the change form for an existing application with
     * isEdit true.
     */
    private <T extends BaseActivity> T open(Class<T> cls, String orderId, boolean isEdit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("orderId", orderId).putExtra("isEdit", isEdit);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void submit(BaseActivity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
        // Idling the looper lets ButterKnife's click debounce re-enable, so the submit tap is not
        // swallowed.
        waitFor(() -> true);
        activity.findViewById(R.id.tv_submit).performClick();
    }

    /** The return screen, once its detail has loaded. */
    private ReturnGoodsActivity returnGoods(Intent intent) {
        ReturnGoodsActivity activity = Robolectric.buildActivity(ReturnGoodsActivity.class, intent).setup().get();
        // The address text is filled from the loaded detail, so waiting on it hands callers a
        // screen that has its data.
        waitFor(() -> activity.tvAddress.getText().length() > 0);
        return activity;
    }

    /**
     * The item count of the progress list serves as the number of log entries shown.
     */
    private int logs(CusTradingActivity trading) {
        return ((RecyclerView) trading.findViewById(R.id.recyclderV_que)).getAdapter().getItemCount();
    }

    @Test
    public void applyShipChangeFollowAndDeleteAReturn() {
        signIn("u1001");
        // apply for a received order (o6): a reason is needed
        ApplyReturnGoodsActivity apply = open(ApplyReturnGoodsActivity.class, "o6", false);
        // An empty reason is refused with a toast, and the screen stays open for the second try.
        submit(apply, R.id.et_reason, "");
        assertEquals("请填写退货原因", ShadowToast.getTextOfLatestToast());
        submit(apply, R.id.et_reason, "质量问题");
        waitFor(apply::isFinishing);
        assertEquals(122, shadowOf(apply).getResultCode());
        Map<String, Object> back = server.find("orderBacks", "orderId", "o6");
        // After the application, the stored reason is 质量问题 and o6's status is 5; cancelling at the
        // end returns it to 4.
        assertEquals("质量问题 5", back.get("reason") + " " + server.find("orders", "id", "o6").get("status"));
        assertEquals("订单已申请退货", server.find("messages", "contentId", "o6").get("title"));

        // it opens the negotiation with its progress; the seller has not agreed yet, so no shipping
        Intent next = shadowOf(apply).getNextStartedActivity();
        CusTradingActivity trading = Robolectric.buildActivity(CusTradingActivity.class, next).setup().get();
        waitFor(() -> logs(trading) == 1);
        trading.findViewById(R.id.textV_tradign).performClick();
        ReturnGoodsActivity early = returnGoods(shadowOf(trading).getNextStartedActivity());
        ((EditText) early.findViewById(R.id.et_company)).setText("顺丰速运");
        submit(early, R.id.et_num, "SF1");
        // o6's return has not been agreed by the seller, so shipping is answered with 卖家还未同意退货.
        waitForToast("卖家还未同意退货");

        // change the application
        ApplyReturnGoodsActivity modify = open(ApplyReturnGoodsActivity.class, "o6", true);
        // The change form loads the saved reason from the server; the wait ends when 质量问题 appears
        // in the field.
        waitFor(() -> "质量问题".equals(((EditText) modify.findViewById(R.id.et_reason)).getText().toString()));
        submit(modify, R.id.et_reason, "尺寸不符");
        waitForToast("修改成功");
        assertEquals("尺寸不符", back.get("reason"));

        // a permitted return (o9): send the courier and number, then change them
        ActivityController<CusTradingActivity> permitted = Robolectric.buildActivity(CusTradingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CusTradingActivity.class).putExtra("orderId", "o9")).setup();
        // o9 is seeded as a permitted return with two log entries.
        waitFor(() -> logs(permitted.get()) == 2);
        permitted.get().findViewById(R.id.textV_tradign).performClick();
        ReturnGoodsActivity ship = returnGoods(shadowOf(permitted.get()).getNextStartedActivity());
        // 收货人：米颜售后 is the return address from o9's detail; it confirms the detail loaded before
        // shipping.
        waitFor(() -> ((TextView) ship.findViewById(R.id.tv_name)).getText().toString().equals("收货人：米颜售后"));
        ((EditText) ship.findViewById(R.id.et_company)).setText("顺丰速运");
        submit(ship, R.id.et_num, "SF2001");
        waitForToast("提交成功！");
        // Pausing and resuming the screen is how the test gets it to show the shipment as a third
        // log entry.
        permitted.pause().resume();
        waitFor(() -> logs(permitted.get()) == 3);
        waitFor(() -> true);
        permitted.get().findViewById(R.id.textV_tradign).performClick();
        ReturnGoodsActivity change = returnGoods(shadowOf(permitted.get()).getNextStartedActivity());
        // The change screen is prefilled with the number just sent, SF2001.
        waitFor(() -> "SF2001".equals(((EditText) change.findViewById(R.id.et_num)).getText().toString()));
        submit(change, R.id.et_num, "SF2002");
        waitForToast("申请修改成功！");
        assertEquals("SF2002", server.find("orderBacks", "orderId", "o9").get("expressNumber"));

        // delete the application of o6: the order is back to waiting for review
        waitFor(() -> true);
        // trading is the first negotiation screen, still open for o6; textV_tradignCan cancels its
        // application.
        trading.findViewById(R.id.textV_tradignCan).performClick();
        waitForToast("取消退货申请成功");
        assertNull(server.find("orderBacks", "orderId", "o6"));
        // The status can come back from JSON as a number such as 4.0, so ".0" is stripped before
        // comparing with "4".
        assertEquals("4", String.valueOf(server.find("orders", "id", "o6").get("status")).replace(".0", ""));
    }

    @Test
    public void returnScreenWhoseDetailFailedSendsNothing() {
        signIn("u1001");
        // The server is stopped before the screen opens, so loading o9's detail fails.
        server.stop();
        ReturnGoodsActivity ship = open(ReturnGoodsActivity.class, "o9", false);
        waitForToast("网络连接失败");
        submit(ship, R.id.et_num, "SF2001");
        // Checked right after the tap with no wait: the screen must not finish.
        assertFalse(ship.isFinishing());
    }
}
