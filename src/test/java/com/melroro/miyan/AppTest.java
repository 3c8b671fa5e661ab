package com.melroro.miyan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.activity.MainActivity;
import com.melroro.miyan.ui.model.UserData;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

/** Base of the app's tests: the backend stand-in on a free port, and waiting for its answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("miyan.baseUrl", server.baseUrl());
        // EventBus is a process-wide singleton: drop the screens of earlier tests
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        // ButterKnife's click debounce is process-wide too: a click that ended an earlier test
        // must not swallow this test's first click
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // a user's taps keep the window in touch mode: no row takes the focus and scrolls its list back to itself
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void stopServer() throws Exception {
        // answers still on their way would land in the next test: let them land in this one first
        Object handler = Proxy.getInvocationHandler(RetrofitUtil.getAPIService());
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher();
        do {
            waitFor(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
        server.stop();
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    protected void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The main screen of the signed-in user, on the tab of this name. */
    protected MainActivity mainTab(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_tabs), name);
        return main;
    }

    /** The view of the tab that the main screen shows. */
    protected static View shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab shown");
    }

    /** Taps the entry of this name on the "mine" page and returns the Intent that it started. */
    protected Intent fromMine(String label) {
        MainActivity main = mainTab("我的");
        tap(main.findViewById(R.id.ll_mine), label);
        return shadowOf(main).getNextStartedActivity();
    }

    protected Intent fromMine(String userId, String label) {
        signIn(userId);
        return fromMine(label);
    }

    protected static void tap(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (text.equals(((TextView) group.getChildAt(i)).getText().toString())) {
                group.getChildAt(i).performClick();
            }
        }
    }

    /** The last SMS code the server sent to the phone. */
    protected String smsCode(String phone) {
        List<Map<String, Object>> sms = server.table("smsCodes");
        for (int i = sms.size() - 1; i >= 0; i--) {
            if (phone.equals(sms.get(i).get("phone"))) {
                return (String) sms.get(i).get("code");
            }
        }
        return null;
    }

    /** Signs the seeded user in on the server and in the app, as the login screen leaves it. */
    protected UserData signIn(String userId) {
        Map<String, Object> user = server.find("users", "id", userId);
        user.put("token", BackendServer.newId());
        UserData data = BackendServer.GSON.fromJson(BackendServer.GSON.toJson(user), UserData.class);
        MyApplication.userData = data;
        MyApplication.setIphone(data.getPhone());
        return data;
    }
}
