/*
 * Exercises the comic detail screen for comic "4" against the host backend. One long test walks
 * through catalog loading and paging, a guest being sent to login before collecting, the share
 * dialog, opening the reader from a catalog row and the read record it leaves, the read button
 * refreshed on return, and the sort toggle. A second test starts the screen with the backend down
 * and checks that it loads once the backend is back and the screen resumes. The activity is built
 * with an ActivityController so the tests can step it through pause, stop, restart and resume.
 */
package com.hw.sourceworld.cartoon.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CartoonDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * The cast assumes the id names a TextView, otherwise it throws ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Text of the catalog row at adapter position (the header is position 0). */
    private static String row(RecyclerView list, int position) {
        // Returns null while the row is not laid out, so callers can poll until it appears.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.chapter_name)).getText().toString();
    }

    @Test
    public void showsComicPagesCatalogCollectsAndOpensTheReader() throws Exception {
        Intent intent = new Intent("android.intent.action.sw_cartoon_detail").putExtra("bookid", "4");
        ActivityController<CartoonDetailActivity> controller =
                Robolectric.buildActivity(CartoonDetailActivity.class, intent);
        final CartoonDetailActivity detail = controller.setup().get();
        // Both actions must resolve to this activity through the manifest.
        for (String action : new String[]{"android.intent.action.sw_cartoon_detail", "android.intent.action.sourceworld_comic_detail"}) {
            assertEquals(CartoonDetailActivity.class.getName(),
                    AppHost.app().getPackageManager().resolveActivity(new Intent(action), 0).activityInfo.name);
        }
        final RecyclerView list = detail.findViewById(R.id.recyclerview);
        // The catalog arrives asynchronously, so its item count is polled rather than read once.
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12, 5000));
        assertEquals("机甲少女", text(detail, R.id.tv_bookname));
        assertEquals("阿七", text(detail, R.id.tv_authorname));
        assertEquals("目录（共12话）", text(detail, R.id.tv_chapter_num));
        assertEquals("第1章 废墟", row(list, 1));

        // load more: page 2 holds the last two chapters, then paging ends
        list.scrollBy(0, 100000);
        // The count rises from 12 to 13 once page 2 is in, and 加载完毕 is the toast for the end of
        // paging.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 13, 5000));
        assertEquals("加载完毕", ShadowToast.getTextOfLatestToast());

        list.scrollToPosition(0);
        // tv_collect lives in the header row, so it can be found only after scrolling back lays
        // that row out again.
        assertTrue(AppHost.runUntil(() -> detail.findViewById(R.id.tv_collect) != null, 5000));

        // collect: a guest is sent to login first
        detail.findViewById(R.id.tv_collect).performClick();
        // The guest's tap only shows the toast and opens login; nothing is collected.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("android.intent.action.sw_login", AppHost.nextStartedActivity(1000).getAction());
        // Setting a user id in LibConfig is enough for the next tap to be treated as a logged-in
        // one.
        LibConfig.setUserId("10002");
        detail.findViewById(R.id.tv_collect).performClick();
        assertTrue(AppHost.runUntil(() -> "已收藏".equals(text(detail, R.id.tv_collect)), 5000));
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.iv_share).performClick();
        // Share opens a dialog, which is dismissed so that later steps run with no dialog on top.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // a catalog row opens the reader at that chapter; reading there is recorded
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Adapter position 2 is the second chapter because position 0 is the header, so the reader
        // receives chapterid 4002.
        Intent read = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_cartoon_read", read.getAction());
        assertEquals("4002", read.getStringExtra("chapterid"));
        // Pausing and stopping the detail screen mirrors the reader covering it, so the later
        // restart and resume rerun its refresh.
        controller.pause().stop();
        ActivityController<CartoonReadActivity> reader = Robolectric.buildActivity(CartoonReadActivity.class, read);
        final CartoonReadActivity page = reader.setup().get();
        assertTrue(AppHost.runUntil(() -> ((RecyclerView) page.findViewById(R.id.recyclerview)).getAdapter() != null, 5000));
        // The reader is taken all the way to destroy, and its read record is expected to reach the
        // server as it leaves.
        reader.pause().stop().destroy();
        // The server's records for user 10002 are polled because the upload is asynchronous, and
        // IOException is wrapped because the lambda cannot throw it.
        assertTrue(AppHost.runUntil(() -> {
            try {
                return AppHost.api("client_v1/user_read_record", "10002").contains("\"chapter_id\":4002");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }, 5000));

        // coming back refreshes the read button to the last-read chapter, and it opens the reader there
        controller.restart().resume();
        // The label is built from the last-read chapter, 4002, rather than from the first chapter.
        assertTrue(AppHost.runUntil(() -> "看第2章 启动".equals(text(detail, R.id.tv_start_read)), 5000));
        detail.findViewById(R.id.tv_start_read).performClick();
        Intent again = AppHost.nextStartedActivity(1000);
        assertEquals("4", again.getStringExtra("bookid"));
        assertEquals("4002", again.getStringExtra("chapterid"));

        // sort toggle: newest first
        detail.findViewById(R.id.iv_menu_sort).performClick();
        // After the toggle, row 1 under the header holds the newest chapter; scrolling to the top
        // makes that row laid out.
        list.scrollToPosition(0);
        assertTrue(AppHost.runUntil(() -> "第12章 沙暴".equals(row(list, 1)), 5000));
    }

    @Test
    public void detailThatFailedOfflineSaysSoAndLoadsWhenTheUserComesBack() throws Exception {
        // With the host stopped before the activity is built, the first detail request fails and
        // shows a toast starting with Failed to connect.
        AppHost.stop();
        ActivityController<CartoonDetailActivity> controller = Robolectric.buildActivity(CartoonDetailActivity.class,
                new Intent("android.intent.action.sw_cartoon_detail").putExtra("bookid", "4"));
        final CartoonDetailActivity detail = controller.setup().get();
        assertTrue(AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"), 5000));
        // The backend is brought up again before the lifecycle replay, so the reload can succeed.
        AppHost.startBackend();
        // The full pause, stop, restart and resume sequence is what makes the screen load again.
        controller.pause().stop().restart().resume();
        final RecyclerView list = detail.findViewById(R.id.recyclerview);
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12, 5000));
        assertEquals("机甲少女", text(detail, R.id.tv_bookname));
    }
}
