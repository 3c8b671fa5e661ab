/*
 * Tests the search screen. It checks the hot keywords loaded into a container, a search from the
 * input field that opens a filtered goods list, a history of searched words that appears when the
 * screen comes back, and clearing that history. search() types a word, fires the search action on
 * the field and returns the Intent the screen then started. The controller is kept so that pause
 * and resume can stand in for returning from the goods list.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.adapter.GoodsListAdapter;
import com.melroro.miyan.ui.model.GoodData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ShowSearchActivityTest extends AppTest {

    private Intent search(ShowSearchActivity activity, String word) {
        EditText et = (EditText) activity.findViewById(R.id.et_search_info);
        et.setText(word);
        // onEditorAction with IME_ACTION_SEARCH reaches the field's editor action listener just as
        // the keyboard's search key would.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void hotKeysSearchAndAHistoryThatGrowsAndClears() {
        signIn("u1001");
        ActivityController<ShowSearchActivity> controller = Robolectric.buildActivity(ShowSearchActivity.class).setup();
        ShowSearchActivity activity = controller.get();
        ViewGroup hot = (ViewGroup) activity.findViewById(R.id.fgl_hotkey_container);
        // The hot keywords arrive asynchronously. Four chips are expected, in the order listed
        // below.
        waitFor(() -> hot.getChildCount() == 4);
        String[] keys = {"面霜", "防晒", "面膜", "维生素"};
        for (int i = 0; i < keys.length; i++) {
            // Each chip is a ViewGroup whose first child is the label TextView.
            assertEquals(keys[i], ((TextView) ((ViewGroup) hot.getChildAt(i)).getChildAt(0)).getText().toString());
        }

        Intent next = search(activity, "面霜");
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        GoodsListActivity list = Robolectric.buildActivity(GoodsListActivity.class, next).setup().get();
        // The goods list loads asynchronously: two goods match 面霜, and every name must contain the
        // word.
        waitFor(() -> list.rvList.getAdapter().getItemCount() == 2);
        for (Object good : ((GoodsListAdapter) list.rvList.getAdapter()).getData()) {
            assertTrue(((GoodData) good).getName().contains("面霜"));
        }

        // back from the list, a second word
        controller.pause().resume();
        search(activity, "面膜");
        controller.pause().resume();
        ListView history = (ListView) activity.findViewById(R.id.rv_list);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sv_history).getVisibility());
        // Two searched words give two history rows, and the history section is visible.
        assertEquals(2, history.getAdapter().getCount());

        activity.findViewById(R.id.tv_clear_history).performClick();
        // Clearing empties the history asynchronously. The history section then hides while the
        // hot keywords stay visible.
        waitFor(() -> history.getAdapter().getCount() == 0);
        assertEquals(View.GONE, activity.findViewById(R.id.sv_history).getVisibility());
        assertEquals(View.VISIBLE, hot.getVisibility());
    }
}
