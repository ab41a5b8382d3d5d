/*
 * Tests what the reader does with reading records when the reader is left, on book 3 and user
 * 10002. Leaving always sends the record to the server and adds the time spent to
 * key_read_sum_time in the sourceworld preferences. It stores the place locally only for a
 * collected book, which later opens there. A stored hour of reading is reset to zero when the
 * reader opens. A record that cannot be sent shows a toast naming the server host.
 */
package com.hw.sourceworld.reading.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.activity.BookshelfActivityTest;
import com.hw.sourceworld.data.BookshelfData;
import com.hw.sourceworld.fragment.CollectionFragment;
import com.hw.sourceworld.fragment.ReadRecordFragment;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.ReadConfig;
import com.hw.sourceworld.reading.data.BookData;
import com.hw.sourceworld.reading.view.page.PageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Book 3 of the seed: chapters 3001..3003, all free; user 10002 has no read records and an empty bookcase. */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityRecordTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        LibConfig.setUserId("10002");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void leavingSendsTheRecordCountsTheTimeAndSavesThePlaceOfACollectedBookOnly() throws Exception {
        // Book 3 at chapter 1, not marked as collected.
        CommonBookInfo info = new CommonBookInfo();
        info.setBook_id(3);
        info.setBook_name("城市边缘的咖啡馆");
        info.setCindex(1);
        readTheNextChapterAndLeave(info);
        // a book that is not collected is not stored
        assertNull(ReadConfig.getInstance().getBookData("3"));
        // readTheNextChapterAndLeave waits 2 s in the reader, so at least 2000 ms must have been
        // added.
        assertTrue(AppHost.app().getSharedPreferences("sourceworld", 0).getLong("key_read_sum_time", 0) >= 2000);
        assertTrue(AppHost.runUntil(() -> {
            try {
                // The comma after 3 keeps ids such as 30 from matching.
                return AppHost.api("client_v1/user_read_record", "10002").contains("\"book_id\":3,");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }, 3000));

        // once collected, 我的收藏 lists it alone and the read-records tab lists it too
        AppHost.api("client_v1/add_bookcase", "10002", "book_id", "3");
        // The bookshelf opens on its tabs, and the records and collection lists are read from
        // their fragments.
        FragmentActivity shelf = AppHost.launch(new Intent("android.intent.action.sw_bookshelf").putExtra("bookshelf_type", 1));
        final RecyclerView records = BookshelfActivityTest.list(shelf, ReadRecordFragment.class),
                collection = BookshelfActivityTest.list(shelf, CollectionFragment.class);
        assertTrue(AppHost.runUntil(() -> records.getChildCount() == 1 && collection.getChildCount() == 1, 5000));
        // Each row's fy_main view carries the BookshelfData it shows as its tag.
        assertEquals(3, ((BookshelfData) records.getChildAt(0).findViewById(R.id.fy_main).getTag()).getBook_id());
        assertEquals(3, ((BookshelfData) collection.getChildAt(0).findViewById(R.id.fy_main).getTag()).getBook_id());

        // a collected book opens at its stored chapter, and leaving it stores the new one
        info.setIs_collected(true);
        readTheNextChapterAndLeave(info);
        // Worked case: the book opened at chapter 2 and moved on to chapter 3, so 3003 is stored
        // with the 1-based cindex 3.
        BookData record = ReadConfig.getInstance().getBookData("3");
        assertEquals(3003, record.getChapter_id());
        assertEquals(3, record.getCindex());
        ReadActivity again = ReadActivityTest.open(3, 1, true);
        // Opened with cindex 1 but collected, it resumes at the stored chapter: position 2, which
        // is 0-based for cindex 3.
        assertEquals(2, ReadActivityTest.loader(again).getChapterPos());
    }

    @Test
    public void anHourReadIsStartedAfreshAndARecordThatCannotBeSentSaysSo() throws Exception {
        SharedPreferences times = AppHost.app().getSharedPreferences("sourceworld", 0);
        // Stores exactly one hour (3600000 ms) of reading for user 10002 before the reader opens.
        times.edit().putString("key_user_id", "10002").putLong("key_read_sum_time", 3600000).commit();
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class,
                ReadActivityTest.intent(3, 1, false)).setup();
        ReadActivityTest.waitForPage(controller.get());
        // Opening the reader on that total sets it back to 0.
        assertEquals(0, times.getLong("key_read_sum_time", -1));

        // With the backend down, pausing the reader sends the record and fails; the toast shows
        // the server address.
        AppHost.stop();
        controller.pause();
        assertTrue(AppHost.runUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("127.0.0.1"), 5000));
    }

    /** Opens the book, turns to the next chapter, reads there for 2 s and leaves. */
    private static void readTheNextChapterAndLeave(CommonBookInfo info) throws Exception {
        // Uses the same action and extra the reader's senders use.
        Intent intent = new Intent("android.intent.action.sw_book_read").putExtra("common_bookinfo", info);
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        final PageLoader loader = ReadActivityTest.loader(controller.get());
        assertTrue(AppHost.runUntil(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH, 5000));
        // Chapter positions are 0-based, so next is the chapter the next-chapter button should
        // reach.
        final int next = loader.getChapterPos() + 1;
        controller.get().findViewById(R.id.tv_next_chapter).performClick();
        assertTrue(AppHost.runUntil(() -> loader.getChapterPos() == next && loader.getPageStatus() == PageLoader.STATUS_FINISH, 5000));
        // Stays in the new chapter for 2 s so that reading time accrues; the result is ignored.
        AppHost.runUntil(() -> false, 2000);

        // The back press comes before the lifecycle calls, so the record is sent as on a real
        // exit.
        controller.get().onBackPressed();
        controller.pause().stop().destroy();
    }
}
