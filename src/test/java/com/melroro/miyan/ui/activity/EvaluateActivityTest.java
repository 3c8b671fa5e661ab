/*
 * Robolectric test of reviewing orders from the "待评价" tab of the order list, which starts with two
 * orders. The first order is reviewed from its list button, and an empty review is refused first.
 * Its result is handed back to the list, which drops to one row, while the server marks the order
 * done and stores the comment against its goods. Opening the review again with hasEvaluate shows
 * the saved text. The second order is reviewed from its detail screen, whose state changes from
 * "待评价" to "交易完成".
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class EvaluateActivityTest extends AppTest {

    @Test
    public void aReviewedOrderLeavesTheToReviewTab() {
        signIn("u1001");
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderListActivity.class).putExtra("status", 4)).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The list is measured and laid out at a fixed size so that its view holders exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        ViewGroup buttons = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.obl_btns);
        // The second button in an order's row opens the review screen for a result.
        buttons.getChildAt(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        EvaluateActivity evaluate = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
        evaluate.findViewById(R.id.tv_submit).performClick();
        // Submitting with no text is refused with a toast.
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) evaluate.findViewById(R.id.et_content)).setText("吃了一个月，效果不错");
        waitFor(() -> true);
        evaluate.findViewById(R.id.tv_submit).performClick();
        waitFor(evaluate::isFinishing);
        // Robolectric does not hand a finished activity's result to its caller, so the review's
        // result code and data are passed to the list by hand.
        shadowOf(list).receiveResult(intent, shadowOf(evaluate).getResultCode(), shadowOf(evaluate).getResultIntent());
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The status may come back as a number such as 8.0, so its text has ".0" removed before
        // the compare.
        assertEquals("8", server.find("orders", "id", "o6").get("status").toString().replace(".0", ""));
        // it shows with the goods, and the finished order shows it again
        assertEquals("g12", server.table("comments").stream().filter(c -> "吃了一个月，效果不错".equals(c.get("content")))
                .findFirst().get().get("goodsId"));
        // A copy of the same intent with hasEvaluate set to true opens the review in display mode,
        // showing the stored text.
        EvaluateActivity seen = Robolectric.buildActivity(EvaluateActivity.class, new Intent(intent)
                .putExtra("hasEvaluate", true)).setup().get();
        waitFor(() -> "吃了一个月，效果不错".equals(((TextView) seen.findViewById(R.id.et_content)).getText().toString()));

        // reviewed from its detail, the other order's detail reloads as done
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView state = detail.findViewById(R.id.tv_order_state);
        waitFor(() -> "待评价".equals(state.getText().toString()));
        ((ViewGroup) detail.findViewById(R.id.obl_btns)).getChildAt(1).performClick();
        Intent again = shadowOf(detail).getNextStartedActivityForResult().intent;
        EvaluateActivity second = Robolectric.buildActivity(EvaluateActivity.class, again).setup().get();
        ((EditText) second.findViewById(R.id.et_content)).setText("温和不刺激");
        second.findViewById(R.id.tv_submit).performClick();
        waitFor(second::isFinishing);
        // The review's result is passed to the detail screen by hand, which then reloads the order
        // as done.
        shadowOf(detail).receiveResult(again, shadowOf(second).getResultCode(), shadowOf(second).getResultIntent());
        waitFor(() -> "交易完成".equals(state.getText().toString()));
    }
}
