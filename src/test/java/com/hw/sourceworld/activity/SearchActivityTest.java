/*
 * Robolectric tests of the search screen, opened by sw_search. Typing a term lists the matching
 * books with the term highlighted. The search action or a click on a result adds an entry to the
 * history chips in gv_history, newest first. The history survives a destroyed and relaunched
 * activity, a chip runs its search again, and iv_delete clears the history for good. The chips
 * helper joins the chip texts with a newline after each.
 */
package com.hw.sourceworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void searchHighlightsKeepsHistoryAndOpensDetail() throws Exception {
        Activity search = open();
        // A first launch has no history, so its section is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.ly_history).getVisibility());
        EditText edit = search.findViewById(R.id.edt_search);
        RecyclerView list = search.findViewById(R.id.recyclerview);

        edit.setText("剑");
        // Results follow text changes, so no search action is needed to see them.
        assertTrue(AppHost.runUntil(() -> list.isShown() && list.getChildCount() == 1, 5000));
        TextView name = list.getChildAt(0).findViewById(R.id.tv_bookname);
        assertEquals("星河剑歌", name.getText().toString());
        Spanned text = (Spanned) name.getText();
        // The highlight spans index 2 to 3 of "星河剑歌", the one character that matches the term, in
        // colour 0xfff96650.
        ForegroundColorSpan mark = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(0xfff96650, mark.getForegroundColor());
        assertEquals(2, text.getSpanStart(mark));
        assertEquals(3, text.getSpanEnd(mark));

        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action adds the term to the history at once.
        assertEquals("剑\n", chips(search));
        assertTrue(AppHost.runUntil(() -> list.isShown() && list.getChildCount() == 1, 1000));
        list.getChildAt(0).performClick();
        Intent detail = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_bookdetails", detail.getAction());
        assertEquals("1", detail.getStringExtra("bookid"));

        // restart: the history is read back, a chip searches again
        search = restart(search);
        // The result click put the book's name ahead of the term, so chip 1 is the term.
        assertEquals("星河剑歌\n剑\n", chips(search));
        ((ViewGroup) search.findViewById(R.id.gv_history)).getChildAt(1).performClick();
        RecyclerView again = search.findViewById(R.id.recyclerview);
        assertTrue(AppHost.runUntil(() -> again.isShown() && again.getChildCount() == 1, 5000));

        ((EditText) search.findViewById(R.id.edt_search)).setText("无此书");
        // A term with no match hides the list, and the search action then shows a toast.
        assertTrue(AppHost.runUntil(() -> !again.isShown(), 5000));
        ((EditText) search.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("没有搜索到相关书籍", ShadowToast.getTextOfLatestToast());

        search.findViewById(R.id.iv_delete).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.ly_history).getVisibility());
        search = restart(search);
        // The cleared history stays hidden after a relaunch.
        assertEquals(View.GONE, search.findViewById(R.id.ly_history).getVisibility());
    }

    @Test
    public void historyKeepsTheNineNewestTermsOnce() throws Exception {
        Activity search = open();
        EditText edit = search.findViewById(R.id.edt_search);
        StringBuilder newest = new StringBuilder();
        // Ten terms exceed the nine-chip limit, so 词1 drops out; newest is built from 词10 down to
        // 词2.
        for (int i = 1; i <= 10; i++) {
            edit.setText("词" + i);
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            if (i > 1) {
                newest.insert(0, "词" + i + "\n");
            }
        }
        // Searching 词5 again must neither add a second chip nor move it to the front, so the
        // expected order stays as it was.
        edit.setText("词5");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(newest.toString(), chips(search));
    }

    private static Activity open() throws Exception {
        return AppHost.launch(new Intent("android.intent.action.sw_search"));
    }

    /**
     * Destroys the old activity first, so the new one must read the history back rather than share
     * the old instance.
     */
    private static Activity restart(Activity old) throws Exception {
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(old);
        return open();
    }

    private static String chips(Activity search) {
        ViewGroup chips = search.findViewById(R.id.gv_history);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < chips.getChildCount(); i++) {
            text.append(((TextView) chips.getChildAt(i)).getText()).append('\n');
        }
        return text.toString();
    }
}
