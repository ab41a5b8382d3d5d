/*
 * Seeds replies from user 10002 to user 10001's comment 1, then opens user 10001's message list,
 * which pages 10 items at a time. Besides the seeded replies, the backend already holds one reply
 * and one system message for this user. The tests cover pull-to-refresh, load-more by scrolling to
 * the end, row taps and a refused load-more with retry. pullDown is package-visible and also used
 * by ConsumeRecordActivityTest.
 */
package com.hw.sourceworld.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        LibConfig.setUserId("10001");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** The row at this adapter position, scrolled into view. */
    private static View row(final RecyclerView list, final int position) throws InterruptedException {
        // Scrolling first makes the list bind a holder for positions outside the visible rows.
        list.scrollToPosition(position);
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // Returns null for a hidden view (isShown is false if it or any ancestor is not visible),
        // so assertNull can check hidden fields.
        return view.isShown() ? view.getText().toString() : null;
    }

    /** A finger pulling the list's refresh layout down. */
    static void pullDown(View layout) {
        // Every event reuses the same down and event time; only the y coordinate changes.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves at y = 40, 100, 160, 220, 280, 340 and 400: seven steps that drag about 390 px
        // from the down point at 10.
        for (int y = 40; y <= 400; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    private static void reply(String content) throws Exception {
        // fid 1 with to_uid 10001 puts each reply into user 10001's messages.
        AppHost.api("client_v1/add_comment", "10002", "fid", "1", "to_uid", "10001", "content", content);
    }

    @Test
    public void listsMessagesRefreshesLoadsMoreAndOpensTheComment() throws Exception {
        // 9 new replies plus the 2 seeded messages make 11, so the first page holds 10 and one is
        // left for page 2.
        for (int i = 1; i <= 9; i++) {
            reply("回复" + i);
        }
        Intent intent = AppHost.fromMineTab(R.id.iv_message);
        assertEquals("android.intent.action.sourceworld_mine_message", intent.getAction());
        Activity screen = AppHost.launch(intent);
        final RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10, 5000));
        View first = row(list, 0);
        assertEquals("夜雨听书", text(first, R.id.tv_reply_name));
        assertEquals("你的书评收到了一条评论", text(first, R.id.tvTitle));
        // Newest first: the last reply sent, 回复9, is at the top.
        assertEquals("@青山读者 回复9", text(first, R.id.tv_reply_deatil));

        // a new reply comes in: pulling down shows it first
        reply("新回复");
        // The extra reply makes 12 in all, so after the refresh page 2 holds the last 2 items.
        pullDown(screen.findViewById(R.id.refresh));
        assertTrue(AppHost.runUntil(() -> "@青山读者 新回复".equals(
                text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_reply_deatil)), 5000));

        // scrolling to the end loads page 2: the seed's reply and the system message, in recycled rows
        // (the refresh header stays open for a second; until it closes a scroll loads nothing)
        assertTrue(scrollUntil(list, () -> list.getAdapter().getItemCount() == 12));
        // Row 11, the last, is the system message; its sender name and title are hidden.
        View system = row(list, 11);
        assertEquals("欢迎来到书城，每天浇树可以领取元气。", text(system, R.id.tv_reply_deatil));
        assertNull(text(system, R.id.tv_reply_name));
        assertNull(text(system, R.id.tvTitle));
        system.findViewById(R.id.ly_reply_layout).performClick();
        // Tapping the system message starts nothing within 300 ms.
        assertNull(AppHost.nextStartedActivity(300));

        // a reply row opens the comment it answers
        row(list, 10).findViewById(R.id.ly_reply_layout).performClick();
        Intent detail = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_bookcomment_detail", detail.getAction());
        // fid "2" differs from the 1 used by reply, so row 10 is the seeded reply, not one sent by
        // this test.
        assertEquals("2", detail.getStringExtra("fid"));
        final Activity comment = AppHost.launch(detail);
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(comment).contains("老铁匠肯定知道很多秘密。"), 5000));
        assertFalse(screen.isFinishing());
    }

    /** Scrolls the list to its end until the condition holds (a scroll loads nothing while a header or footer is open). */
    private static boolean scrollUntil(RecyclerView list, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before scrolling, so nothing is scrolled once it holds.
        return AppHost.runUntil(() -> {
            if (condition.getAsBoolean()) {
                return true;
            }
            // Scrolling up 200 px and then far down re-crosses the list's end on every poll, so
            // load-more can fire again once a header or footer has closed.
            list.scrollBy(0, -200);
            list.scrollBy(0, 100000);
            return false;
        }, 5000);
    }

    @Test
    public void aLoadMoreTheServerRefusesShowsItsMessageAndRetryStartsAtTheFirstPage() throws Exception {
        // 19 replies plus 2 seeded make 21: pages of 10 and 10, with page 3 holding 1.
        for (int i = 1; i <= 19; i++) {
            reply("回复" + i);
        }
        Activity screen = AppHost.launch(AppHost.fromMineTab(R.id.iv_message));
        final RecyclerView list = screen.findViewById(R.id.recyclerview);
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10, 5000));
        assertTrue(scrollUntil(list, () -> list.getAdapter().getItemCount() == 20));

        // the server refuses page 3 (it does not know this user): its message and the failure view
        LibConfig.setUserId("99999");
        // Keeps scrolling, because the page 3 request is only made once the list reaches its end
        // again.
        assertTrue(scrollUntil(list, () -> "用户未登录".equals(ShadowToast.getTextOfLatestToast())));
        final View failed = screen.findViewById(R.id.ly_load_fail);
        assertTrue(AppHost.runUntil(failed::isShown, 2000));

        // retry loads the first page, and scrolling goes on from there
        LibConfig.setUserId("10001");
        screen.findViewById(R.id.tv_load).performClick();
        // Retry reloads page 1, so the count falls back to 10 instead of continuing from page 3.
        assertTrue(AppHost.runUntil(() -> !failed.isShown() && list.getAdapter().getItemCount() == 10, 5000));
        // The newest of the 19 replies heads the reloaded first page.
        assertEquals("@青山读者 回复19", text(row(list, 0), R.id.tv_reply_deatil));
        assertTrue(scrollUntil(list, () -> list.getAdapter().getItemCount() == 20));
    }
}
