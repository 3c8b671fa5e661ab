/*
 * Robolectric tests of the article detail screen. The first signs in as a doctor and opens their
 * own article from the "我的文章" list, then checks the loaded fields and the picture viewer. It
 * enters edit mode through the "更多" popup, is stopped by an empty title, then adds a picture and
 * removes it again before saving to the fake server and deleting the article. The second test
 * saves an article that has no pictures and keeps its image field empty. It then shows that
 * another doctor gets "收藏" instead of the edit menu.
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;
import com.melroro.miyan.ui.fragment.CusHomeTest;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DocAskQuesInfoActivityTest extends AppTest {

    /**
     * Runs the main-looper tasks queued so far, so that work posted by a click, such as showing a
     * popup or refreshing the grid, is done before the next step looks at it.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on the grid's cell at this position. */
    private void tapCell(GridView grid, int position) {
        // getChildAt takes a child index, not an adapter position, so the two only agree while the
        // grid shows its first item in child 0. The grid must already be laid out, or the cell is
        // null or has no size.
        View cell = grid.getChildAt(position);
        // The centre of the cell in grid coordinates: a cell with left 200 and width 100 gives x =
        // 250.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart go through the grid's own touch handling,
        // unlike performItemClick, which calls the listener directly.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the clock by a second lets the delayed runnables that the touch handling posts
        // run, so the click really fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void editAndDeleteMyArticle() throws Exception {
        signIn("d2001");
        MainActivity main = mainTab("我的文章");
        // Ten rows are the first page of this doctor's articles; the idle after the wait lets the
        // view holders be bound before row 0 is clicked.
        RecyclerView list = shown(main).findViewById(R.id.recyclderV_que);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("a112", open.getStringExtra("id"));
        // The detail screen is built from the very intent the list started, so it reads the same
        // "id" extra.
        DocAskQuesInfoActivity info = Robolectric.buildActivity(DocAskQuesInfoActivity.class, open).setup().get();
        EditText title = info.findViewById(R.id.textV_queIfoTitle);
        EditText content = info.findViewById(R.id.textV_queIfoCont);
        waitFor(() -> "皮肤屏障修复指南".equals(title.getText().toString()));
        assertEquals("市第一医院", ((TextView) info.findViewById(R.id.textV_queIfoname)).getText().toString());

        // a tap on a picture shows it in the viewer
        GridView grid = info.findViewById(R.id.gridV_quegridView);
        // getView with a null convertView builds a fresh cell for item 0; clicking its image
        // starts the viewer with the full image list.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.imageView).performClick();
        Intent big = shadowOf(info.getApplication()).getNextStartedActivity();
        assertEquals(Arrays.asList("http://images.example/art112.jpg"), big.getStringArrayListExtra("imgList"));

        TextView right = info.findViewById(R.id.tv_right_text);
        assertEquals("更多", right.getText().toString());
        right.performClick();
        idle();
        // The popup only exists after the click on "更多" and the idle; its edit entry is what
        // enables the title field.
        info.popupWindow.getContentView().findViewById(R.id.pedit).performClick();
        assertTrue(title.isEnabled());
        // An empty title is refused with a toast, and the screen stays in edit mode.
        title.setText("");
        right.performClick();
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        assertTrue(title.isEnabled());
        title.setText("皮肤屏障修复指南（修订）");
        content.setText("修复屏障先要温和清洁。");
        // The picker result must name a real file, so two bytes are written into the cache
        // directory.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "barrier.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{5, 6});
        }
        // The last cell is the add tile, so this opens the photo picker; the picked path comes
        // back in the "data" extra.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        idle();
        // deleted again: the add tile takes its cell, and a tap on it picks anew
        CusHomeTest.layout(info.getWindow().getDecorView(), 1600);
        grid.getChildAt(1).findViewById(R.id.del_img).performClick();
        // After the delete the grid is laid out again, so cell 1 is now the add tile and a tap on
        // it starts the picker once more.
        CusHomeTest.layout(info.getWindow().getDecorView(), 1600);
        tapCell(grid, 1);
        picker = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotoActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        idle();
        // In edit mode the right-hand text reads "完成", and a click on it uploads and saves.
        assertEquals("完成", right.getText().toString());
        right.performClick();
        waitForToast("发表成功");
        Map<String, Object> article = server.find("articles", "id", "a112");
        assertEquals("皮肤屏障修复指南（修订）", article.get("title"));
        assertEquals("修复屏障先要温和清洁。", article.get("content"));
        // The image field keeps the old URL and adds the uploaded file, named after its local file
        // name, with a comma between them.
        assertEquals("http://images.example/art112.jpg,http://images.example/barrier.jpg", article.get("imgs"));
        assertFalse(title.isEnabled());

        // The idle lets the screen settle after the save, so the next click opens the menu again
        // rather than saving.
        idle();
        right.performClick();
        idle();
        info.popupWindow.getContentView().findViewById(R.id.pdel).performClick();
        waitFor(info::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("articles", "id", "a112"));
    }

    @Test
    public void articleWithoutImagesAndSomeoneElsesArticle() {
        signIn("d2001");
        Map<String, Object> article = server.find("articles", "id", "a111");
        // Clearing the server row before the screen loads gives an article with no pictures.
        article.put("imgs", "");
        Intent open = new Intent().putExtra("tag", true).putExtra("id", "a111");
        DocAskQuesInfoActivity info = Robolectric.buildActivity(DocAskQuesInfoActivity.class, open).setup().get();
        EditText title = info.findViewById(R.id.textV_queIfoTitle);
        waitFor(() -> "激光祛痘注意事项".equals(title.getText().toString()));
        GridView grid = info.findViewById(R.id.gridV_quegridView);
        // An empty image string gives no cells at all.
        assertEquals(0, grid.getAdapter().getCount());
        TextView right = info.findViewById(R.id.tv_right_text);
        right.performClick();
        idle();
        info.popupWindow.getContentView().findViewById(R.id.pedit).performClick();
        // Saving with nothing changed still succeeds, and the image field stays an empty string.
        right.performClick();
        waitForToast("发表成功");
        assertEquals("", article.get("imgs"));

        // another doctor's "收藏" edits nothing
        signIn("d2002");
        DocAskQuesInfoActivity other = Robolectric.buildActivity(DocAskQuesInfoActivity.class,
                new Intent().putExtra("id", "a111")).setup().get();
        EditText otherTitle = other.findViewById(R.id.textV_queIfoTitle);
        waitFor(() -> "激光祛痘注意事项".equals(otherTitle.getText().toString()));
        // d2002 does not own a111, so the right-hand text offers "收藏" instead of the "更多" menu.
        TextView collect = other.findViewById(R.id.tv_right_text);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        idle();
        // The click does not turn on edit mode, so the title stays disabled.
        assertFalse(otherTitle.isEnabled());
    }
}
