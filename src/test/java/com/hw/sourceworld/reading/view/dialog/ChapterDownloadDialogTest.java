/*
 * Tests the reader's chapter-download dialog against a backend that AppHost starts for each test.
 * Each test opens book 1 in the reader at a chapter, waits for the page loader to finish, then
 * clicks the download button and works the dialog's tiles, custom count field and buy buttons.
 * Results are read back from BookFileUtils' stored-chapter flags and from the money field of the
 * userinfo API. The last test drives ChapterDownloadService directly: it posts ChapterDownloadInfo
 * tasks on RxBus and records what a bound listener receives.
 */
package com.hw.sourceworld.reading.view.dialog;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.backend.BackendServer;
import com.hw.sourceworld.common.widgets.rxjava.RxBus;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.data.ChapterDownloadInfo;
import com.hw.sourceworld.reading.listener.IBookDownload;
import com.hw.sourceworld.reading.manager.ChapterDownloadService;
import com.hw.sourceworld.reading.utils.BookFileUtils;
import com.hw.sourceworld.reading.view.activity.ReadActivity;
import com.hw.sourceworld.reading.view.page.PageLoader;
import com.hw.sourceworld.reading.view.page.PageView;
import com.hw.sourceworld.reading.view.ui.ChapterBuyPageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Book 1 of the seed: chapters 1001..1025, 1006 on are VIP at 10 each. */
@RunWith(RobolectricTestRunner.class)
public class ChapterDownloadDialogTest {

    /**
     * Kept so tests can change the user's balance through credit before opening the reader.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        LibConfig.setUserId("10001");
        // Every money assertion starts from this balance of 1000; for example, one preset of ten
        // VIP chapters at 90 leaves 910.
        backend.credit(10001, 1000, 0);
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * Launches the reader for book 1 at chapter index cindex. It waits up to 5000 ms for the page
     * loader to reach STATUS_FINISH, so the dialog is opened on a loaded chapter; if the page
     * never loads, the test fails here.
     */
    private static ReadActivity open(int cindex) throws Exception {
        CommonBookInfo info = new CommonBookInfo();
        info.setBook_id(1);
        info.setBook_name("星河剑歌");
        info.setCindex(cindex);
        ReadActivity read = AppHost.launch(new Intent("android.intent.action.sw_book_read").putExtra("common_bookinfo", info));
        final PageLoader loader = ((PageView) read.findViewById(R.id.read_page)).getPageLoader(null);
        assertTrue(AppHost.runUntil(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH, 5000));
        return read;
    }

