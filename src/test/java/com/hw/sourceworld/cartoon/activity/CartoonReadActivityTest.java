/*
 * Tests the comic reader against the host backend, keeping the BackendServer from AppHost.start so
 * that a test can credit a user's balance. The tests cover page layout, the head bar, comments and
 * their paging, moving between chapters, the VIP pay view with auto-subscribe off and on, the
 * rules for posting a comment, and what leaving the reader stores in CartoonDao and sends to the
 * server as a read record. The reader's list holds, in order, the chapter's pages, a row of
 * previous/next buttons, the comments and a load-more footer, so the helpers reach views by
 * adapter position. Server state is read back through AppHost.api calls made as user 10002.
 */
package com.hw.sourceworld.cartoon.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.backend.BackendServer;
import com.hw.sourceworld.cartoon.data.CartoonContent;
import com.hw.sourceworld.cartoon.db.CartoonDao;
import com.hw.sourceworld.lib.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CartoonReadActivityTest {

    /**
     * Set in setUp and used by the VIP test to credit a balance directly on the server.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    private static Intent read(String bookId, String chapterId) {
        // Both ids are passed as string extras, which is how the rest of these tests send them.
        return new Intent("android.intent.action.sw_cartoon_read").putExtra("bookid", bookId).putExtra("chapterid", chapterId);
    }

    private static RecyclerView list(CartoonReadActivity a) {
        return a.findViewById(R.id.recyclerview);
    }

    private static View row(CartoonReadActivity a, int position) {
        RecyclerView.ViewHolder holder = list(a).findViewHolderForAdapterPosition(position);
        // Returns null while the row is not laid out, so callers can poll until it appears.
        return holder == null ? null : holder.itemView;
    }

    private static String text(View v, int id) {
        TextView text = v.findViewById(id);
        // Returns null when the view has no such id, so polls do not throw while rows are being
        // replaced.
        return text == null ? null : text.getText().toString();
    }

    /** Scrolls to the end: the 11th comment comes as page 2, after which the footer is gone. */
    private static void loadMoreComments(final CartoonReadActivity reader) throws InterruptedException {
        // Scrolls far past the end to reach the footer.
        list(reader).scrollBy(0, 100000);
        // Before the load the 15 items are 3 pages, the button row, 10 comments and the footer.
        // After the load they are 3 + 1 + 11 with no footer, so position 14 is the oldest comment,
        // 第1条.
        assertTrue(AppHost.runUntil(() -> list(reader).getAdapter().getItemCount() == 15 && row(reader, 14) != null
                && "第1条评论内容".equals(text(row(reader, 14), R.id.user_comment)), 5000));
    }

    @Test
    public void showsPagesButtonsAndCommentsAndMovesBetweenChapters() throws Exception {
        LibConfig.setUserId("10002");
        for (int i = 1; i <= 11; i++) {
            // Eleven comments, one more than the page of 10, are posted as user 10001, so page 2
            // holds exactly one.
            AppHost.api("client_v1/add_comment", "10001", "book_id", "5", "content", "第" + i + "条评论内容");
        }
        ActivityController<CartoonReadActivity> controller =
                Robolectric.buildActivity(CartoonReadActivity.class, read("5", "5001"));
        final CartoonReadActivity reader = controller.setup().get();
        final RecyclerView list = list(reader);
        // 3 pages, the button row, 10 comments, the load-more footer
        assertTrue(AppHost.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15, 5000));
        // The book name sits in the head bar, so it is looked up from the decor view rather than
        // from a row.
        assertEquals("猫咪侦探社", text(reader.getWindow().getDecorView(), R.id.bookname));
        // the first page sits below the head bar
        final ImageView first = row(reader, 0).findViewById(R.id.img_url);
        // The first page's height is set only after its image is measured, so it is polled until
        // it is above zero.
        assertTrue(AppHost.runUntil(() -> first.getLayoutParams().height > 0, 5000));
        // The params object itself is kept so that a later check can tell when it has been
        // replaced.
        final ViewGroup.LayoutParams firstParams = first.getLayoutParams();

        // the head bar hides and shows on a tap
        first.performClick();
        // A hidden head bar is moved up by a negative translationY, and a shown one returns to 0.
        assertTrue(AppHost.runUntil(() -> reader.findViewById(R.id.head_bar).getTranslationY() < 0, 5000));
        first.performClick();
        assertTrue(AppHost.runUntil(() -> reader.findViewById(R.id.head_bar).getTranslationY() == 0, 5000));

        // once scrolling stops the pages are shown again at their aspect ratio (80x120), the first one unchanged
        list.smoothScrollBy(0, 400);
        // Polls until scrolling is idle, the first page has new params and the second row has a
        // height.
        assertTrue(AppHost.runUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && first.getLayoutParams() != firstParams && row(reader, 1) != null
                && row(reader, 1).findViewById(R.id.img_url).getLayoutParams().height > 0, 5000));
        // The first page keeps its height even though its params object was replaced.
        assertEquals(firstParams.height, first.getLayoutParams().height);
        View second = row(reader, 1).findViewById(R.id.img_url);
        // Height over width should be 120/80 = 1.5, with 0.02 allowed for integer rounding.
        assertEquals(120f / 80f, second.getLayoutParams().height / (float) second.getLayoutParams().width, 0.02f);

        // comments: the newest on page 1, the 11th after load more, then no footer
        list.scrollToPosition(4);
        // Position 4 is the first comment, after 3 pages and the button row, and since the newest
        // comes first it is the 11th one posted.
        assertTrue(AppHost.runUntil(() -> row(reader, 4) != null, 5000));
        assertEquals("第11条评论内容", text(row(reader, 4), R.id.user_comment));
        loadMoreComments(reader);

        // previous/next through the button row; the ends say so
        list.scrollToPosition(3);
        // In this 3-page chapter, position 3 is the button row.
        assertTrue(AppHost.runUntil(() -> row(reader, 3) != null, 5000));
        row(reader, 3).findViewById(R.id.ly_pre_chapter).performClick();
        assertEquals("已经是第一章节", ShadowToast.getTextOfLatestToast());
        row(reader, 3).findViewById(R.id.ly_next_chapter).performClick();
        // The head bar's tv_chapterinfo starts with the chapter's number once that chapter has
        // loaded.
        assertTrue(AppHost.runUntil(() -> text(reader.getWindow().getDecorView(), R.id.tv_chapterinfo).startsWith("第2话"), 5000));
        list.scrollToPosition(3);
        assertTrue(AppHost.runUntil(() -> row(reader, 3) != null, 5000));
        row(reader, 3).findViewById(R.id.ly_next_chapter).performClick();
        assertTrue(AppHost.runUntil(() -> text(reader.getWindow().getDecorView(), R.id.tv_chapterinfo).startsWith("第3话"), 5000));
        list.scrollToPosition(3);
        assertTrue(AppHost.runUntil(() -> row(reader, 3) != null, 5000));
        row(reader, 3).findViewById(R.id.ly_next_chapter).performClick();
        // Chapter 3 is the last one, so tapping next only shows the toast and leaves the reader
        // where it is.
        assertEquals("作者正在创作。。。", ShadowToast.getTextOfLatestToast());

        // more comments after that still belong to the last chapter, which is the one recorded
        loadMoreComments(reader);
        // Pausing sends the read record, and 5003 is the third chapter's id.
        controller.pause();
        assertTrue(AppHost.runUntil(() -> recorded("\"chapter_id\":5003"), 5000));
    }

    @Test
    public void vipChapterShowsThePayViewAndSubscribes() throws Exception {
        LibConfig.setUserId("10002");
        // Chapter 4003 is a VIP chapter of comic 4, and user 10002 starts with a balance of 0.
        CartoonReadActivity reader = AppHost.launch(read("4", "4003"));
        // tv_subsrcible appears only once the pay view is in the layout, so polling for it waits
        // for that view.
        assertTrue(AppHost.runUntil(() -> reader.findViewById(R.id.tv_subsrcible) != null, 5000));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ly_viewstub).getVisibility());
        assertEquals("本话 20 能量/元气", text(reader.getWindow().getDecorView(), R.id.tv_price));
        assertEquals("余额: 0 能量/0 元气", text(reader.getWindow().getDecorView(), R.id.tv_less_money));
        // Auto-subscribe starts out selected.
        assertTrue(reader.findViewById(R.id.iv_subscribe).isSelected());

        // a short balance opens the recharge screen
        reader.findViewById(R.id.tv_subsrcible).performClick();
        // With a balance of 0 against a price of 20, the tap opens recharge and finishes the
        // reader instead of buying.
        Intent recharge = AppHost.nextStartedActivity(5000);
        assertEquals("android.intent.action.sourceworld_recharge_energy", recharge.getAction());
        assertEquals("余额不足！请充值", ShadowToast.getTextOfLatestToast());
        assertTrue(reader.isFinishing());

        // Credits 100 and 0 to user 10002 on the backend, and the next launch shows that balance.
        backend.credit(10002, 100, 0);
        final CartoonReadActivity again = AppHost.launch(read("4", "4003"));
        assertTrue(AppHost.runUntil(() -> again.findViewById(R.id.tv_subsrcible) != null, 5000));
        assertEquals("余额: 100 能量/0 元气", text(again.getWindow().getDecorView(), R.id.tv_less_money));
        // Auto-subscribe is turned off before buying this chapter.
        again.findViewById(R.id.iv_subscribe).performClick();
        assertTrue(!again.findViewById(R.id.iv_subscribe).isSelected());
        again.findViewById(R.id.tv_subsrcible).performClick();
        assertTrue(AppHost.runUntil(() -> list(again).getAdapter() != null, 5000));
        assertEquals(View.GONE, again.findViewById(R.id.ly_viewstub).getVisibility());
        assertEquals(View.VISIBLE, list(again).getVisibility());
        // 100 − 20 = 80 remains, both in the local user info and on the server.
        assertEquals(80, LibConfig.getUserInfo().getMoney());
        assertTrue(AppHost.api("client_v1/userinfo", "10002").contains("\"money\":80"));

        // auto-subscribe was off: the next VIP chapter asks again and charges nothing
        nextChapter(again, "第4话");
        // With auto-subscribe off, chapter 4 shows the pay view again, and the balance is still
        // 80.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ly_viewstub).getVisibility());
        assertTrue(AppHost.api("client_v1/userinfo", "10002").contains("\"money\":80"));

        // subscribed with auto-subscribe on, the chapter after it is bought as it opens
        again.findViewById(R.id.tv_subsrcible).performClick();
        assertTrue(AppHost.runUntil(() -> list(again).getVisibility() == View.VISIBLE, 5000));
        nextChapter(again, "第5话");
        assertEquals(View.VISIBLE, list(again).getVisibility());
        // 80 − 20 for chapter 4 − 20 for chapter 5 = 40, and the fifth chapter was bought without
        // a tap on the pay view.
        assertTrue(AppHost.api("client_v1/userinfo", "10002").contains("\"money\":40"));
    }

    /** Taps 下一话 in the button row after the 4 pages and waits for the head bar to name the chapter. */
    private static void nextChapter(final CartoonReadActivity reader, final String chapter) throws InterruptedException {
        // In these 4-page chapters, position 4 is the button row.
        list(reader).scrollToPosition(4);
        assertTrue(AppHost.runUntil(() -> row(reader, 4) != null, 5000));
        row(reader, 4).findViewById(R.id.ly_next_chapter).performClick();
        assertTrue(AppHost.runUntil(() -> text(reader.getWindow().getDecorView(), R.id.tv_chapterinfo).startsWith(chapter), 5000));
    }

    @Test
    public void commentNeedsFiveCharactersAndALoginAndShowsOnTop() throws Exception {
        final CartoonReadActivity reader = AppHost.launch(read("4", "4001"));
        assertTrue(AppHost.runUntil(() -> list(reader).getAdapter() != null, 5000));
        TextView edit = reader.findViewById(R.id.edt_comment);
        // Two characters are under the five-character minimum, so only the toast is shown.
        edit.setText("好看");
        reader.findViewById(R.id.tv_send).performClick();
        assertEquals("评论内容不少于5个字", ShadowToast.getTextOfLatestToast());

        // Seven characters pass the length rule, but with no user id the tap opens login instead.
        edit.setText("机甲画得真细致");
        reader.findViewById(R.id.tv_send).performClick();
        assertEquals("android.intent.action.sw_login", AppHost.nextStartedActivity(1000).getAction());

        LibConfig.setUserId("10002");
        // The text is still in the field, so the same tap now posts it.
        reader.findViewById(R.id.tv_send).performClick();
        assertTrue(AppHost.runUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // 4 pages, the button row, then the new comment first
        list(reader).scrollToPosition(5);
        assertTrue(AppHost.runUntil(() -> row(reader, 5) != null, 5000));
        assertEquals("机甲画得真细致", text(row(reader, 5), R.id.user_comment));
        // The field is cleared after a successful post.
        assertEquals("", edit.getText().toString());
        // The comment is read back from the server, not only from the list.
        assertTrue(AppHost.api("client_v1/book_comment", "10002", "book_id", "4").contains("机甲画得真细致"));
    }

    @Test
    public void leavingSavesTheChapterOfACollectedComicOnlyAndTheShelfListsBoth() throws Exception {
        LibConfig.setUserId("10002");
        // Comic 4 is collected on the server before any reading, and comic 5 is not.
        AppHost.api("client_v1/add_bookcase", "10002", "book_id", "4");
        // bookshelf_type 1 is the collection list, and it must already show comic 4 before reading
        // starts.
        Activity shelf = AppHost.launch(new Intent("android.intent.action.sw_bookshelf").putExtra("bookshelf_type", 1));
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(shelf).contains("机甲少女"), 5000));
        readAndLeave("4", "4002");
        readAndLeave("5", "5002");

        CartoonDao history = new CartoonDao(AppHost.app());
        // Only the collected comic 4 gets a local history row, at chapter 4002.
        assertEquals(4002, history.getTextHistoryInfo("4").getChapter_id());
        assertNull(history.getTextHistoryInfo("5"));
        // a chapter that comes without a name is stored all the same
        CartoonContent nameless = history.getTextHistoryInfo("4");
        nameless.setChapter_id(4003);
        nameless.setChapter_name(null);
        // updateHistory is given a null chapter name and must still store the new chapter id.
        history.updateHistory(nameless);
        assertEquals(4003, history.getTextHistoryInfo("4").getChapter_id());
        // The uncollected comic 5 has no local history, yet its read record still reaches the
        // server.
        assertTrue(AppHost.runUntil(() -> recorded("\"chapter_id\":5002"), 5000));

        // 我的收藏 lists the collected comic alone; the read records list both
        Activity again = AppHost.launch(new Intent("android.intent.action.sw_bookshelf").putExtra("bookshelf_type", 1));
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(again).contains("机甲少女"), 5000));
        assertFalse(AppHost.visibleText(again).contains("猫咪侦探社"));
        // With no bookshelf_type extra, the shelf lists read records, which include both comics.
        Activity records = AppHost.launch(new Intent("android.intent.action.sw_bookshelf"));
        assertTrue(AppHost.runUntil(() -> AppHost.visibleText(records).contains("猫咪侦探社")
                && AppHost.visibleText(records).contains("机甲少女"), 5000));
    }

    @Test
    public void leavingOfflineSaysTheRecordWasNotSent() throws Exception {
        ActivityController<CartoonReadActivity> controller =
                Robolectric.buildActivity(CartoonReadActivity.class, read("4", "4001"));
        final CartoonReadActivity reader = controller.setup().get();
        assertTrue(AppHost.runUntil(() -> list(reader).getAdapter() != null, 5000));
        // The backend goes down only after the chapter has loaded, so only the record sent on
        // pause fails.
        AppHost.stop();
        controller.pause();
        assertTrue(AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("Failed to connect"), 5000));
    }

    /**
     * Pausing is the step that counts as leaving: it stores the history and sends the record, as
     * the tests above expect.
     */
    private static void readAndLeave(String bookId, String chapterId) throws InterruptedException {
        ActivityController<CartoonReadActivity> controller =
                Robolectric.buildActivity(CartoonReadActivity.class, read(bookId, chapterId));
        final CartoonReadActivity reader = controller.setup().get();
        assertTrue(AppHost.runUntil(() -> list(reader).getAdapter() != null, 5000));
        controller.pause();
    }

    /** Whether user 10002's read records on the server hold this text. */
    private static boolean recorded(String text) {
        // IOException is wrapped so that this can be called from the polling lambdas.
        try {
            return AppHost.api("client_v1/user_read_record", "10002").contains(text);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
