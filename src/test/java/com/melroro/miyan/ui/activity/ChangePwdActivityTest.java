/*
 * Changes u1001's password from the settings screen. A wrong old password keeps the screen open
 * with 密码错误. The right one finishes it with 密码修改成功 and stores the MD5 of the new password in
 * MyApplication.userData, and the server then accepts only the new password. canSignIn calls the
 * login API synchronously with the MD5 of a password.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.UserParams;
import com.melroro.miyan.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangePwdActivityTest extends AppTest {

    private boolean canSignIn(String phone, String pwd) throws Exception {
        UserParams params = new UserParams();
        params.setPhone(phone);
        params.setPassword(MD5Util.md5(pwd));
        // Runs on the test thread and reads success from the HTTP status of the answer.
        return RetrofitUtil.getAPIService().login(params).execute().isSuccessful();
    }

    private void change(ChangePwdActivity activity, String oldPwd, String newPwd) {
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.et_new_pwd)).setText(newPwd);
        // Idling the looper re-enables ButterKnife's debounced clicks, so the second change's tap
        // is not dropped.
        waitFor(() -> true);
        activity.findViewById(R.id.btn_change_pwd).performClick();
    }

    @Test
    public void oldPasswordIsCheckedAndTheNewOneSignsIn() throws Exception {
        signIn("u1001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_changepwd).performClick();
        ChangePwdActivity activity = Robolectric.buildActivity(ChangePwdActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();

        change(activity, "111111", "654321");
        waitForToast("密码错误");
        assertFalse(activity.isFinishing());

        change(activity, "123456", "654321");
        waitForToast("密码修改成功");
        assertTrue(activity.isFinishing());
        assertEquals(MD5Util.md5("654321"), MyApplication.userData.getPassword());
        // 13800000001 is the phone u1001 signs in with; after the change 654321 works and 123456
        // does not.
        assertTrue(canSignIn("13800000001", "654321"));
        assertFalse(canSignIn("13800000001", "123456"));
    }
}