    private static Dialog openDialog(ReadActivity read) throws Exception {
        read.findViewById(R.id.tv_download).performClick();
        // The dialog may come up after the click has returned, so this polls until the latest
        // dialog is a ChapterDownloadDialog that is showing.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof ChapterDownloadDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Flattens a view tree into one string. A TextView gives its text, a ViewGroup gives each
     * child's text followed by a space, and any other view gives an empty string. Tile checks
     * therefore use contains rather than equals.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i))).append(' ');
        }
        return text.toString();
    }

    /** The selectable part of the n-th tile of the grid. */
    private static View tile(Dialog dialog, int n) {
        // Each child of gl_buy is a tile container, and its first child is the part that takes the
        // click.
        return ((ViewGroup) ((ViewGroup) dialog.findViewById(R.id.gl_buy)).getChildAt(n)).getChildAt(0);
    }

    private static String pay(Dialog dialog) {
        return text(dialog.findViewById(R.id.tv_pay));
    }

    /**
     * A chapter id carries its book as id / 1000, so 1006 is checked as book "1", chapter "1006".
     * An empty range (from > to) counts as saved.
     */
    private static boolean saved(int from, int to) {
        for (int id = from; id <= to; id++) {
            if (!BookFileUtils.isChapterBuy(String.valueOf(id / 1000), String.valueOf(id))) {
                return false;
            }
        }
        return true;
    }

    private static String money() throws Exception {
        String info = AppHost.api("client_v1/userinfo", "10001");
        // Keeps the digits after "money": in the JSON reply. If the pattern does not match, the
        // whole reply is returned, so the equality checks fail.
        return info.replaceAll(".*\"money\":(\\d+).*", "$1");
    }

    @Test
    public void buysAndDownloadsChaptersFromTheCurrentOneThenTheFreeOnes() throws Exception {
        // Chapter index 6 is the first VIP chapter, 1006. The grid then has three tiles: the next
        // 10 chapters, the remaining 20 (1006..1025) and a custom count.
        ReadActivity read = open(6);
        final Dialog dialog = openDialog(read);
        assertTrue(text(dialog.findViewById(R.id.tv_chapter_name)).contains("第6章"));
        assertEquals(3, ((ViewGroup) dialog.findViewById(R.id.gl_buy)).getChildCount());
        assertTrue(text(tile(dialog, 0)).contains("后10章"));
        assertTrue(text(tile(dialog, 1)).contains("剩余20章"));

        // a custom count is priced by the server
        tile(dialog, 2).performClick();
        // Clicking the custom tile moves focus to its count field, which is why getCurrentFocus
        // returns the EditText.
        EditText count = (EditText) dialog.getCurrentFocus();
        count.setText("3");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Three chapters at 10 each gives 30. The price comes back from the server, so the test
        // polls for it.
        assertTrue(AppHost.runUntil(() -> pay(dialog).contains("30"), 5000));
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.tv_worning).getVisibility());

        // the preset of 10 (at 9折) is bought from the chapter being read
        tile(dialog, 0).performClick();
        // Ten chapters at 10 each would be 100; at the 9折 discount the button shows 90.
        assertEquals("需支付: 90能量/元气", pay(dialog));
        dialog.findViewById(R.id.bt_chapter_buy).performClick();
        // The ten chapters starting at the one being read are 1006..1015. The test also waits for
        // the buy page to report the purchase.
        assertTrue(AppHost.runUntil(() -> saved(1006, 1015) && ChapterBuyPageView.getInstance().isBuy(), 10000));
        // 1000 - 90 = 910. Chapter 1016, just past the batch, stays unbought.
        assertEquals("910", money());
        assertFalse(BookFileUtils.isChapterBuy("1", "1016"));

        // opened again, nothing is chosen: buying now buys nothing
        openDialog(read).findViewById(R.id.bt_chapter_buy).performClick();
        // The condition is never true, so this only lets 1000 ms of queued work run; the result is
        // ignored.
        AppHost.runUntil(() -> false, 1000);
        assertEquals("910", money());

        // the free chapters come after
        openDialog(read).findViewById(R.id.tv_download_free).performClick();
        // The free chapters of book 1 are 1001..1005.
        assertTrue(AppHost.runUntil(() -> saved(1001, 1005), 10000));

        // a custom count above the chapters left to buy says so
        Dialog last = openDialog(read);
        // After the purchase the tile count may differ, so the custom tile is found as the last
        // child. Only 1016..1025 are left to buy, so a count of 99 is too many.
        tile(last, ((ViewGroup) last.findViewById(R.id.gl_buy)).getChildCount() - 1).performClick();
        count = (EditText) last.getCurrentFocus();
        count.setText("99");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.VISIBLE, last.findViewById(R.id.tv_worning).getVisibility());
        assertEquals("超出剩余可购买章节数", text(last.findViewById(R.id.tv_worning)));

        // closed with that count typed and opened again: a touch on the dialog chooses nothing
        last.dismiss();
        Dialog reopened = openDialog(read);
        touch(reopened);
        reopened.findViewById(R.id.bt_chapter_buy).performClick();
        AppHost.runUntil(() -> false, 1000);
        assertEquals("910", money());
    }

    @Test
    public void aPresetChosenAfterACustomCountIsWhatIsShownAndBought() throws Exception {
        // Leaves a balance of 1000 - 900 = 100.
        backend.credit(10001, -900, 0);
        final Dialog dialog = openDialog(open(6));
        tile(dialog, 2).performClick();
        EditText count = (EditText) dialog.getCurrentFocus();
        count.setText("15");
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Fifteen chapters are 150 at full price; 135 is that with the same 9折 discount, which is
        // more than the balance of 100.
        assertTrue(AppHost.runUntil(() -> pay(dialog).contains("135"), 5000));

        // the preset of 10 at 90 is within the balance of 100, also after a touch on the dialog
        tile(dialog, 0).performClick();
        touch(dialog);
        AppHost.runUntil(() -> false, 1000);
        assertEquals("需支付: 90能量/元气", pay(dialog));
        dialog.findViewById(R.id.bt_chapter_buy).performClick();
        assertTrue(AppHost.runUntil(() -> saved(1006, 1015), 10000));
        // 100 - 90 = 10 remains after the preset purchase.
        assertEquals("10", money());
    }

    /** A touch on an empty part of the dialog. */
    private static void touch(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void chaptersAfterABatchFromALaterChapterStayUnbought() throws Exception {
        // Opened at free chapter 1, the first preset still buys the VIP chapters 1006..1015, as
        // the next asserts show.
        ReadActivity read = open(1);
        Dialog dialog = openDialog(read);
        tile(dialog, 0).performClick();
        dialog.findViewById(R.id.bt_chapter_buy).performClick();
        assertTrue(AppHost.runUntil(() -> saved(1006, 1015), 10000));
        assertEquals("910", money());

        final PageLoader loader = ((PageView) read.findViewById(R.id.read_page)).getPageLoader(null);
        // Loading a later chapter index after the batch must neither store 1016 nor spend any
        // money.
        loader.skipToChapter(15);
        assertTrue(AppHost.runUntil(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH, 5000));
        assertFalse(BookFileUtils.isChapterBuy("1", "1016"));
        assertEquals("910", money());
    }

    @Test
    public void queuedTasksRunInTurnOncePerPost() throws Exception {
        // The list is synchronized because listener callbacks fill it while the test's polling
        // reads it.
        final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
        Intent intent = new Intent(AppHost.app(), ChapterDownloadService.class);
        // two reader screens have started the service
        AppHost.app().startService(intent);
        // Two startService calls on the same intent; the assertions below check that each posted
        // task still runs only once.
        AppHost.app().startService(intent);
        listen(intent, messages);
        // Gives the bind a moment to connect, so the listener is in place before any task is
        // posted.
        AppHost.runUntil(() -> false, 100);

        freeDownload(2);
        freeDownload(3);
        // Expects four messages: a start and a success for each book, with book 2 finishing before
        // book 3 starts.
        assertTrue(AppHost.runUntil(() -> saved(2001, 2003) && saved(3001, 3003) && messages.size() == 4, 10000));
        assertEquals("[onStart 《book2》下载开始..., 恭喜,《book2》相关章节已经下载完成., onStart 《book3》下载开始..., 恭喜,《book3》相关章节已经下载完成.]",
                messages.toString());

        // a task that fails does not hold up the next one
        messages.clear();
        // Stopping the host takes the backend down, so the chapter-list fetch for book 1 fails
        // with the error message.
        AppHost.stop();
        freeDownload(1);
        assertTrue(AppHost.runUntil(() -> messages.contains("抱歉,章节列表获取错误!"), 10000));
        // With the backend back, a second free task for book 1 completes, showing that the failed
        // task left the queue usable.
        AppHost.startBackend();
        freeDownload(1);
        assertTrue(messages.toString(), AppHost.runUntil(() -> saved(1001, 1005), 10000));

        // nor does a bought range whose chapters are not stored here
        messages.clear();
        // A bought range for book 2, five chapters from index 4. It is expected to report the
        // chapter-list error and then let the free task after it succeed.
        ChapterDownloadInfo bought = new ChapterDownloadInfo();
        bought.setBook_id(2);
        bought.setBook_name("book2");
        bought.setCindex(4);
        bought.setChapter_count(5);
        RxBus.getInstance().post(bought);
        freeDownload(2);
        assertTrue(messages.toString(), AppHost.runUntil(() -> messages.contains("恭喜,《book2》相关章节已经下载完成."), 10000));
        assertTrue(messages.contains("抱歉,章节列表获取错误!"));
    }

    /** Binds to the download service and collects what it reports; the start message is marked. */
    private static void listen(Intent intent, final List<String> messages) {
        // BIND_AUTO_CREATE creates the service if needed. The listener is attached only once
        // onServiceConnected runs.
        AppHost.app().bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((ChapterDownloadService.DownloadBinder) service).setListener(new IBookDownload() {
                    public void onStart(String msg) {
                        messages.add("onStart " + msg);
                    }

                    public void onSuccess(String msg) {
                        messages.add(msg);
                    }

                    public void onFailure(String msg) {
                        messages.add(msg);
                    }

                    public void onError(String msg) {
                        messages.add(msg);
                    }
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
    }

    private static void freeDownload(int book) {
        // A free-chapter task carries only the book id, a name of "book" + id and the free flag.
        // Posting it on RxBus is how it reaches the service.
        ChapterDownloadInfo task = new ChapterDownloadInfo();
        task.setBook_id(book);
        task.setBook_name("book" + book);
        task.setFreeChapter(true);
        RxBus.getInstance().post(task);
    }
}
