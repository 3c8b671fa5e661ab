/*
 * Robolectric test of the doctor certification form. The checks fire in order: name, then
 * consulting hours, then the work badge picture. The hours are chosen in a dialog of four number
 * pickers. Pictures are picked and uploaded, a failed upload is taken off again, and two files
 * with the same name get separate uploads. After submission the record has status "1" and the
 * screen shows the pending state. A status of "3" on the server lets the form be sent again, which
 * updates the same record.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.MyApplication;
import com.melroro.miyan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DocCertificationActivityTest extends AppTest {

    /**
     * setup() takes the activity through create, start and resume, so its views exist and its
     * first load has been started.
     */
    private DocCertificationActivity open() {
        return Robolectric.buildActivity(DocCertificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocCertificationActivity.class)).setup().get();
    }

    /**
     * Clicks a view and then runs the queued main-looper work, so that toasts and dialogs that the
     * click posts are already there.
     */
    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the picture and answers the picker with a picture file that the test makes. */
    private void pick(DocCertificationActivity activity, int id, File file, byte[] bytes) throws Exception {
        // The test files live in subfolders of the cache directory, which may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        click(activity, id);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotoActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        // The picker's answer carries the path in the "data" extra, as the screen reads it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
    }

    private boolean uploaded(String url) {
        try {
            // The server keeps an upload under the last segment of its URL, so ".../abc.jpg" is
            // looked up as baseUrl + "upload/abc.jpg"; the result is true only on HTTP 200.
            return ((HttpURLConnection) new URL(server.baseUrl() + "upload/" + url.substring(url.lastIndexOf('/') + 1))
                    .openConnection()).getResponseCode() == 200;
        } catch (IOException e) {
            // The checked IOException is wrapped so that this method can be called inside a
            // waitFor lambda.
            throw new RuntimeException(e);
        }
    }

    /** The upload that the picture's URL names. */
    private byte[] served(String url) throws IOException {
        try (InputStream in = new URL(server.baseUrl() + "upload/" + url.substring(url.lastIndexOf('/') + 1)).openStream()) {
            // Returns the stored bytes, so a test can tell which local file an uploaded URL came
            // from.
            return in.readAllBytes();
        }
    }

    @Test
    public void certifyThenAReviewedRefusalIsSentAgain() throws Exception {
        signIn("d2002");
        DocCertificationActivity activity = open();
        // On an empty form the first check that fails is the real name.
        click(activity, R.id.subimt);
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edV_money)).setText("周明");
        ((EditText) activity.findViewById(R.id.edV_tobangk)).setText("市人民医院");
        ((EditText) activity.findViewById(R.id.edV_fromBank)).setText("皮肤科");
        ((EditText) activity.findViewById(R.id.ed_bankNum)).setText("副主任医师");
        ((EditText) activity.findViewById(R.id.ed_note)).setText("擅长痤疮治疗");
        // With every text field filled in, the next thing missing is the consulting hours.
        click(activity, R.id.subimt);
        assertEquals("请选择在线问诊时间", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.ed_money);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup picker = dialog.findViewById(R.id.citypicker);
        // The first four children of the dialog's picker area are set to these values, which give
        // the hours text asserted below.
        int[] values = {0, 4, 9, 18};
        for (int i = 0; i < values.length; i++) {
            ((NumberPicker) picker.getChildAt(i)).setValue(values[i]);
        }
        dialog.findViewById(R.id.save).performClick();
        assertEquals("周一至周五    09:00-18:00", ((TextView) activity.findViewById(R.id.ed_money)).getText().toString());
        click(activity, R.id.subimt);
        // With the hours set, the next thing missing is the work badge picture.
        assertEquals("请上传工作牌照", ShadowToast.getTextOfLatestToast());

        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // a picture whose upload fails is taken off again
        pick(activity, R.id.IV_zjys, new File(cache, "dcim/empty.jpg"), new byte[0]);
        waitForToast("图片上传失败");
        assertEquals("", activity.TagIVZjys);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.IV_zjysDel).getVisibility());
        // two photos of the same file name, from two folders, stay two pictures
        pick(activity, R.id.IV_zjys, new File(cache, "dcim/IMG_0001.jpg"), new byte[]{1, 2});
        pick(activity, R.id.IV_gzp, new File(cache, "download/IMG_0001.jpg"), new byte[]{3, 4});
        waitFor(() -> uploaded(activity.TagIVZjys) && uploaded(activity.TagIVGzp));
        assertArrayEquals(new byte[]{1, 2}, served(activity.TagIVZjys));
        assertArrayEquals(new byte[]{3, 4}, served(activity.TagIVGzp));
        click(activity, R.id.subimt);
        // A view with id cancels appears only after the submission has gone through.
        waitFor(() -> activity.findViewById(R.id.cancels) != null);
        Map<String, Object> auth = server.find("doctorAuths", "userId", "d2002");
        assertEquals("1", auth.get("status"));
        assertEquals("市人民医院", auth.get("hospital"));
        assertEquals(activity.TagIVZjys, auth.get("certificateImg"));
        assertEquals(activity.TagIVGzp, auth.get("jobImg"));
        // The app's cached user data follows the server and now reports status 1.
        assertEquals(1, MyApplication.userData.getDoctorAuthStatus());

        DocCertificationActivity waiting = open();
        // A fresh screen shows the pending state: the button reads "认证中", is disabled, and the
        // fields are filled from the saved record.
        waitFor(() -> "认证中".equals(((TextView) waiting.findViewById(R.id.subimt)).getText().toString()));
        assertFalse(waiting.findViewById(R.id.subimt).isEnabled());
        assertEquals("周明", ((EditText) waiting.findViewById(R.id.edV_money)).getText().toString());

        // Setting status "3" on the server row stands for a refused review, so the next screen
        // offers "重新认证".
        auth.put("status", "3");
        DocCertificationActivity again = open();
        waitFor(() -> "重新认证".equals(((TextView) again.findViewById(R.id.subimt)).getText().toString()));
        ((EditText) again.findViewById(R.id.edV_tobangk)).setText("省中医院");
        click(again, R.id.ed_money);
        // The hours are chosen again, this time with the dialog's values left as they are.
        ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
        click(again, R.id.subimt);
        waitFor(() -> again.findViewById(R.id.cancels) != null);
        assertEquals("1", auth.get("status"));
        assertEquals("省中医院", auth.get("hospital"));
        // Sending again updates the one existing record for d2002 instead of adding a second one.
        assertEquals(1, server.table("doctorAuths").stream().filter(a -> "d2002".equals(a.get("userId"))).count());
    }
}
