/*
 * Covers order confirmation for user u1001. The first test starts from the cart with every item
 * checked, goes through the address and coupon pickers and points, submits and reaches the pay
 * screen, checking the amounts shown and the rows the server wrote. pick() taps a view, builds the
 * picker from the intent started for a result, lets the lambda choose, and hands the picker's
 * result back to the confirm screen by hand. points() opens the confirm screen with one product
 * passed as productDatas and ticks the points box. The second test checks that points are capped
 * at what the total is worth, and that points typed after the order data failed to load leave the
 * final price empty.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.model.ProductData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ConfirmOrderActivityTest extends AppTest {
    /**
     * Shared by text() and the tests; each points() call replaces it with a new screen.
     */
    private ConfirmOrderActivity confirm;

    private String text(int id) {
        return ((TextView) confirm.findViewById(id)).getText().toString();
    }

    /** Opens the picker that the view starts and returns what it answers. */
    private Intent pick(int id, Class<? extends Activity> cls, java.util.function.Consumer<Activity> choose) {
        // Idling first lets ButterKnife re-enable clicks after the previous tap.
        waitFor(() -> true);
        confirm.findViewById(id).performClick();
        Intent intent = shadowOf(confirm).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(cls, intent).setup().get();
        choose.accept(picker);
        // Robolectric does not deliver results between activities, so the picker's code and intent
        // are passed to the confirm screen here.
        shadowOf(confirm).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return intent;
    }

    @Test
    public void confirmFromTheCartChooseAddressAndCouponSubmitAndPay() {
        // The default is set on the server before signIn, so the screen opens with a1, 张三's
        // Beijing address.
        server.find("users", "id", "u1001").put("addressId", "a1");
        signIn("u1001");
        // the cart (as the goods detail opens it): check all and go to the order
        DocCartActivity cart = Robolectric.buildActivity(DocCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocCartActivity.class)).setup().get();
        RecyclerView rv = cart.findViewById(R.id.rv_list);
        // u1001's three seeded cart lines hold four items in all, which the summary below shows.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        cart.findViewById(R.id.ck_all).performClick();
        cart.findViewById(R.id.tv_go2order).performClick();
        confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, shadowOf(cart).getNextStartedActivity()).setup().get();
        waitFor(() -> text(R.id.tv_total_price).equals("¥214.0"));
        assertEquals("收货人：张三 收货地址：北京市北京市东城区王府井大街1号 共4件商品 ¥214.0 3",
                text(R.id.tv_name) + " " + text(R.id.tv_address) + " " + text(R.id.tv_total_product) + " "
                        + text(R.id.tv_final_price) + " " + ((ListView) confirm.findViewById(R.id.lv_list)).getCount());

        // points are held to the balance (120 points, 0.1 each)
        ((TextView) confirm.findViewById(R.id.ck_use_integral)).performClick();
        ((EditText) confirm.findViewById(R.id.et_use_integral_num)).setText("500");
        // The balance is 120 points, so 500 is cut to 120, worth ¥12, and the final price is 214
        // minus 12, ¥202.0.
        assertEquals("120 ¥202.0", ((EditText) confirm.findViewById(R.id.et_use_integral_num)).getText() + " " + text(R.id.tv_final_price));
        // unticked, the price is whole again
        ((TextView) confirm.findViewById(R.id.ck_use_integral)).performClick();
        assertEquals("¥214.0", text(R.id.tv_final_price));
        ((TextView) confirm.findViewById(R.id.ck_use_integral)).performClick();

        // Choosing the second address (position 1) returns the Shanghai address shown below.
        pick(R.id.rl_location, AddressListActivity.class, list -> {
            RecyclerView addresses = list.findViewById(R.id.rv_list);
            waitFor(() -> addresses.getAdapter().getItemCount() == 2);
            // The list needs a size and a layout before its view holders exist to be tapped.
            addresses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            addresses.layout(0, 0, 1080, 1600);
            addresses.findViewHolderForAdapterPosition(1).itemView.performClick();
        });
        assertEquals("收货地址：上海市上海市徐汇区漕溪北路88号", text(R.id.tv_address));
        pick(R.id.rl_coupon, SelectCouponActivity.class, sheet -> {
            ListView coupons = sheet.findViewById(R.id.lv_list);
            assertEquals(2, coupons.getCount());
            // getView builds the row for position 1 afresh, and tapping its rl_layout chooses 满减券.
            coupons.getAdapter().getView(1, null, coupons).findViewById(R.id.rl_layout).performClick();
        });
        // The coupon takes ¥20 off both the total and the final price: 214 becomes 194.
        assertEquals("满减券 ¥194.0 ¥194.0", text(R.id.tv_coupon_name) + " " + text(R.id.tv_total_price) + " " + text(R.id.tv_final_price));
        ((EditText) confirm.findViewById(R.id.et_use_integral_num)).setText("100");
        // 100 points are worth ¥10, so 194 minus 10 gives ¥184.0.
        assertEquals("¥184.0", text(R.id.tv_final_price));

        waitFor(() -> true);
        // the cart's start of this screen is still on record: only a start after the submit may end the wait
        shadowOf(confirm).clearNextStartedActivities();
        confirm.findViewById(R.id.tv_submit).performClick();
        // Submitting goes through the server; the pay screen starts only after its answer.
        waitFor(() -> shadowOf(confirm).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(confirm).getNextStartedActivityForResult().intent;
        Map<String, Object> order = server.find("orders", "id", pay.getStringExtra("orderId"));
        assertEquals(SelectPayActivity.class.getName() + " ¥184.0", pay.getComponent().getClassName() + " " + pay.getStringExtra("totalPrice"));
        // The server stores 214.00 less a 20.00 coupon and 10.00 of points, which gives 184.00 to
        // pay, along with the chosen address and status 1.
        assertEquals("214.00 20.00 10.00 184.00 上海市上海市徐汇区漕溪北路88号 1", order.get("totalPrice") + " " + order.get("couponDiscount") + " "
                + order.get("integralDiscount") + " " + order.get("payPrice") + " " + order.get("address") + " " + order.get("status"));
        // 120 points less the 100 spent leaves 20.
        assertEquals(20L, ((Number) server.find("users", "id", "u1001").get("integral")).longValue());
        // The coupon that was used, uc2, now has status 1.
        assertEquals(1L, ((Number) server.find("userCoupons", "id", "uc2").get("status")).longValue());
        // Every cart row of u1001 is gone after the order.
        assertEquals(0, server.table("carts").stream().filter(c -> "u1001".equals(c.get("userId"))).count());
        Map<String, Object> spent = server.table("integralRecords").get(server.table("integralRecords").size() - 1);
        // The newest points record logs the 100 points spent on the order.
        assertEquals("购物使用积分 100 2", spent.get("title") + " " + spent.get("value") + " " + spent.get("type"));

        // 交易消息 lists the order first
        assertEquals("1", server.find("messages", "contentId", order.get("id")).get("type"));
        MessTradingListActivity trading = Robolectric.buildActivity(MessTradingListActivity.class).setup().get();
        RecyclerView rows = trading.findViewById(R.id.recyclderV_que);
        // The new order's message is the first of the four rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("您购买的保湿面霜订单已提交", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_mess_content)).getText());
    }

    private EditText points(ProductData product) {
        // The single product goes into an ArrayList, which is Serializable and can be passed as
        // the productDatas extra.
        confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ConfirmOrderActivity.class).putExtra("productDatas", new ArrayList<>(List.of(product)))).setup().get();
        ((TextView) confirm.findViewById(R.id.ck_use_integral)).performClick();
        return confirm.findViewById(R.id.et_use_integral_num);
    }

    @Test
    public void pointsAboveWhatTheTotalIsWorthAndPointsAfterTheOrderDataFailed() {
        // A price of 29.95 and a balance of 1000 make the cap the total's worth, not the balance.
        server.find("products", "id", "p1301").put("price", "29.95");
        server.find("users", "id", "u1001").put("integral", 1000L);
        signIn("u1001");
        ProductData product = new ProductData();
        product.setId("p1301");
        product.setNum(1);
        EditText points = points(product);
        waitFor(() -> text(R.id.tv_total_price).equals("¥29.95"));
        // more than the balance and than the total is worth: held to what the total is worth
        points.setText("5000");
        // ¥29.95 is worth 299.5 points, cut to 299 (¥29.90), so 5000 becomes 299 and ¥0.05 remains
        // to pay.
        assertEquals("299 ¥0.05", points.getText() + " " + text(R.id.tv_final_price));

        // With the server down, the second screen's order data fails to load.
        server.stop();
        points = points(product);
        waitForToast("网络连接失败");
        points.setText("5");
        // Points entered on a screen without order data compute no final price, so the field stays
        // empty.
        assertEquals("", text(R.id.tv_final_price));
    }
}
