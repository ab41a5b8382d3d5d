/*
 * Seeds user 10001's chapter purchases and rewards through the backend, then opens the consume
 * records screen. The screen has a subscriptions tab and a rewards tab, each with a list.
 * openDetailRow selects a tab, opens a record's detail screen, checks its first row and returns
 * what tapping that row starts. The second test makes a pull-to-refresh fail by switching to an
 * unknown user, and checks the header closes and the activity survives.
 */
package com.hw.sourceworld.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.backend.BackendServer;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.entity.CommonBookInfo;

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
public class ConsumeRecordActivityTest {

    /**
     * Returned by AppHost.start so the first test can credit the user before buying.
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
     * The wait's result is ignored, so a holder that never appears fails as a NullPointerException
     * on the next line.
     */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list of the tab's page. */
    private static RecyclerView tab(Activity records, int tab) {
        ViewPager pager = records.findViewById(R.id.tab_vp);
        // Assumes the adapter's fragment already has its view; a null getView() would throw here.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerview);
    }

    /** Taps the record row of the tab's list, and the first row of the detail it opens; returns what that starts. */
    private static Intent openDetailRow(Activity records, int tab, int position, String title, String name,
                                       String price) throws Exception {
        ((TabLayout) records.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // The tab is selected first so the row belongs to the visible page.
        row(tab(records, tab), position).performClick();
        final Activity detail = AppHost.launch(AppHost.nextStartedActivity(1000));
        assertEquals(title, ((TextView) detail.findViewById(R.id.tv_booktitle)).getText().toString());
        RecyclerView rows = detail.findViewById(R.id.recyclerview);
        assertEquals(name, text(row(rows, 0), R.id.tv_orderchaptername));
        // The price is embedded in a fixed format; e.g. price "20" must read exactly "共消费：20 能量".
        assertEquals("共消费：" + price + " 能量", text(row(rows, 0), R.id.tv_ordercoin));
        row(rows, 0).performClick();
        return AppHost.nextStartedActivity(1000);
    }

    @Test
    public void listsSubscriptionsAndRewardsAndTheirDetailsOpenTheBooks() throws Exception {
        // 100 energy covers everything spent below: chapters at 10 and 20 plus rewards of 5 and 8
        // make 43.
        backend.credit(10001, 100, 0);
        // is_buy 1 makes these content requests purchases, so they become subscription records.
        AppHost.api("client_v1/novel_chapter_content", "10001", "book_id", "1", "chapter_id", "1006", "is_buy", "1");
        AppHost.api("client_v1/cartoon_chapter_content", "10001", "book_id", "4", "chapter_id", "4003", "is_buy", "1");
        AppHost.api("client_v1/doreward", "10001", "book_id", "2", "money", "5", "type", "1");
        AppHost.api("client_v1/doreward", "10001", "book_id", "4", "money", "8", "type", "1");

        Intent intent = AppHost.fromMineTab(R.id.tv_consume);
        final Activity records = AppHost.launch(intent);
        TabLayout tabs = records.findViewById(R.id.tab_layout);
        assertEquals("订阅记录", tabs.getTabAt(0).getText());
        assertEquals("打赏记录", tabs.getTabAt(1).getText());
        final RecyclerView subscriptions = tab(records, 0);
        // Two purchases give two rows; the comic, bought last, is expected at row 0.
        assertTrue(AppHost.runUntil(() -> subscriptions.getChildCount() == 2, 5000));
        assertEquals("机甲少女", text(row(subscriptions, 0), R.id.tv_firstbookname));
        assertEquals("阿七", text(row(subscriptions, 0), R.id.tv_firstbookauthor));

        Intent comic = openDetailRow(records, 0, 0, "订阅详情", "第3章 沙暴", "20");
        assertEquals("android.intent.action.sw_cartoon_read", comic.getAction());
        assertEquals("4", comic.getStringExtra("bookid"));
        assertEquals("4003", comic.getStringExtra("chapterid"));

        // Novel records open the book reader with a serialized CommonBookInfo instead of plain id
        // extras; chapter 1006 is index 6.
        Intent novel = openDetailRow(records, 0, 1, "订阅详情", "第6章 断剑", "10");
        assertEquals("android.intent.action.sw_book_read", novel.getAction());
        CommonBookInfo book = (CommonBookInfo) novel.getSerializableExtra("common_bookinfo");
        assertEquals(1006, book.getChapter_id());
        assertEquals(6, book.getCindex());
        assertEquals("星河剑歌", book.getBook_name());

        // Reward rows open the book's detail screen rather than a reader. The comic reward of 8
        // comes first and the novel reward of 5 second.
        Intent comicDetail = openDetailRow(records, 1, 0, "打赏详情", "机甲少女", "8");
        assertEquals("android.intent.action.sw_cartoon_detail", comicDetail.getAction());
        assertEquals("4", comicDetail.getStringExtra("bookid"));

        Intent bookDetail = openDetailRow(records, 1, 1, "打赏详情", "雪落长安", "5");
        assertEquals("android.intent.action.sw_bookdetails", bookDetail.getAction());
        assertEquals("2", bookDetail.getStringExtra("bookid"));
    }

    @Test
    public void aRefreshTheServerRefusesClosesTheHeaderAndShowsItsMessage() throws Exception {
        final Activity records = AppHost.launch(new Intent("android.intent.action.sourceworld_mine_consumerecord"));
        final RecyclerView subscriptions = tab(records, 0);
        // A set adapter means the first load finished, so the refresh below is not mixed up with
        // it.
        assertTrue(AppHost.runUntil(() -> subscriptions.getAdapter() != null, 5000));

        // the server refuses the refresh (it does not know this user)
        LibConfig.setUserId("99999");
        // The list's parent is the refresh layout that receives the pull.
        MessageActivityTest.pullDown((View) subscriptions.getParent());
        // A positive translation shows the header opened while the request is pending.
        assertTrue(subscriptions.getTranslationY() > 0);
        assertTrue(AppHost.runUntil(() -> "用户未登录".equals(ShadowToast.getTextOfLatestToast())
                && subscriptions.getTranslationY() == 0, 5000));
        assertFalse(records.isFinishing());
    }
}
