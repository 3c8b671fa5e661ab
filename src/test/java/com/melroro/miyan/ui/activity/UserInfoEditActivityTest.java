/*
 * Edits the account screen's nickname, sex and head picture, and checks that each change reaches
 * the server record, the screen and MyApplication.userData. It then reruns the application's
 * onCreate to check that the changes come back. screen holds the account screen's controller, and
 * request holds the last Intent it started for a result. open() sets both, so each open has to be
 * closed by back() before the next open, or request would point at another screen. open pauses the
 * account screen. back finishes the child's lifecycle, delivers its result and resumes the account
 * screen, in the order a real return takes.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class UserInfoEditActivityTest extends AppTest {
    private ActivityController<UserInfoEditActivity> screen;
    private Intent request;

    /** Taps a row; the account screen goes to the background while the screen it started is open. */
    private <T extends Activity> ActivityController<T> open(int row, Class<T> type) {
        screen.get().findViewById(row).performClick();
        waitFor(() -> true);
        // The request is kept so back() can pair the child's result with it, as receiveResult
        // requires.
        request = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        screen.pause();
        return Robolectric.buildActivity(type, request).setup();
    }

    /** The finished screen's result goes back to the account screen, which comes to the front again. */
    private void back(ActivityController<? extends Activity> child) {
        assertTrue(child.get().isFinishing());
        // The child goes through pause, stop and destroy before its result is delivered, as a
        // finishing screen does when it leaves.
        child.pause().stop().destroy();
        shadowOf(screen.get()).receiveResult(request, shadowOf(child.get()).getResultCode(),
                shadowOf(child.get()).getResultIntent());
        screen.resume();
    }

    @Test
    public void nicknameSexAndHeadPictureReachTheServerAndTheScreen() throws Exception {
        signIn("u1001");
        // This is the live server row, so the test can read the saved fields and change the token
        // directly.
        Map<String, Object> user = server.find("users", "id", "u1001");
        screen = Robolectric.buildActivity(UserInfoEditActivity.class, fromMine("账户管理")).setup();
        TextView name = screen.get().findViewById(R.id.tv_name);
        TextView sex = screen.get().findViewById(R.id.tv_sex);
        assertEquals("张三", name.getText().toString());
        assertEquals("男", sex.getText().toString());

        ActivityController<UserEditActivity> edit = open(R.id.rl_name, UserEditActivity.class);
        EditText content = edit.get().findViewById(R.id.et_content);
        assertEquals("张三", content.getText().toString());
        content.setText("");
        edit.get().findViewById(R.id.btn_save).performClick();
        // An empty nickname is refused on the spot and the edit screen stays open.
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        content.setText("小张");
        edit.get().findViewById(R.id.btn_save).performClick();
        waitFor(edit.get()::isFinishing);
        back(edit);
        // The new nickname must appear in the server row, the account screen's label and the
        // shared user data.
        assertEquals("小张", user.get("nickname"));
        assertEquals("小张", name.getText().toString());
        assertEquals("小张", MyApplication.userData.getNickname());

        ActivityController<SelectSexActivity> select = open(R.id.rl_sex, SelectSexActivity.class);
        // the first update fails; tapping the same row again sends it once more
        Object token = user.put("token", null);
        select.get().findViewById(R.id.ll_female).performClick();
        waitFor(() -> ShadowToast.showedToast("请先登录"));
        user.put("token", token);
        select.get().findViewById(R.id.ll_female).performClick();
        waitForToast("修改成功！");
        back(select);
        // The server stores 2 for the female choice, and the screen shows 女.
        assertEquals(2, user.get("sex"));
        assertEquals("女", sex.getText().toString());
        assertEquals(2, MyApplication.userData.getSex());

        // the picker answers with a picture file; the test then plays the system cropper
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        // These seven bytes are later compared with what the server's upload path serves back.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(picture.toPath(), bytes);
        ActivityController<SelectPhotoActivity> photo = open(R.id.rl_pic, SelectPhotoActivity.class);
        Intent pick = shadowOf(photo.get()).getNextStartedActivityForResult().intent;
        // The picker answers OK with a file Uri. back() then hands SelectPhotoActivity's result to
        // the account screen, which starts the crop request.
        shadowOf(photo.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        back(photo);
        Intent crop = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picture), crop.getData());
        // The crop request names its output file through MediaStore.EXTRA_OUTPUT. The test fills
        // that file itself by copying the picked picture.
        Files.copy(picture.toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
        screen.pause();
        shadowOf(screen.get()).receiveResult(crop, Activity.RESULT_OK, new Intent());
        screen.resume();
        // The header image becomes a URL only after the upload answers. String.valueOf turns a
        // null header into "null", so the poll just keeps waiting.
        waitFor(() -> String.valueOf(MyApplication.userData.getHeaderImg()).startsWith("http"));
        String head = (String) user.get("headerImg");
        assertEquals(head, MyApplication.userData.getHeaderImg());
        ImageView pic = screen.get().findViewById(R.id.civ_user_pic);
        // The image loader must be loading a URI that starts with the stored header URL.
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(pic).startsWith(head));
        // The file name is the part after the last '/'; for …/upload/a.jpg it is a.jpg. The bytes
        // served for it must equal the seven written above.
        try (InputStream in = new URL(server.baseUrl() + "upload/" + head.substring(head.lastIndexOf('/') + 1)).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        // the app starts again: the saved user comes back with the edits and the phone
        MyApplication.userData = null;
        MyApplication.setIphone(null);
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        UserInfoEditActivity again = Robolectric.buildActivity(UserInfoEditActivity.class).setup().get();
        assertEquals("小张", ((TextView) again.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("女", ((TextView) again.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(head, MyApplication.userData.getHeaderImg());
    }
}
