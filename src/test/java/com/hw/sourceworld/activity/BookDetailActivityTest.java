/*
 * Robolectric tests of the book detail screen, launched by the sw_bookdetails action with a
 * "bookid" extra and checked once its fields are filled. A guest sees the book, three hot comments
 * and two similar books, is sent to login on collect, and each link starts the expected screen. A
 * logged-in reader collects the book and reads on from the last-read chapter, and the read button
 * follows a newer read record after a restart. A failed first load is retried on restart.
 * AppHost.start runs before each test and AppHost.stop after it.
 */
package com.hw.sourceworld.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.share.widget.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void guestSeesTheBookAndItsLinks() throws Exception {
        // Book "1" is expected to have three hot comments and two similar books; the first
        // comment's id, 4, is checked later as the comment-detail extra.
        Activity detail = open("1");
        assertEquals("北辰", text(detail, R.id.tv_authorname));
        assertEquals("玄幻", text(detail, R.id.tv_booksign));
        assertEquals("第25章 星图", text(detail, R.id.tv_chapername));
        assertEquals("(12)", text(detail, R.id.all_comment));
        assertEquals("开始阅读", text(detail, R.id.tv_read));
        ViewGroup hot = detail.findViewById(R.id.ly_comment);
        assertEquals(3, hot.getChildCount());
        assertEquals("更新速度可以再快一点吗？", text(hot.getChildAt(0), R.id.tv_commentcontent));
        assertEquals("5", text(hot.getChildAt(0), R.id.like_count));
        ViewGroup similar = detail.findViewById(R.id.ly_simalrs);
        assertEquals(2, similar.getChildCount());

        // With no user id set, collecting shows a toast and starts the login action instead.
        detail.findViewById(R.id.tv_collect).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("android.intent.action.sw_login", AppHost.nextStartedActivity(1000).getAction());

        detail.findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        // Dismissed so the later clicks act on the activity rather than the dialog.
        share.dismiss();

        assertStarted(detail.findViewById(R.id.ly_catalog), "sw_category", "bookid", "1");
        assertStarted(detail.findViewById(R.id.ly_more_comment), "sw_bookcomment", "bookid", "1");
        assertStarted(hot.getChildAt(0), "sw_bookcomment_detail", "fid", "4");
        similar.getChildAt(0).performClick();
        Intent other = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_bookdetails", other.getAction());
        // Launching the captured intent checks that a similar book opens another detail screen.
        assertTrue(AppHost.launch(other) instanceof BookDetailActivity);
    }

    @Test
    public void readerCollectsAndReadsOnFromTheLastChapter() throws Exception {
        // Set before launch so the screen loads this user's collect state and last-read chapter.
        LibConfig.setUserId("10001");
        Activity detail = open("2");
        assertEquals("看第2章 旧案", text(detail, R.id.tv_read));
        assertEquals("收藏", text(detail, R.id.tv_collect));
        detail.findViewById(R.id.tv_collect).performClick();
        // Collecting completes asynchronously, so the label is polled; a fresh screen for the same
        // book must then show it collected too.
        assertTrue(AppHost.runUntil(() -> "已收藏".equals(text(detail, R.id.tv_collect)), 5000));
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", text(open("2"), R.id.tv_collect));

        detail.findViewById(R.id.tv_read).performClick();
        Intent read = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_book_read", read.getAction());
        // The reader gets a serialized CommonBookInfo carrying the last-read chapter 2002 (index
        // 2) and the book's chapter count, 8.
        CommonBookInfo book = (CommonBookInfo) read.getSerializableExtra("common_bookinfo");
        assertEquals(2, book.getBook_id());
        assertEquals("雪落长安", book.getBook_name());
        assertEquals(2002, book.getChapter_id());
        assertEquals(2, book.getCindex());
        assertEquals(8, book.getChapter_count());

        // back from the reader, the button follows the new last-read chapter
        AppHost.api("client_v1/add_read_record", "10001", "book_id", "2", "chapter_id", "2005");
        // A restart makes the screen reload the read record, so the label is polled until it names
        // chapter 5.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(detail);
        assertTrue(AppHost.runUntil(() -> "看第5章 初雪".equals(text(detail, R.id.tv_read)), 5000));
    }

    @Test
    public void failedLoadEndsTheLoadingDetailsAreBuiltOnReturnAndShareWaitsForThem() throws Exception {
        // With the backend stopped the first load is expected to fail: the loading dialog must
        // still close, and share must not open a ShareDialog while the details are missing.
        AppHost.stop();
        Activity detail = AppHost.launch(new Intent("android.intent.action.sw_bookdetails").putExtra("bookid", "1"));
        assertTrue(AppHost.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
        detail.findViewById(R.id.iv_share).performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        // Only the backend is started, so the same activity reloads on restart instead of a new
        // one being launched.
        AppHost.startBackend();
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(detail);
        assertTrue(AppHost.runUntil(() -> "北辰".equals(text(detail, R.id.tv_authorname)), 5000));
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.ly_comment)).getChildCount());
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ly_simalrs)).getChildCount());
    }

    /**
     * A non-empty book name is the sign that the detail data has been bound.
     */
    private static Activity open(String bookId) throws Exception {
        Activity detail = AppHost.launch(new Intent("android.intent.action.sw_bookdetails").putExtra("bookid", bookId));
        assertTrue(AppHost.runUntil(() -> text(detail, R.id.tv_bookname).length() > 0, 5000));
        return detail;
    }

    /**
     * Expects the next started intent to have the action prefix plus the given name and a string
     * extra with this key and value.
     */
    private static void assertStarted(View view, String action, String key, String value) throws Exception {
        view.performClick();
        Intent next = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action." + action, next.getAction());
        assertEquals(value, next.getStringExtra(key));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Looks inside one row, such as a comment item, rather than the whole activity.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
