/*
 * Tests the payment sheet for order o1 in three modes: Alipay, WeChat, and the balance behind a
 * password screen. sheet() builds a fresh sheet from the extras that the order screens pass in.
 * chooseMode and payWithPassword drive the child screens by hand: each builds the child from the
 * Intent the sheet started for a result, then feeds the child's result code and Intent back
 * through receiveResult. status() reads the order from the test server. It stays 1 while
 * OrderApi.billing refuses, and it moves to 2 only once billing is swapped to accept.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.OrderApi;
import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SelectPayActivityTest extends AppTest {

    /** The payment sheet of an order, as the order screens open it. */
    private SelectPayActivity sheet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectPayActivity.class)
                .putExtra("totalPrice", "90.00").putExtra("orderId", "o1");
        return Robolectric.buildActivity(SelectPayActivity.class, intent).setup().get();
    }

    private void chooseMode(SelectPayActivity pay, int position) {
        waitFor(() -> true);
        pay.findViewById(R.id.rl_way).performClick();
        // getNextStartedActivityForResult removes the request from the queue, so each call sees
        // only the screen that this tap opened.
        Intent intent = shadowOf(pay).getNextStartedActivityForResult().intent;
        SelectPayModeActivity mode = Robolectric.buildActivity(SelectPayModeActivity.class, intent).setup().get();
        ListView list = mode.findViewById(R.id.lv_list);
        // performItemClick needs a row view. getView with a null convertView inflates one for that
        // position, and the row id is passed as the position itself. Position 2 is the row
        // labelled 支付宝, as the test later asserts.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Robolectric does not route a finished activity's result back to its caller, so the mode
        // screen's result code and Intent are handed back by hand.
        shadowOf(pay).receiveResult(intent, shadowOf(mode).getResultCode(), shadowOf(mode).getResultIntent());
    }

    /** Pays from the balance: the password sheet first. */
    private void payWithPassword(SelectPayActivity pay) {
        waitFor(() -> true);
        pay.findViewById(R.id.tv_submit).performClick();
        Intent intent = shadowOf(pay).getNextStartedActivityForResult().intent;
        SurePwdActivity pwd = Robolectric.buildActivity(SurePwdActivity.class, intent).setup().get();
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("654321");
        pwd.findViewById(R.id.tv_submit).performClick();
        // A wrong password (654321) is refused at once with a toast and the password screen stays
        // open. Only after that is 123456 entered.
        assertEquals("密码输入有误！请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("123456");
        waitFor(() -> true);
        pwd.findViewById(R.id.tv_submit).performClick();
        shadowOf(pay).receiveResult(intent, shadowOf(pwd).getResultCode(), shadowOf(pwd).getResultIntent());
    }

    private Object status() {
        // The status comes from the server map as a number that may be a Double. For 1.0, toString
        // gives "1.0" and replace trims it to "1". An integer value passes through unchanged.
        return server.find("orders", "id", "o1").get("status").toString().replace(".0", "");
    }

    @Test
    public void everyPayModeLeavesTheOrderUnpaidUntilBillingTakesTheMoney() {
        signIn("u1001");
        SelectPayActivity alipay = sheet();
        chooseMode(alipay, 2);
        assertEquals("支付宝", ((TextView) alipay.findViewById(R.id.tv_way)).getText().toString());
        alipay.findViewById(R.id.tv_submit).performClick();
        // Alipay ends with a cancelled payment, and the order keeps status 1.
        waitForToast("支付取消");
        assertEquals("1", status());

        SelectPayActivity wechat = sheet();
        chooseMode(wechat, 1);
        wechat.findViewById(R.id.tv_submit).performClick();
        waitFor(wechat::isFinishing);
        // WeChat closes the sheet with result code 121, yet the order is still unpaid.
        assertEquals(121, shadowOf(wechat).getResultCode());
        assertEquals("1", status());

        SelectPayActivity balance = sheet();
        payWithPassword(balance);
        // The balance payment is accepted by the password screen, but billing refuses it, so the
        // sheet reports the order as still awaiting payment.
        waitForToast("支付未完成，订单待付款");
        assertEquals("1", status());

        // Swaps the static billing hook so that it approves every charge. The same balance sheet,
        // still open after the refused attempt, pays again.
        OrderApi.billing = (user, order) -> true;
        try {
            payWithPassword(balance);
            waitForToast("支付成功");
            assertEquals("2", status());
            assertEquals(121, shadowOf(balance).getResultCode());
        } finally {
            // Puts the refusing hook back even when an assertion fails, so later tests don't
            // inherit an accepting one.
            OrderApi.billing = (user, order) -> false;
        }
    }
}
