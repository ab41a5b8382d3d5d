/*
 * Drives the detail screen of comment 2 as user 10003. It covers the header row's text, like and
 * reply counts, the reply rows, the reply box whose hint follows the reply target, posting
 * replies, liking, and the error toasts when the backend is down. open(rows) launches the screen
 * by action and waits for the given row count. The second open in the first test checks that the
 * replies and the like were saved by the backend, not only shown on screen.
 */
package com.hw.sourceworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookCommentDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        LibConfig.setUserId("10003");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void showsRepliesRepliesAndPraises() throws Exception {
        // 4 rows are the header plus the 3 replies its reply count announces.
        RecyclerView list = open(4);
        Activity detail = (Activity) list.getContext();
        View head = list.getChildAt(0);
        assertEquals("老铁匠肯定知道很多秘密。", text(head, R.id.tv_commentcontent));
        assertEquals("3人点赞", text(head, R.id.tv_support));
        assertFalse(head.findViewById(R.id.tv_support).isSelected());
        assertEquals("3条回复", text(head, R.id.tv_comment));
        assertEquals("夜雨听书 回复 青山读者", text(row(list, 1), R.id.tv_commentname));
        EditText edit = detail.findViewById(R.id.edt_addcomment);
        // This is the hint before any reply row has been tapped.
        assertEquals("回复夜雨听书", edit.getHint().toString());

        reply(list, "我也觉得是他打的");
        // Tapping a reply row makes it the reply target. The hint then names that row's reply
        // target, with full-width spaces around the word.
        row(list, 3).performClick();
        assertEquals("　回复　青山读者", edit.getHint().toString());
        reply(list, "同问，等更新");

        head.findViewById(R.id.tv_support).performClick();
        // The like is saved asynchronously, so this polls the backend's one-comment call for fid 2
        // until is_praise is 1. The exception from api() is wrapped because a BooleanSupplier
        // cannot throw checked exceptions.
        assertTrue(AppHost.runUntil(() -> {
            try {
                return AppHost.api("client_v1/book_comment_one", "10003", "fid", "2").contains("\"is_praise\":1");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }, 5000));

        // 6 rows are the header, the 3 earlier replies and the 2 new ones. The counts show 4 likes
        // and 5 replies.
        RecyclerView again = open(6);
        head = again.getChildAt(0);
        assertEquals("4人点赞", text(head, R.id.tv_support));
        assertTrue(head.findViewById(R.id.tv_support).isSelected());
        assertEquals("5条回复", text(head, R.id.tv_comment));
        // The new replies come last, at positions 4 and 5 in the order they were posted. The first
        // is addressed to the default target and the second to the row-3 target.
        assertEquals("远方来客 回复 夜雨听书", text(row(again, 4), R.id.tv_commentname));
        assertEquals("我也觉得是他打的", text(row(again, 4), R.id.tv_commentcontent));
        assertEquals("远方来客 回复 青山读者", text(row(again, 5), R.id.tv_commentname));
    }

    @Test
    public void networkErrorsOfAReplyAndALikeAreShown() throws Exception {
        RecyclerView list = open(4);
        Activity detail = (Activity) list.getContext();
        // Stopping the backend makes both the reply and the like fail with a connection error.
        AppHost.stop();
        ((EditText) detail.findViewById(R.id.edt_addcomment)).setText("我也觉得是他打的");
        detail.findViewById(R.id.tv_addcomment).performClick();
        assertTrue(AppHost.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1"), 5000));
        // A failed reply adds no row, so the count stays at 4.
        assertEquals(4, list.getAdapter().getItemCount());

        // The toast is reset so that the second wait cannot match the reply's error toast.
        ShadowToast.reset();
        list.getChildAt(0).findViewById(R.id.tv_support).performClick();
        assertTrue(AppHost.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("127.0.0.1"), 5000));
    }

    private static void reply(RecyclerView list, String content) throws Exception {
        Activity detail = (Activity) list.getContext();
        int rows = list.getAdapter().getItemCount();
        ((EditText) detail.findViewById(R.id.edt_addcomment)).setText(content);
        detail.findViewById(R.id.tv_addcomment).performClick();
        // A successful reply adds exactly one row. The input is then checked to be empty.
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == rows + 1, 5000));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) detail.findViewById(R.id.edt_addcomment)).getText().toString());
    }

    /** Opens comment 2 and waits for its header and replies: rows counts the header too. */
    private static RecyclerView open(int rows) throws Exception {
        Activity detail = AppHost.launch(new Intent("android.intent.action.sw_bookcomment_detail").putExtra("fid", "2"));
        RecyclerView list = detail.findViewById(R.id.recyclerview);
        // Requiring more than one child and a tv_support in child 0 means the header is bound and
        // at least one reply row is laid out.
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.getChildCount() > 1 && list.getChildAt(0).findViewById(R.id.tv_support) != null, 5000));
        return list;
    }

    /** The row at this adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) throws Exception {
        // scrollToPosition only requests the scroll, so the test waits until that position has a
        // view holder.
        list.scrollToPosition(position);
        assertTrue(AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000));
        // This returns the item view at the adapter position, not a child index like the list
        // test's helper.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
