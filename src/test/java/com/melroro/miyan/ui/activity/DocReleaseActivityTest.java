/*
 * Robolectric test of publishing a doctor's article and finding it in the article lists. An
 * article with one picked picture is submitted, and the picture is uploaded under its file name.
 * The article then heads the author's "我的文章" list, where scrolling to the end loads a second page
 * and a keyword search narrows the rows. Signed in as another doctor, the same checks run on
 * "他人文章".
 */
package com.melroro.miyan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melroro.miyan.AppTest;
import com.melroro.miyan.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class DocReleaseActivityTest extends AppTest {

    /**
     * The article list's adapter, found inside the view the tab shows.
     */
    private RecyclerView.Adapter<?> rows(View list) {
        return ((RecyclerView) list.findViewById(R.id.recyclderV_que)).getAdapter();
    }

    private String title(View list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the list
        // is scrolled there and idled first.
        RecyclerView rv = list.findViewById(R.id.recyclderV_que);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.textV_quemoreTitle)).getText().toString();
    }

    /** Scrolls to the last row, where the list asks for the next page, and waits for it. */
    private void nextPage(View list, int expected) {
        RecyclerView rv = list.findViewById(R.id.recyclderV_que);
        // Scrolling to the last row is what makes the list ask for the next page.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Two seconds of looper time let the smooth scroll run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The caller passes the total row count after the load, e.g. 10 + 3 = 13 here.
        waitFor(() -> rv.getAdapter().getItemCount() == expected);
    }

    private void search(View list, String text) {
        ((EditText) list.findViewById(R.id.edit_que)).setText(text);
        list.findViewById(R.id.imageV_search).performClick();
    }

    @Test
    public void publishedArticleShowsInMineAndOthersWithSearchAndPaging() throws Exception {
        signIn("d2001");
        MainActivity main = mainTab("我的文章");
        View mine = shown(main);
        waitFor(() -> rows(mine).getItemCount() == 10);
        DocReleaseActivity release = Robolectric.buildActivity(DocReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocReleaseActivity.class)).setup().get();
        ((EditText) release.findViewById(R.id.que_title)).setText("夏季防晒小贴士");
        ((EditText) release.findViewById(R.id.que_content)).setText("出门前半小时涂防晒。");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sun.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        GridView grid = release.findViewById(R.id.que_gridView);
        // With no pictures yet, cell 0 is the add tile, so this opens the picker.
        grid.performItemClick(null, 0, 0);
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(SelectPhotoActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        shadowOf(Looper.getMainLooper()).idle();
        // Two cells: the picked picture and the add tile after it.
        assertEquals(2, grid.getAdapter().getCount());
        release.findViewById(R.id.que_submit).performClick();
        waitFor(release::isFinishing);
        Map<String, Object> article = server.find("articles", "title", "夏季防晒小贴士");
        assertEquals("d2001", article.get("userId"));
        // A single picture gives a single URL with no separator, named after the local file.
        assertEquals("http://images.example/sun.jpg", article.get("imgs"));
        assertEquals(200, ((HttpURLConnection) new URL(server.baseUrl() + "upload/sun.jpg").openConnection()).getResponseCode());

        // Leaving the tab and coming back reloads the list, so the new article is there.
        tap(main.findViewById(R.id.ll_tabs), "我的");
        tap(main.findViewById(R.id.ll_tabs), "我的文章");
        waitFor(() -> rows(mine).getItemCount() == 10);
        // The newest article comes first.
        assertEquals("夏季防晒小贴士", title(mine, 0));
        nextPage(mine, 13);
        search(mine, "痘");
        // Two of this doctor's articles contain "痘".
        waitFor(() -> rows(mine).getItemCount() == 2);
        assertEquals("激光祛痘注意事项", title(mine, 0));

        signIn("d2002");
        View othersOfD2002 = shown(mainTab("他人文章"));
        waitFor(() -> rows(othersOfD2002).getItemCount() == 10);
        assertEquals("夏季防晒小贴士", title(othersOfD2002, 0));
        nextPage(othersOfD2002, 13);
        search(othersOfD2002, "防晒");
        waitFor(() -> rows(othersOfD2002).getItemCount() == 2);
        assertEquals("夏季防晒小贴士", title(othersOfD2002, 0));
    }
}
