/*
 * Robolectric tests of the bookshelf screen, opened by the sw_bookshelf action whose
 * "bookshelf_type" extra picks the page: 1 is the collection list and 0 is the read-record list.
 * Each test logs in as user 10001 and waits for rows. It then drives edit mode: tv_edit or a long
 * press shows the delete bar, row clicks tick books and update the "删除  (n)" count, and clicking
 * the bar removes the ticked books from the server and from the local BookshelfDao. The helpers
 * find a fragment's list and pick rows by the BookshelfData tag on each row's fy_main view, after
 * waiting for any pending layout.
 */
package com.hw.sourceworld.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.data.BookshelfData;
import com.hw.sourceworld.db.BookshelfDao;
import com.hw.sourceworld.fragment.CollectionFragment;
import com.hw.sourceworld.fragment.ReadRecordFragment;
import com.hw.sourceworld.lib.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BookshelfActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        LibConfig.setUserId("10001");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void collectionDeletesTheSelectedBookOnServerAndLocally() throws Exception {
        // Type 1 must also move the pager to its second page, as checked below.
        FragmentActivity shelf = AppHost.launch(new Intent("android.intent.action.sw_bookshelf").putExtra("bookshelf_type", 1));
        RecyclerView list = list(shelf, CollectionFragment.class);
        assertTrue(AppHost.runUntil(() -> list.getChildCount() == 2, 5000));
        assertEquals(1, ((ViewPager) shelf.findViewById(R.id.vp_bookshelf)).getCurrentItem());
        // Book 4 is in the local store before deletion, so the later null lookup shows that the
        // delete reached it.
        assertNotNull(new BookshelfDao(AppHost.app()).getTextHistoryInfo("4"));

        shelf.findViewById(R.id.tv_edit).performClick();
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.ry_delete).getVisibility());
        row(list, 4).performClick();
        assertEquals("删除  (1)", ((TextView) shelf.findViewById(R.id.tv_delete)).getText().toString());
        // Clicking the delete bar deletes at once; no confirmation step is expected.
        shelf.findViewById(R.id.ry_delete).performClick();

        // Both conditions are needed: the row count drops from 2 to 1, and edit mode ends by
        // hiding the bar again.
        assertTrue(AppHost.runUntil(() -> list.getChildCount() == 1
                && shelf.findViewById(R.id.ry_delete).getVisibility() == View.GONE, 5000));
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.tv_edit).getVisibility());
        assertNull(new BookshelfDao(AppHost.app()).getTextHistoryInfo("4"));
        String server = AppHost.api("client_v1/get_bookcase", "10001");
        // The server's bookcase JSON is searched for the id followed by a comma, so book 4 cannot
        // match an id such as 40; the JSON doubles as the failure message.
        assertFalse(server, server.contains("\"book_id\":4,"));
        assertTrue(server, server.contains("\"book_id\":1,"));
    }

    @Test
    public void readRecordsLongPressEditsAndBackLeavesEditModeFirst() throws Exception {
        FragmentActivity shelf = AppHost.launch(new Intent("android.intent.action.sw_bookshelf").putExtra("bookshelf_type", 0));
        RecyclerView list = list(shelf, ReadRecordFragment.class);
        assertTrue(AppHost.runUntil(() -> list.getChildCount() == 3, 5000));

        // A long press enters edit mode as tv_edit does, showing tv_cancel.
        row(list, 2).performLongClick();
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.tv_cancel).getVisibility());
        // The first back press only leaves edit mode; the activity must not finish.
        shelf.onBackPressed();
        assertFalse(shelf.isFinishing());
        assertEquals(View.GONE, shelf.findViewById(R.id.ry_delete).getVisibility());

        shelf.findViewById(R.id.tv_edit).performClick();
        row(list, 2).performClick();
        row(list, 4).performClick();
        assertEquals("删除  (2)", ((TextView) shelf.findViewById(R.id.tv_delete)).getText().toString());
        shelf.findViewById(R.id.ry_delete).performClick();

        // Of three rows, books 2 and 4 are ticked, so the one row left must be book 1.
        assertTrue(AppHost.runUntil(() -> list.getChildCount() == 1
                && shelf.findViewById(R.id.ry_delete).getVisibility() == View.GONE, 5000));
        assertEquals(1, ((BookshelfData) list.getChildAt(0).findViewById(R.id.fy_main).getTag()).getBook_id());
        String server = AppHost.api("client_v1/user_read_record", "10001");
        assertFalse(server, server.contains("\"book_id\":2,") || server.contains("\"book_id\":4,"));
    }

    @Test
    public void cancellingEditModeDropsTheChecksItShows() throws Exception {
        FragmentActivity shelf = AppHost.launch(new Intent("android.intent.action.sw_bookshelf").putExtra("bookshelf_type", 1));
        RecyclerView list = list(shelf, CollectionFragment.class);
        assertTrue(AppHost.runUntil(() -> list.getChildCount() == 2, 5000));
        shelf.findViewById(R.id.tv_edit).performClick();
        row(list, 4).performClick();
        shelf.findViewById(R.id.tv_cancel).performClick();
        // The return value is ignored: the call waits for layout and fails if book 4's row is gone
        // after cancelling.
        row(list, 4);

        shelf.findViewById(R.id.tv_edit).performClick();
        assertFalse(((CheckBox) row(list, 4).findViewById(R.id.cb_delete)).isChecked());
        assertEquals("删除  (0)", ((TextView) shelf.findViewById(R.id.tv_delete)).getText().toString());
    }

    @Test
    public void serverRefusalsOfTheShelfAndOfADeleteAreShown() throws Exception {
        // For an unknown user id the server refuses the shelf load, and the test waits for its
        // message as a toast.
        LibConfig.setUserId("99999");
        AppHost.launch(new Intent("android.intent.action.sw_bookshelf").putExtra("bookshelf_type", 1));
        assertTrue(AppHost.runUntil(() -> "用户未登录".equals(ShadowToast.getTextOfLatestToast()), 5000));

        LibConfig.setUserId("10001");
        // Reset so the second wait cannot pass on the toast from the first part.
        ShadowToast.reset();
        FragmentActivity shelf = AppHost.launch(new Intent("android.intent.action.sw_bookshelf").putExtra("bookshelf_type", 1));
        RecyclerView list = list(shelf, CollectionFragment.class);
        assertTrue(AppHost.runUntil(() -> list.getChildCount() == 2, 5000));
        // Switched after the list has loaded, so only the delete request is refused.
        LibConfig.setUserId("99999");
        shelf.findViewById(R.id.tv_edit).performClick();
        row(list, 4).performClick();
        shelf.findViewById(R.id.ry_delete).performClick();
        assertTrue(AppHost.runUntil(() -> "用户未登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void ticksStayWithTheirBooksWhileALongShelfScrolls() throws Exception {
        // Twenty extra collected books, ids 101 to 120, with read times rising by id (book 120 at
        // 120000 ms), make the shelf long enough to scroll and recycle rows; with the two server
        // books the adapter holds 22.
        List<BookshelfData> books = new ArrayList<>();
        for (int id = 101; id <= 120; id++) {
            BookshelfData book = new BookshelfData();
            book.setBook_id(id);
            book.setBook_type(1);
            book.setIs_collected(true);
            book.setRead_time(new Date(id * 1000L));
            books.add(book);
        }
        new BookshelfDao(AppHost.app()).addBookListInfo(books);
        FragmentActivity shelf = AppHost.launch(new Intent("android.intent.action.sw_bookshelf").putExtra("bookshelf_type", 1));
        RecyclerView list = list(shelf, CollectionFragment.class);
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 22 && list.getChildCount() > 0, 5000));
        shelf.findViewById(R.id.tv_edit).performClick();
        // Book 120 must be among the first laid-out rows, or row throws.
        row(list, 120).performClick();

        // After scrolling to the end, no laid-out row may show a tick, so a recycled view must not
        // carry book 120's tick; back at the start only "120 " is ticked, and the delete count is
        // still 1.
        scroll(list, 100);
        assertEquals("", ticked(list));
        scroll(list, -100);
        assertEquals("120 ", ticked(list));
        assertEquals("删除  (1)", ((TextView) shelf.findViewById(R.id.tv_delete)).getText().toString());
    }

    /** Scrolls the list by this many pixels at a time to its end or its start, as a finger would. */
    private static void scroll(RecyclerView list, int dy) throws InterruptedException {
        // Moves dy pixels at a time and waits for each layout to settle, until the list cannot
        // move further that way; a positive dy scrolls down and a negative one up.
        while (list.canScrollVertically(dy)) {
            list.scrollBy(0, dy);
            AppHost.runUntil(() -> !list.isLayoutRequested(), 2000);
        }
    }

    /** The books of the laid-out rows whose box is ticked. */
    private static String ticked(RecyclerView list) throws InterruptedException {
        AppHost.runUntil(() -> !list.isLayoutRequested(), 2000);
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((CheckBox) list.getChildAt(i).findViewById(R.id.cb_delete)).isChecked()) {
                // Each id is followed by a space, so ticked books 3 and 7 give "3 7 ", and none
                // gives "".
                ids.append(((BookshelfData) list.getChildAt(i).findViewById(R.id.fy_main).getTag()).getBook_id()).append(' ');
            }
        }
        return ids.toString();
    }

    /**
     * Returns the recyclerview of the first attached fragment of the given type, or throws an
     * AssertionError if the activity has none.
     */
    public static RecyclerView list(FragmentActivity shelf, Class<? extends Fragment> type) {
        for (Fragment f : shelf.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of this book, once the list has laid out its rows. */
    private static View row(RecyclerView list, int bookId) throws InterruptedException {
        AppHost.runUntil(() -> !list.isLayoutRequested(), 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.fy_main);
            if (((BookshelfData) row.getTag()).getBook_id() == bookId) {
                return row;
            }
        }
        throw new AssertionError("no row for book " + bookId);
    }
}
