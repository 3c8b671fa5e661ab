/*
 * Checks the doctor's patient tab: the grouped patient list loaded from the server, the search box
 * that swaps it for a flat result list, and adding and deleting a patient group in edit mode.
 * groups() turns the expandable list into a string such as 我的患者3 重点关注1, each group's name followed
 * by its patient count, so one string compare checks names, order and counts. touchMode() replays
 * the window's touch-mode change on the search box's view tree, so the test can type as from a
 * keyboard and then return to touch.
 */
package com.melroro.miyan.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.activity.MainActivity;
import com.melroro.miyan.ui.model.PatientListItemData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class DocPatientFragmentTest extends AppTest {

    private String groups(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            out.append(((PatientListItemData) adapter.getGroup(i)).getName()).append(adapter.getChildrenCount(i)).append(' ');
        }
        // trim drops the space after the last group; with no groups the result is an empty string.
        return out.toString().trim();
    }

    /** What the window tells its views when a key press or a touch switches the touch mode. */
    private static void touchMode(View view, boolean on) {
        // dispatchOnTouchModeChanged is not public, so it is called through ReflectionHelpers with
        // its boolean parameter declared explicitly.
        ReflectionHelpers.callInstanceMethod(view.getViewTreeObserver(), "dispatchOnTouchModeChanged", ClassParameter.from(boolean.class, on));
    }

    @Test
    public void patientsInTheServersGroupsSearchAddAndDeleteAGroup() {
        signIn("d2001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.ll_tabs);
        assertEquals("患者", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("咨询", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(0).performClick();
        ExpandableListView list = main.findViewById(R.id.expendlist);
        waitFor(() -> "我的患者3 重点关注1".equals(groups(list)));

        EditText search = main.findViewById(R.id.patiend_search);
        // typed with a keyboard, out of touch mode
        touchMode(search, false);
        // One patient matches 赵, so the result list is shown with one row. The looper is idled
        // before the text is cleared so that work posted by the first change runs first.
        search.setText("赵");
        ListView found = main.findViewById(R.id.lvOrganizationList);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        search.setText("");
        // An empty query brings the grouped list back.
        assertEquals(View.VISIBLE, list.getVisibility());
        // the next touch lays the lists out again
        touchMode(search, true);

        TextView edit = main.findViewById(R.id.tv_right_text);
        assertEquals("编辑", edit.getText().toString());
        edit.performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.addGroup).getVisibility());
        // The new group's name goes into the dialog's text field and submit sends it. The list
        // then ends with 复诊 holding no patients, and the right-hand text reads 编辑 again.
        main.findViewById(R.id.addGroup).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).setText("复诊");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogBase_submit).performClick();
        waitFor(() -> "我的患者3 重点关注1 复诊0".equals(groups(list)));
        assertEquals("编辑", edit.getText().toString());

        edit.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Child 2 of the list is taken as the third group's row, 复诊. Its delete icon opens the
        // fragment's menuWindow popup, where btn_pick_photo confirms the deletion, which must also
        // remove the group on the server.
        list.getChildAt(2).findViewById(R.id.group_del).performClick();
        DocPatientFragment fragment = (DocPatientFragment) main.getSupportFragmentManager().getFragments().get(0);
        fragment.menuWindow.getContentView().findViewById(R.id.btn_pick_photo).performClick();
        waitFor(() -> "我的患者3 重点关注1".equals(groups(list)));
        assertNull(server.find("doctorGroups", "name", "复诊"));
    }
}
