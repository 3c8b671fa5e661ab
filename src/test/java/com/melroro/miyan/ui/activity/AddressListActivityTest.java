/*
 * Drives the address list and detail screens for user u1001 against the BackendServer, checking
 * each step both on screen and in the server's tables. addresses() reads the user's rows straight
 * from the server. row() lays the RecyclerView out so that its view holders exist. detail() builds
 * the detail screen from the intent the list started for a result, sets a phone and taps submit.
 * The first test adds, edits, sets a default and deletes. The second starts with the server down
 * and checks that a later pull refresh keeps the user's default address.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.BackendServer;
import com.melroro.miyan.AppTest;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AddressListActivityTest extends AppTest {

    /**
     * Reads the server table instead of the screen, so assertions see what reached the server;
     * rows keep the table's order, so the newly added address is index 2, after the two seeded
     * ones.
     */
    private List<Map<String, Object>> addresses() {
        return server.table("addresses").stream().filter(a -> "u1001".equals(a.get("userId"))).collect(Collectors.toList());
    }

    private View row(RecyclerView rv, int position, int id) {
        // A RecyclerView in a test has no size until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null and the chained call throws
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Fills the form of the detail screen the list opened and saves it. */
    private AddressDetailActivity detail(Activity list, String phone) {
        // getNextStartedActivityForResult consumes the recorded start, so each call has to follow
        // exactly one tap that opened the detail screen.
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddressDetailActivity detail = Robolectric.buildActivity(AddressDetailActivity.class, intent).setup().get();
        ((EditText) detail.findViewById(R.id.et_phone)).setText(phone);
        detail.findViewById(R.id.tv_submit).performClick();
        return detail;
    }

    @Test
    public void addEditDefaultAndDeleteReachTheServer() {
        signIn("u1001");
        // Starts the list with the isEdit extra set to true and an explicit class name; the rows'
        // edit, default and delete controls are used in this mode.
        Intent start = new Intent().putExtra("isEdit", true);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                start.setClassName("com.melroro.miyan", AddressListActivity.class.getName())).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Two is the number of u1001's seeded addresses; loading is asynchronous, so the wait runs
        // the main looper until the server's answer is bound.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        // add: a wrong phone is refused, then the region comes from the popup
        list.findViewById(R.id.tv_address).performClick();
        // The submit inside detail() happens with only the bad phone 12345 set; the screen stays
        // open and is filled in below.
        AddressDetailActivity add = detail(list, "12345");
        assertEquals("新增地址", ((TextView) add.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) add.findViewById(R.id.et_name)).setText("李四");
        ((EditText) add.findViewById(R.id.et_add_detail)).setText("科技园3号");
        ((EditText) add.findViewById(R.id.et_zipcode)).setText("518000");
        // Idling the looper once runs ButterKnife's posted re-enable of clicks, so the next tap is
        // not dropped after the earlier one.
        waitFor(() -> true);
        add.findViewById(R.id.tv_submit).performClick();
        // The phone is still 12345 here, yet the toast asks for a region, so the region is checked
        // before the phone format.
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        add.findViewById(R.id.ll_province).performClick();
        // The latest popup is the region picker that ll_province just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) popup.getContentView().findViewById(R.id.lv_province)).performItemClick(null, 2, 2);
        ((ListView) popup.getContentView().findViewById(R.id.lv_city)).performItemClick(null, 1, 1);
        ((ListView) popup.getContentView().findViewById(R.id.lv_area)).performItemClick(null, 1, 1);
        // Positions 2, 1 and 1 in the province, city and area lists give 广东省, 深圳市 and 南山区, whose
        // district id 440305 the server row shows below.
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
        assertEquals("南山区", ((TextView) add.findViewById(R.id.tv_district)).getText().toString());
        ((EditText) add.findViewById(R.id.et_phone)).setText("12345");
        waitFor(() -> true);
        add.findViewById(R.id.tv_submit).performClick();
        // With the region set, the phone check is reached; 12345 fails it, and the server still
        // has two rows, so nothing was sent.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(2, addresses().size());
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800000009");
        waitFor(() -> true);
        add.findViewById(R.id.tv_submit).performClick();
        // Saving is asynchronous: the detail screen finishes only once the server has answered.
        waitFor(add::isFinishing);
        Map<String, Object> added = addresses().get(2);
        // Adding an address does not make it the default, so the user's addressId stays null.
        assertNull(server.find("users", "id", "u1001").get("addressId"));
        assertEquals("李四 广东省 深圳市 440305", added.get("name") + " " + added.get("provinceName") + " " + added.get("cityName") + " " + added.get("districtId"));
        // Robolectric does not pass results between activities, so the detail's result is handed
        // to the list by hand; the list then reloads and shows three rows.
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, shadowOf(add).getResultIntent());
        waitFor(() -> rv.getAdapter().getItemCount() == 3);

        // edit the new one
        row(rv, 2, R.id.tv_edit).performClick();
        AddressDetailActivity edit = detail(list, "13800000008");
        waitFor(edit::isFinishing);
        assertEquals("13800000008", addresses().get(2).get("phone"));
        shadowOf(list).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // row() lays the list out again on each poll, so the rebound holder and its new phone text
        // are found.
        waitFor(() -> "13800000008".equals(((TextView) row(rv, 2, R.id.tv_phone)).getText().toString()));

        // make it the default; the default can't be deleted, another one can
        row(rv, 2, R.id.ck_default).performClick();
        // The default checkbox updates MyApplication.userData in memory after the server answers;
        // the wait ends on that, and the server's own record is checked next.
        waitFor(() -> added.get("id").equals(MyApplication.userData.getAddressId()));
        assertEquals(added.get("id"), server.find("users", "id", "u1001").get("addressId"));
        // the list reloads after the change: wait for that answer, not for the three rows already shown
        waitFor(() -> !list.srlList.isRefreshing() && rv.getAdapter().getItemCount() == 3);
        row(rv, 2, R.id.tv_del).performClick();
        // The default row's delete is refused with a toast; row 0, a seeded address that is not
        // the default, is deleted on the server and removed from the list.
        assertEquals("请先修改默认地址", ShadowToast.getTextOfLatestToast());
        row(rv, 0, R.id.tv_del).performClick();
        waitForToast("删除成功");
        assertEquals(2, addresses().size());
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void aPullAfterAddWasOpenedOnAnUnloadedListKeepsTheDefault() {
        int port = Integer.parseInt(server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        server.stop();
        // With the server stopped, the first load fails and shows 网络连接失败, leaving the list
        // unloaded.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class).setup().get();
        waitForToast("网络连接失败");
        // Opens the add screen on the unloaded list; the activity it starts is never built.
        list.findViewById(R.id.tv_address).performClick();
        server = BackendServer.start(port);
        // The default is set on the server before signIn, so the signed-in user also carries a2.
        server.find("users", "id", "u1001").put("addressId", "a2");
        signIn("u1001");
        // Calling onRefresh directly stands in for the pull gesture; the wait needs both the
        // refresh to have ended and the two rows, so no earlier state can end it.
        list.onRefresh();
        waitFor(() -> !list.srlList.isRefreshing() && ((RecyclerView) list.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 2);
        assertEquals("a2", MyApplication.userData.getAddressId());
    }
}
