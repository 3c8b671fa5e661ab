/*
 * Tests the version check in CommonHttp.getLastVersion. With nothing newer on the server it toasts
 * that the app is current. Once a version with code 2 is added, it starts UpdateActivity from the
 * application context, showing the new name and summary. Ticking the checkbox and choosing 暂不更新
 * closes the screen and stores 2 under "version" in the other preferences. After that, the
 * background check that follows a MainActivity start must not open the update screen again.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.http.CommonHttp;
import com.melroro.miyan.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class UpdateActivityTest extends AppTest {

    @Test
    public void newerVersionIsOfferedAndASkippedOneStaysQuiet() {
        CommonHttp.getLastVersion(false);
        waitForToast("已是最新版本");

        Map<String, Object> version = new LinkedHashMap<>();
        version.put("code", 2);
        version.put("versionName", "1.1");
        version.put("summary", "修复已知问题");
        version.put("downloadUrl", "https://downloads.example/miyan-1.1.apk");
        server.table("versions").add(version);
        CommonHttp.getLastVersion(false);
        // The update screen is started from the application context, so its Intent is queued on
        // the application's shadow rather than on an activity's.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
        assertEquals("1.1", ((TextView) update.findViewById(R.id.version)).getText().toString());
        assertEquals("修复已知问题", ((TextView) update.findViewById(R.id.update_info)).getText().toString());
        ((CheckBox) update.findViewById(R.id.checkbox)).setChecked(true);
        ArrayList<View> later = new ArrayList<>();
        // The skip button is found by its label text rather than by an id.
        update.getWindow().getDecorView().findViewsWithText(later, "暂不更新", View.FIND_VIEWS_WITH_TEXT);
        later.get(0).performClick();
        assertTrue(update.isFinishing());
        assertEquals(2, PreferencesUtils.getOtherSharedPrefernces().getInt("version", 0));

        signIn("u1001");
        Robolectric.buildActivity(MainActivity.class).setup();
        // A quiet check gives no event to wait for, so the test lets 1.5 s of wall time pass (now
        // + 1500 ms) before asserting that nothing started.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
        assertNull("the background check stays quiet", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
