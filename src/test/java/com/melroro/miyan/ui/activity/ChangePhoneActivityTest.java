/*
 * Covers two ways into changing u1001's phone number. The first goes from settings through a
 * password dialog. A wrong password clears the field, and the right one opens ChangePhoneActivity.
 * There the SMS code from the server's smsCodes table changes the phone on the server and in
 * MyApplication, and a direct login with the new phone then signs the same user in. The second
 * goes from the "mine" page through VerifyPwdActivity and checks that it passes the MD5 of the
 * entered password on as the "pwd" extra.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.melroro.miyan.http.RetrofitUtil;
import com.melroro.miyan.ui.model.UserParams;
import com.melroro.miyan.utils.MD5Util;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ChangePhoneActivityTest extends AppTest {

    @Test
    public void settingPasswordCheckThenSmsCodeChangesThePhone() throws Exception {
        signIn("u1001");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.ll_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText pwd = dialog.findViewById(R.id.dialog_content);
        // The dialog's input is a password field, so the typed text is masked.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        pwd.setText("111111");
        dialog.findViewById(R.id.dialogBase_submit).performClick();
        // The wrong password 111111 clears the field and starts nothing, so the next started
        // activity read after 123456 is ChangePhoneActivity.
        assertEquals("", pwd.getText().toString());
        pwd.setText("123456");
        dialog.findViewById(R.id.dialogBase_submit).performClick();
        ChangePhoneActivity activity = Robolectric.buildActivity(ChangePhoneActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();

        ((EditText) activity.findViewById(R.id.et_phone)).setText("13700000009");
        activity.findViewById(R.id.tv_send_code).performClick();
        waitForToast("验证码发送成功");
        ((EditText) activity.findViewById(R.id.et_code)).setText(smsCode("13700000009"));
        activity.findViewById(R.id.btn_register).performClick();
        waitForToast("更改手机号成功");
        assertTrue(activity.isFinishing());
        assertEquals("13700000009", MyApplication.userData.getPhone());
        // Both the user object and the separately kept phone value follow the change.
        assertEquals("13700000009", MyApplication.getIphone());

        UserParams params = new UserParams();
        params.setPhone("13700000009");
        params.setPassword(MD5Util.md5("123456"));
        // execute() runs synchronously on the test thread; an id of u1001 shows the new phone
        // signs the same user in with the unchanged password.
        assertEquals("u1001", RetrofitUtil.getAPIService().login(params).execute().body().getId());
    }

    @Test
    public void verifyPasswordScreenPassesThePasswordOn() {
        signIn("u1001");
        VerifyPwdActivity verify = Robolectric.buildActivity(VerifyPwdActivity.class,
                fromMine("更换手机号")).setup().get();
        ((EditText) verify.findViewById(R.id.et_pwd)).setText("123456");
        verify.findViewById(R.id.btn_verify_pwd).performClick();
        // Verifying goes through the server; peek waits without consuming the start, which is read
        // next.
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent next = shadowOf(verify).getNextStartedActivity();
        // The extra carries the hash, not the typed password.
        assertEquals(MD5Util.md5("123456"), next.getStringExtra("pwd"));
        // Building the next screen from that intent checks that it starts with the extra.
        Robolectric.buildActivity(ChangePhoneActivity.class, next).setup();
    }
}
