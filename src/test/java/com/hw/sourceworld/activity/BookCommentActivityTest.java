/*
 * Drives the comment list for book 1 as user 10001 against the backend that AppHost starts fresh
 * for each test. It covers paging from 10 to 12 rows, liking the first comment, opening its
 * detail, posting a comment (including the too-short check), and the toasts shown once the backend
 * is stopped. Each test calls open() first, which waits for the first page. Rows are read as
 * RecyclerView children, so row 0 means the first comment only while the list is scrolled to the
 * top.
 */
package com.hw.sourceworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookCommentActivityTest {

    @Before
    public void setUp() throws Exception {
        // AppHost.start clears LibConfig's user id along with the other singletons, so the id must
        // be set after it.
        AppHost.start();
        LibConfig.setUserId("10001");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void pagesPraisesAddsAndOpensAComment() throws Exception {
        RecyclerView list = open();
        assertEquals("这本书值得推荐给朋友。", text(list, 0, R.id.tv_commentcontent));
        // Scrolling far past the end reaches the last row, which brings in the next page and
        // raises the total from 10 to 12.
        list.scrollBy(0, 100000);
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 12, 5000));

        list.scrollToPosition(0);
        // Waits until child 0 sits at the top edge, so that getChildAt(0) is the first comment
        // again.
        assertTrue(AppHost.runUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).getTop() == 0, 2000));
        TextView like = list.getChildAt(0).findViewById(R.id.like_count);
        assertEquals("1", like.getText().toString());
        assertFalse(like.isSelected());
        // Before the tap the count is 1 and not selected. Once the backend answers, it shows 2, is
        // selected and raises the success toast.
        like.performClick();
        assertTrue(AppHost.runUntil(() -> "2".equals(text(list, 0, R.id.like_count)), 5000));
        assertTrue(list.getChildAt(0).findViewById(R.id.like_count).isSelected());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        list.getChildAt(0).performClick();
        // nextStartedActivity only returns the intent, so the detail screen is checked through the
        // intent's action and fid and is not launched.
        Intent detail = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_bookcomment_detail", detail.getAction());
        assertEquals("12", detail.getStringExtra("fid"));

        ((Activity) list.getContext()).findViewById(R.id.tv_addcomment).performClick();
        Intent add = AppHost.nextStartedActivity(1000);
        assertEquals("1", add.getStringExtra("bookid"));
        Activity adding = AppHost.launch(add);
        assertTrue(adding instanceof AddBookCommentActivity);
        EditText edit = adding.findViewById(R.id.edt_score_content);
        // This text is four characters in all, so the send is rejected with a toast.
        edit.setText(" 好看 ");
        adding.findViewById(R.id.tv_send).performClick();
        assertEquals("评论内容不少于5个字", ShadowToast.getTextOfLatestToast());
        edit.setText("剑歌越写越好看");
        adding.findViewById(R.id.tv_send).performClick();
        // A successful send finishes the adding screen.
        assertTrue(AppHost.runUntil(adding::isFinishing, 5000));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // back on the list, the new comment comes first
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart((Activity) list.getContext());
        // The test relies on the list screen fetching its comments again when it restarts, which
        // puts the new comment at row 0.
        assertTrue(AppHost.runUntil(() -> "剑歌越写越好看".equals(text(list, 0, R.id.tv_commentcontent)), 5000));
    }

    @Test
    public void aLikeAndANewCommentThatCannotReachTheServerSaySo() throws Exception {
        RecyclerView list = open();
        // With the backend stopped, requests fail with a connection error, and its message, which
        // names the backend's local address, appears in the toast.
        AppHost.stop();
        list.getChildAt(0).findViewById(R.id.like_count).performClick();
        assertTrue(AppHost.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1"), 5000));
        // A failed like leaves the count unchanged.
        assertEquals("1", text(list, 0, R.id.like_count));

        // Launched by its class here, unlike open(), which resolves the screen by action.
        Activity adding = AppHost.launch(new Intent(AppHost.app(), AddBookCommentActivity.class).putExtra("bookid", "1"));
        ((EditText) adding.findViewById(R.id.edt_score_content)).setText("剑歌越写越好看");
        adding.findViewById(R.id.tv_send).performClick();
        assertTrue(AppHost.runUntil(() -> "评论失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A failed send keeps the adding screen open, so the text is not lost.
        assertFalse(adding.isFinishing());
    }

    private static RecyclerView open() throws Exception {
        Activity comments = AppHost.launch(new Intent("android.intent.action.sw_bookcomment").putExtra("bookid", "1"));
        RecyclerView list = comments.findViewById(R.id.recyclerview);
        // Waits for the adapter, the 10 items of the first page and at least one laid-out row
        // before the test reads any row.
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10
                && list.getChildCount() > 0, 5000));
        return list;
    }

    private static String text(RecyclerView list, int row, int id) {
        // row is a child index, not an adapter position.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
