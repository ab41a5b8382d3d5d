/*
 * Tests the buy page of a VIP chapter in the reader, on book 2 and user 10001. With no balance,
 * tapping buy opens the recharge screen and nothing is bought. With 100 credited, ticking the
 * auto-subscribe box and buying shows the chapter, takes 12, and the server's auto-buy flag is
 * checked. A buy that fails because the backend is down must not carry over into buying the next
 * chapter.
 */
package com.hw.sourceworld.reading.view.activity;

import android.graphics.RectF;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.backend.BackendServer;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.manager.ReadSettingManager;
import com.hw.sourceworld.reading.utils.BookFileUtils;
import com.hw.sourceworld.reading.view.page.PageLoader;
import com.hw.sourceworld.reading.view.ui.ChapterBuyPageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Book 2 of the seed: chapters 2001..2008, 2004 on are VIP at 12 each; user 10001 starts with nothing. */
@RunWith(RobolectricTestRunner.class)
public class ReadActivityBuyTest {

    /**
     * The backend returned by AppHost.start, used to credit the user's balance before a test opens
     * a book.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        LibConfig.setUserId("10001");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * Taps the centre of a rectangle given in the page view's own coordinates, where
     * ChapterBuyPageView lays out its controls.
     */
    private static void tapCenter(ReadActivity read, RectF rect) {
        ReadActivityTest.tap(read.findViewById(R.id.read_page), rect.centerX(), rect.centerY());
    }

    @Test
    public void shortBalanceOpensRecharge() throws Exception {
        final ReadActivity read = ReadActivityTest.open(2, 4, false);
        // The buy page is recognised by the checkbox bitmap appearing in the drawing description
        // of the page view.
        assertTrue(AppHost.runUntil(() -> ReadActivityTest.shown(read).contains("mipmap/checkbox_"), 5000));
        assertFalse(ChapterBuyPageView.getInstance().isBuy());

        // The balance is 0 and the chapter costs 12, so buying opens the recharge screen instead.
        tapCenter(read, ChapterBuyPageView.getInstance().getRecFBuy());
        assertEquals("android.intent.action.sourceworld_recharge_energy", AppHost.nextStartedActivity(1000).getAction());
        assertFalse(BookFileUtils.isChapterBuy("2", "2004"));
    }

    @Test
    public void buyingShowsTheChapterAndSendsTheAutoSubscribeBox() throws Exception {
        // Adds 100 to user 10001 (second amount 0) before the book opens, so the buy page sees
        // enough money.
        backend.credit(10001, 100, 0);
        final ReadActivity read = ReadActivityTest.open(2, 4, false);
        // Waits until the server's auto-buy state (off) has arrived and the buy page is drawn.
        assertTrue(AppHost.runUntil(() -> !ReadSettingManager.getInstance().isAutoBuy("2")
                && ReadActivityTest.shown(read).contains("mipmap/checkbox_"), 5000));
        assertFalse(ChapterBuyPageView.getInstance().isBuy());

        // the auto-subscribe box is drawn from the server's state (off); a tap checks it
        tapCenter(read, ChapterBuyPageView.getInstance().getRecFCheckBox());
        String page = ReadActivityTest.shown(read);
        // The box drawn last decides what shows; the selected bitmap must be drawn after the
        // normal one.
        assertTrue(page.lastIndexOf("mipmap/checkbox_selected") > page.lastIndexOf("mipmap/checkbox_normal"));
        tapCenter(read, ChapterBuyPageView.getInstance().getRecFBuy());
        assertTrue(AppHost.runUntil(() -> BookFileUtils.isChapterBuy("2", "2004")
                && ChapterBuyPageView.getInstance().isBuy(), 5000));
        assertEquals(PageLoader.STATUS_FINISH, ReadActivityTest.loader(read).getPageStatus());
        // 100 credited minus 12 for chapter 2004 leaves 88.
        assertTrue(AppHost.api("client_v1/userinfo", "10001").contains("\"money\":88"));
        assertTrue(AppHost.runUntil(() -> {
            try {
                return AppHost.api("client_v1/get_autobuy", "10001", "book_id", "2").contains("\"buy_flag\":0");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }, 3000));
    }

    @Test
    public void aPurchaseThatFailsDoesNotBuyTheNextChapter() throws Exception {
        backend.credit(10001, 100, 0);
        final ReadActivity read = ReadActivityTest.open(2, 4, false);
        assertTrue(AppHost.runUntil(() -> ReadActivityTest.shown(read).contains("mipmap/checkbox_"), 5000));
        // Stops the backend before the tap, so the purchase request fails.
        AppHost.stop();
        tapCenter(read, ChapterBuyPageView.getInstance().getRecFBuy());
        // Gives the failing request 1 s to settle; the result is ignored.
        AppHost.runUntil(() -> false, 1000);

        // Brings a backend up again and credits 100 on it before moving to the next chapter.
        AppHost.startBackend().credit(10001, 100, 0);
        final PageLoader loader = ReadActivityTest.loader(read);
        read.findViewById(R.id.tv_next_chapter).performClick();
        // Chapter position 4 (0-based) is chapter 2005, whose buy page must load without buying
        // it.
        assertTrue(AppHost.runUntil(() -> loader.getChapterPos() == 4 && loader.getPageStatus() == PageLoader.STATUS_FINISH, 5000));
        assertFalse(BookFileUtils.isChapterBuy("2", "2005"));
        // The trailing comma keeps a larger amount such as 1000 from matching, so the balance must
        // be exactly 100.
        assertTrue(AppHost.api("client_v1/userinfo", "10001").contains("\"money\":100,"));
    }
}
