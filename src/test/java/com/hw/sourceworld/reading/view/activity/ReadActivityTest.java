/*
 * Tests the reader screen under native graphics, so text is measured and pages are cut as on a
 * device. It also provides the static helpers the other reader tests share. open builds the launch
 * intent, starts the screen through AppHost and polls the PageLoader until it reports
 * STATUS_FINISH. pages reads the loader's private page list, and shown and inked draw the page
 * view into a bitmap. tap and drag synthesize touch streams. Each test starts with simulation page
 * turning and the volume keys off, so tests do not inherit each other's settings.
 */
package com.hw.sourceworld.reading.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.ReadConfig;
import com.hw.sourceworld.reading.data.BookChapterInfo;
import com.hw.sourceworld.reading.data.BookData;
import com.hw.sourceworld.reading.data.TxtPage;
import com.hw.sourceworld.reading.db.ChapterListDao;
import com.hw.sourceworld.reading.manager.ReadSettingManager;
import com.hw.sourceworld.reading.utils.BookFileUtils;
import com.hw.sourceworld.reading.view.page.PageLoader;
import com.hw.sourceworld.reading.view.page.PageMode;
import com.hw.sourceworld.reading.view.page.PageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real text measuring (native graphics), so pages are cut as on a device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        LibConfig.setUserId("10001");
        // Page mode and volume turning persist between tests, so both are reset here.
        ReadSettingManager.getInstance().setPageMode(PageMode.SIMULATION);
        ReadSettingManager.getInstance().setVolumeTurnPage(false);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * cindex is 1-based; collected tells the reader the book is in the collection.
     */
    public static Intent intent(int bookId, int cindex, boolean collected) {
        CommonBookInfo info = new CommonBookInfo();
        info.setBook_id(bookId);
        info.setCindex(cindex);
        info.setIs_collected(collected);
        return new Intent("android.intent.action.sw_book_read").putExtra("common_bookinfo", info);
    }

    /** Opens a seed book at chapter cindex (1-based) the way its senders do, and waits for the page. */
    public static ReadActivity open(int bookId, int cindex, boolean collected) throws Exception {
        ReadActivity read = AppHost.launch(intent(bookId, cindex, collected));
        waitForPage(read);
        return read;
    }

    public static void waitForPage(ReadActivity read) throws InterruptedException {
        PageLoader loader = loader(read);
        assertTrue(AppHost.runUntil(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH, 5000));
    }

    public static PageLoader loader(ReadActivity read) {
        // Takes the loader from the page view.
        return ((PageView) read.findViewById(R.id.read_page)).getPageLoader(null);
    }

    /** The pages PageLoader cut the current chapter into. */
    @SuppressWarnings("unchecked")
    public static List<TxtPage> pages(ReadActivity read) throws Exception {
        // Reads the private field by name, so renaming mPageList in PageLoader breaks every
        // caller.
        Field pages = PageLoader.class.getDeclaredField("mPageList");
        pages.setAccessible(true);
        return (List<TxtPage>) pages.get(loader(read));
    }

    /** Legacy graphics only: the description of what the page view draws. */
    public static String shown(ReadActivity read) {
        View page = read.findViewById(R.id.read_page);
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shot));
        return shadowOf(shot).getDescription();
    }

    /** Pixels of the page view's rows [top, bottom) that differ from the page background. */
    static int inked(ReadActivity read, int top, int bottom) {
        View page = read.findViewById(R.id.read_page);
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shot));
        // The background colour is sampled at the right edge, halfway down: on a 480x800 view that
        // is pixel (479, 400).
        int bg = shot.getPixel(page.getWidth() - 1, page.getHeight() / 2);
        int inked = 0;
        // Rows top..bottom-1 across the full width; each pixel that differs from the sample counts
        // once.
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                if (shot.getPixel(x, y) != bg) inked++;
            }
        }
        return inked;
    }

    public static void tap(View view, float x, float y) {
        // Down and up share one down time and are 50 ms apart, so the view sees a short click.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger put down at the first point and moved through the others, then lifted. */
    public static void drag(View view, float... xy) {
        // Takes x,y pairs and needs an even count of at least two. Each segment is split into 5
        // moves 16 ms apart: drag(v, 250, 300, 100, 300) moves through x = 220, 190, 160, 130,
        // 100.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            for (int s = 1; s <= 5; s++) {
                float x = xy[i - 2] + (xy[i] - xy[i - 2]) * s / 5, y = xy[i - 1] + (xy[i + 1] - xy[i - 1]) * s / 5;
                // t is advanced before the event is made, so each move is 16 ms after the last.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t += 16, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    private static void next(View page) {
        // A tap at 90% of the width and height turns forward; prev taps at 10% of the width to
        // turn back.
        tap(page, page.getWidth() * 0.9f, page.getHeight() * 0.9f);
    }

    private static void prev(View page) {
        tap(page, page.getWidth() * 0.1f, page.getHeight() * 0.9f);
    }

    @Test
    public void opensABookReadsItsChapterAndResumesWhereItWasLeft() throws Exception {
        // book 2 stands in 我的收藏, stored at its first chapter
        BookData collected = new BookData();
        collected.setBook_id(2);
        collected.setCindex(1);
        collected.setIs_collected(true);
        collected.setRead_time(new Date());
        ReadConfig.getInstance().addBookData(collected);
        ActivityController<ReadActivity> first = Robolectric.buildActivity(ReadActivity.class, intent(2, 1, true)).setup();
        ReadActivity read = first.get();
        waitForPage(read);
        PageLoader loader = loader(read);
        // The book's 8-chapter catalogue is saved to the database when the book opens, and chapter
        // 2001 is saved as text.
        assertEquals(8, new ChapterListDao(AppHost.app()).getChapterListBySortId("2").size());
        String content = BookFileUtils.getChapterContent("2", "2001");
        assertTrue(content.startsWith("那年冬天的雪来得格外早"));

        // the chapter, title first, cut into pages that together hold its whole text
        List<TxtPage> pages = pages(read);
        assertTrue(pages.size() > 1);
        // The first line of the first page is the chapter title.
        assertEquals("第1章 初雪\n", pages.get(0).lines.get(0));
        StringBuilder text = new StringBuilder();
        for (TxtPage page : pages) {
            // Title lines are skipped so that only body text is compared.
            for (int i = page.titleLines; i < page.lines.size(); i++) text.append(page.lines.get(i));
        }
        // Newlines and U+3000 spaces are removed on both sides, so only the characters count, not
        // how the lines were broken or indented.
        assertEquals(content.replace("\n", "").replace("\u3000", ""), text.toString().replace("\n", "").replace("\u3000", ""));
        // The seek bar has one step per page, from 0 to the last page.
        assertEquals(pages.size() - 1, ((SeekBar) read.findViewById(R.id.sb_chapter_progress)).getMax());
        // the header (chapter name) and footer (battery, time, page number) lines are drawn
        View page = read.findViewById(R.id.read_page);
        // The top and bottom twentieth of the view hold the header and the footer: on an 800 px
        // view, rows 0..39 and 760..799.
        assertTrue(inked(read, 0, page.getHeight() / 20) > 0);
        assertTrue(inked(read, page.getHeight() * 19 / 20, page.getHeight()) > 0);

        // read on into chapter 2, page 2, and leave
        read.findViewById(R.id.tv_next_chapter).performClick();
        waitForPage(read);
        next(page);
        assertEquals(1, loader.getChapterPos());
        assertEquals(1, loader.getPagePos());
        // Taking the reader down through its lifecycle stores chapter 1, page 1 (both 0-based) for
        // the collected book.
        first.pause().stop().destroy();

        ReadActivity again = open(2, 1, true);
        assertEquals(1, loader(again).getChapterPos());
        assertEquals(1, loader(again).getPagePos());
    }

    @Test
    public void aSecondBookOpensWithItsOwnChapters() throws Exception {
        // Book 2 is opened first so that book 3 must load its own 3 chapters.
        open(2, 1, false);
        ReadActivity second = open(3, 1, false);
        assertEquals(3, loader(second).getCollBook().getBookChapterList().size());
        assertEquals(3001, loader(second).getChapter(0).getChapter_id());
    }

    @Test
    public void withoutExternalStorageTheChapterIsKeptInTheAppsOwnStorage() throws Exception {
        // With external storage unmounted, the chapter file is written under the app's files
        // directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        open(2, 1, false);
        assertTrue(new File(AppHost.app().getFilesDir(), "SourceWorld/files/book/2/2001.txt").isFile());
    }

    @Test
    public void turnsPagesAndChapters() throws Exception {
        ReadActivity read = open(2, 1, false);
        PageLoader loader = loader(read);
        View page = read.findViewById(R.id.read_page);
        // The index of the first chapter's last page, used for the seek-bar and backward-turn
        // checks.
        int last = pages(read).size() - 1;

        next(page);
        assertEquals(1, loader.getPagePos());
        prev(page);
        assertEquals(0, loader.getPagePos());
        // a drag to the left turns on; one that turns back is cancelled once its animation ends
        drag(page, 250, 300, 100, 300);
        assertEquals(1, loader.getPagePos());
        // Left and then back right cancels the turn; the animation is advanced by hand with
        // computeScroll until it leaves page 1 in place.
        drag(page, 250, 300, 150, 300, 200, 300);
        assertTrue(AppHost.runUntil(() -> {
            page.computeScroll();
            return loader.getPagePos() == 1;
        }, 3000));

        // volume keys turn pages only when that setting is on
        read.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(1, loader.getPagePos());
        ReadSettingManager.getInstance().setVolumeTurnPage(true);
        read.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, loader.getPagePos());

        // the seek bar of the menu (a tap in the middle) jumps to a page
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        SeekBar bar = read.findViewById(R.id.sb_chapter_progress);
        assertTrue(AppHost.runUntil(() -> bar.isShown() && bar.getWidth() > 0, 2000));
        // Dragging the thumb from the middle to the right end lands on the last page.
        drag(bar, bar.getWidth() / 2f, bar.getHeight() / 2f, bar.getWidth() - 1, bar.getHeight() / 2f);
        assertEquals(last, loader.getPagePos());
        hideMenu(page);

        // past the last page is the next chapter, before its first page the previous chapter's last
        next(page);
        waitForPage(read);
        assertEquals(1, loader.getChapterPos());
        assertEquals(0, loader.getPagePos());
        prev(page);
        assertEquals(0, loader.getChapterPos());
        assertEquals(last, loader.getPagePos());

        // At the first chapter the previous-chapter button only shows a toast.
        read.findViewById(R.id.tv_pre_chapter).performClick();
        assertTrue(AppHost.runUntil(() -> "前面没有更多章节".equals(ShadowToast.getTextOfLatestToast()), 1000));
        read.findViewById(R.id.tv_next_chapter).performClick();
        waitForPage(read);
        assertEquals(1, loader.getChapterPos());
        assertEquals(0, loader.getPagePos());

        // in the scroll mode an upward drag turns on
        loader.setPageMode(PageMode.SCROLL);
        drag(page, 160, 400, 160, 100);
        assertEquals(1, loader.getPagePos());
    }

    /**
     * A tap in the top-left corner closes the menu; the 300 ms wait lets it finish hiding.
     */
    private static void hideMenu(View page) throws InterruptedException {
        tap(page, 1, 1);
        AppHost.runUntil(() -> false, 300);
    }

    @Test
    public void drawerListsTheBooksChaptersRefreshesAndOpensOne() throws Exception {
        // another book read before must not lend its catalogue
        open(3, 1, false).finish();
        // the catalogue stored when the book had 20 chapters; the server has 25
        List<BookChapterInfo> stored = new ArrayList<>();
        // Chapters 1001..1020 with cindex 1..20; those past 5 are VIP.
        for (int i = 1; i <= 20; i++) {
            BookChapterInfo c = new BookChapterInfo();
            c.setBook_id(1);
            c.setChapter_id(1000 + i);
            c.setCindex(i);
            c.setChapter_name("第" + i + "章");
            c.setIs_vip(i > 5 ? 1 : 0);
            stored.add(c);
        }
        new ChapterListDao(AppHost.app()).addChapterList(stored);

        ReadActivity read = open(1, 2, false);
        read.findViewById(R.id.tv_category).performClick();
        DrawerLayout drawer = read.findViewById(R.id.dl_slide);
        RecyclerView list = read.findViewById(R.id.recyclerview);
        assertTrue(AppHost.runUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerVisible(Gravity.START) && list.getChildCount() > 0;
        }, 3000));
        // The drawer first shows the 20 stored chapters.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("免费", rowText(list, 0, R.id.tv_item_chapter_tips));
        assertEquals("VIP", rowText(list, 5, R.id.tv_item_chapter_tips));
        // Row 1 is the chapter opened (cindex 2) and is coloured differently from the other rows.
        assertEquals(0xff61b0ff, ((TextView) row(list, 1).findViewById(R.id.tv_item_chapter_name)).getCurrentTextColor());
        assertEquals(0xff777777, ((TextView) row(list, 2).findViewById(R.id.tv_item_chapter_name)).getCurrentTextColor());

        // pulled up at its end the list loads the rest; pulled down it refreshes without doubling
        list.scrollToPosition(19);
        AppHost.runUntil(() -> !list.canScrollVertically(1), 1000);
        View refresh = read.findViewById(R.id.refresh);
        // With the list at its end, a drag upward on the refresh view loads the 5 chapters the
        // server adds.
        drag(refresh, 100, 400, 100, 380, 100, 100);
        assertTrue(AppHost.runUntil(() -> list.getAdapter().getItemCount() == 25, 3000));
        assertEquals("第25章 星图", rowText(list, 24, R.id.tv_item_chapter_name));
        list.scrollToPosition(0);
        AppHost.runUntil(() -> !list.canScrollVertically(-1), 1000);
        // With the list at its top, a downward pull refreshes; after 1.5 s there must still be 25
        // rows, not 50.
        drag(refresh, 100, 50, 100, 70, 100, 400);
        AppHost.runUntil(() -> false, 1500);
        assertEquals(25, list.getAdapter().getItemCount());

        // Picking row 2 opens chapter position 2 and closes the drawer.
        row(list, 2).performClick();
        waitForPage(read);
        assertEquals(2, loader(read).getChapterPos());
        assertTrue(AppHost.runUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerVisible(Gravity.START);
        }, 2000));
    }

    @Test
    public void aFailedRefreshStillEndsThePull() throws Exception {
        ReadActivity read = open(3, 1, false);
        read.findViewById(R.id.tv_category).performClick();
        DrawerLayout drawer = read.findViewById(R.id.dl_slide);
        RecyclerView list = read.findViewById(R.id.recyclerview);
        assertTrue(AppHost.runUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerVisible(Gravity.START) && list.getChildCount() > 0;
        }, 3000));
        // Stopping the backend makes the refresh below fail.
        AppHost.stop();
        drag(read.findViewById(R.id.refresh), 100, 50, 100, 70, 100, 400);
        // While the header is pulled open the list is shifted down; after the failure it must
        // return to 0 with the rows unchanged.
        assertTrue(list.getTranslationY() > 0);
        // the header closes again, so the next pull can refresh
        assertTrue(AppHost.runUntil(() -> list.getTranslationY() == 0, 3000));
        assertEquals(3, list.getAdapter().getItemCount());
    }

    /**
     * Scrolls to the row and waits up to 1 s for it to be bound; if it never is, the last call
     * throws a NullPointerException.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int position, int id) throws InterruptedException {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
