/*
 * Robolectric test of the patient profile that a doctor opens from their grouped patient list. It
 * sets a remark name for the patient and moves the patient into another group. It checks that an
 * empty report is refused and that a filled report is stored. It checks the intents for the
 * patient's cases and for chat. Ending care clears the patient's doctor on the server and removes
 * the local chat conversation.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.DocChatActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DocCusInfoActivityTest extends AppTest {

    /**
     * Runs the queued main-looper work, so that views and dialogs posted by a click exist before
     * they are looked up.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a profile row and returns the newest dialog, which assumes that the click opened one.
     */
    private Dialog dialog(DocCusInfoActivity info, int row) {
        info.findViewById(row).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void patientProfileRemarkMoveReportCasesChatAndEndCare() {
        signIn("d2001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.ll_tabs)).getChildAt(0).performClick();
        ExpandableListView list = main.findViewById(R.id.expendlist);
        // The adapter is set after loading, so it is checked for null before the two groups are
        // counted.
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        list.expandGroup(0);
        idle();
        // Rows are matched by their shown name; rows without a txt view, such as group headers,
        // are skipped. Index i is used as the list position, which is only right while the list is
        // scrolled to the top.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.txt);
            if (name != null && "王小明".equals(name.getText().toString())) {
                list.performItemClick(row, i, 0);
            }
        }
        Intent open = shadowOf(main).getNextStartedActivity();
        DocCusInfoActivity info = Robolectric.buildActivity(DocCusInfoActivity.class, open).setup().get();
        TextView shownName = info.findViewById(R.id.user_username);
        waitFor(() -> "小明".equals(shownName.getText().toString()));
        assertEquals("我的患者", ((TextView) info.findViewById(R.id.user_nickname)).getText().toString());

        Dialog remark = dialog(info, R.id.rl_setnickname);
        ((EditText) remark.findViewById(R.id.dialog_content)).setText("小王");
        remark.findViewById(R.id.dialogBase_submit).performClick();
        // The saved remark shows in the profile row, and the server keeps it with the doctor who
        // set it as owner.
        waitFor(() -> "小王".equals(((TextView) info.findViewById(R.id.ic_right_arrow)).getText().toString()));
        Map<String, Object> nick = server.find("usernicks", "userId", "p3001");
        assertEquals("小王", nick.get("name"));
        assertEquals("d2001", nick.get("ownerId"));

        info.findViewById(R.id.groupslayotu).performClick();
        Intent move = shadowOf(info).getNextStartedActivity();
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, move).setup().get();
        RecyclerView groups = group.findViewById(R.id.recyclerV_group);
        idle();
        // The patient's current group, at position 0, carries the check mark; picking position 1
        // moves the patient and closes the group screen.
        assertEquals(View.VISIBLE, groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.group_item_checked).getVisibility());
        groups.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(group::isFinishing);
        assertEquals("g2002", server.find("groupPatients", "userId", "p3001").get("groupId"));

        Dialog report = dialog(info, R.id.rl_jbaoname);
        report.findViewById(R.id.dialogBase_submit).performClick();
        // An empty report is refused with a toast before anything is sent.
        assertEquals("请填写举报内容", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.dialog_content)).setText("多次恶意骚扰");
        report.findViewById(R.id.dialogBase_submit).performClick();
        waitForToast("举报成功");
        Map<String, Object> reported = server.find("reports", "targetId", "p3001");
        assertEquals("多次恶意骚扰", reported.get("content"));
        assertEquals("d2001", reported.get("userId"));
        assertNull("reports are made from a patient's profile only", fromMine("举报"));

        // The idle lets the report dialog's work finish before the next row is clicked.
        idle();
        info.findViewById(R.id.rl_caser).performClick();
        Intent cases = shadowOf(info).getNextStartedActivity();
        assertEquals(CusCasesListActivity.class.getName(), cases.getComponent().getClassName());
        assertEquals("p3001", cases.getStringExtra("id"));
        idle();
        info.findViewById(R.id.start).performClick();
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(DocChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("p3001", chat.getStringExtra("userId"));

        // The third argument creates the conversation if it is missing, so ending care has a local
        // conversation to remove.
        EMClient.getInstance().chatManager().getConversation("p3001", EMConversation.EMConversationType.Chat, true);
        idle();
        // Confirming the end-care dialog clears the patient's doctor on the server, deletes the
        // conversation and closes the profile.
        dialog(info, R.id.rl_cancelBand).findViewById(R.id.dialogBase_submit).performClick();
        waitFor(info::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("users", "id", "p3001").get("myDoctorId"));
        assertNull(EMClient.getInstance().chatManager().getAllConversations().get("p3001"));
    }
}
