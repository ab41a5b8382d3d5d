/*
 * Robolectric test of the chapter catalog for book 1, opened by sw_category with a "bookid" extra.
 * It checks a first page of 20 chapters, each row with its name, colour and free/VIP mark, and
 * that scrolling to the end loads the remaining 5. Reversing the order reloads a first page of 20
 * that starts at chapter 25, and a click on a row starts the reader at that chapter.
 */
package com.hw.sourceworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.entity.CommonBookInfo;
import com.hw.sourceworld.reading.utils.BookFileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void pagesMarksSortsAndOpensTheReader() throws Exception {
        // Chapter 1006 of book 1 is saved locally first; the test expects its row, the sixth, in
        // the darker #333333, while the rows around it stay #777777.
        BookFileUtils.saveChapterInfo("1", "1006", "已购章节", true);
        Activity catalog = AppHost.launch(new Intent("android.intent.action.sw_category").putExtra("bookid", "1"));
        RecyclerView list = catalog.findViewById(R.id.recyclerview);
        // More than six rows must be laid out, because rows up to index 6 are read by child
        // position.
        assertTrue(AppHost.runUntil(() -> count(list) == 20 && list.getChildCount() > 6, 5000));
        assertRow(list, 0, "第1章 断剑", "免费", "#777777");
        assertRow(list, 5, "第6章 断剑", "VIP", "#333333");
        assertRow(list, 6, "第7章 山门", "VIP", "#777777");

        // A large offset reaches the end of the list, which triggers loading the next page.
        list.scrollBy(0, 100000);
        assertTrue(AppHost.runUntil(() -> count(list) == 25, 5000));

        ImageView order = catalog.findViewById(R.id.iv_order);
        order.performClick();
        // The icon is identified by the resource it was created from.
        assertEquals(R.mipmap.category_desc, shadowOf(order.getDrawable()).getCreatedFromResId());
        list.scrollToPosition(0);
        assertTrue(AppHost.runUntil(() -> count(list) == 20 && list.getChildCount() > 0
                && name(list, 0).getText().toString().equals("第25章 星图"), 5000));

        list.getChildAt(0).performClick();
        Intent read = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_book_read", read.getAction());
        CommonBookInfo chapter = (CommonBookInfo) read.getSerializableExtra("common_bookinfo");
        assertEquals(1, chapter.getBook_id());
        assertEquals(1025, chapter.getChapter_id());
        assertEquals(25, chapter.getCindex());
        assertEquals("第25章 星图", chapter.getChapter_name());
    }

    /**
     * Zero until the adapter is set, so polling before the load cannot throw.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static TextView name(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.tv_item_chapter_name);
    }

    /**
     * Colours are compared as parsed ints against the row's current text colour.
     */
    private static void assertRow(RecyclerView list, int row, String name, String mark, String colour) {
        assertEquals(name, name(list, row).getText().toString());
        assertEquals(Color.parseColor(colour), name(list, row).getCurrentTextColor());
        assertEquals(mark, ((TextView) list.getChildAt(row).findViewById(R.id.tv_item_chapter_tips)).getText().toString());
    }
}
