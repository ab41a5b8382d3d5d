/*
 * Tests the home screen inside MainActivity, which setUp launches by its action on a tall screen
 * so that every row of a page is laid out. The pages are the home fragment's child fragments, each
 * a BaseRecyclerViewFragment whose list is reached through mRecyclerView, and names() reads the
 * book names of the rows on screen. The tests cover the three recommendation tabs, pull-to-refresh
 * and load-more driven by synthetic touch events, the pages coming back after the home view is
 * detached and attached, and where rows and header icons lead for a guest and for a logged-in
 * user.
 */
package com.hw.sourceworld.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.common.base.fragment.BaseRecyclerViewFragment;
import com.hw.sourceworld.lib.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that every row of a page is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class HomeFragmentTest {

    /**
     * Launched fresh in setUp for each test, after the backend has started.
     */
    private FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        main = AppHost.launch(new Intent("android.intent.action.sw_main"));
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** The home screen's page of this type, the pages being the home fragment's children. */
    private RecyclerView list(Class<?> page) {
        // Searches the home fragment's child manager, not the activity's, and fails with the page
        // class's name when no page matches.
        for (Fragment f : home().getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return ((BaseRecyclerViewFragment<?, ?>) f).mRecyclerView;
            }
        }
        throw new AssertionError(page.getSimpleName());
    }

    private HomeFragment home() {
        // The home fragment is looked up in the activity's own fragment manager.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home");
    }

    /** The book names of the list's rows as shown. */
    private static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        // Only attached children are read, so rows scrolled off screen would be left out; the tall
        // screen keeps all of them attached.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.tv_bookname)).getText()).append(' ');
        }
        // trim drops the trailing space, so the result can be compared with a space-joined list.
        return names.toString().trim();
    }

    /** A finger pulling the list's refresh layout from y0 to y1. */
    private static void pull(View layout, int y0, int y1) {
        // All events share one timestamp, so the gesture has no duration.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y0, 0));
        for (int i = 1; i <= 6; i++) {
            // Six even steps, so a pull from 10 to 400 moves through 75, 140, 205, 270, 335 and
            // 400.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 6, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y1, 0));
    }

    @Test
    public void recommendTabsListRefreshAndLoadMore() throws Exception {
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals("热门", tabs.getTabAt(0).getText());
        final RecyclerView hot = list(HotRecommendFragment.class);
        // The poll's result is ignored, and the assertion below reports any mismatch with both
        // strings.
        AppHost.runUntil(() -> names(hot).equals("星河剑歌 机甲少女 雪落长安 猫咪侦探社"), 5000);
        assertEquals("星河剑歌 机甲少女 雪落长安 猫咪侦探社", names(hot));
        // the tabs get their side margins (TabLayout's strip is found by its field)
        View firstTab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        // A positive left margin on the first tab view shows that the side margins were applied.
        assertTrue(((ViewGroup.MarginLayoutParams) firstTab.getLayoutParams()).leftMargin > 0);

        // Selecting a tab switches pages, and isShown in the poll waits for that page to become
        // visible.
        tabs.getTabAt(1).select();
        final RecyclerView novels = list(BookRecommendFragment.class);
        AppHost.runUntil(() -> novels.isShown() && names(novels).equals("星河剑歌 雪落长安 城市边缘的咖啡馆"), 5000);
        assertEquals("星河剑歌 雪落长安 城市边缘的咖啡馆", names(novels));
        tabs.getTabAt(2).select();
        final RecyclerView comics = list(CartoonRecommendFragment.class);
        AppHost.runUntil(() -> comics.isShown() && names(comics).equals("机甲少女 猫咪侦探社"), 5000);
        assertEquals("机甲少女 猫咪侦探社", names(comics));

        // pull down: refreshed and the header closes; pull up: page 2 is empty, the rows stay
        View refresh = (View) comics.getParent();
        // The refresh layout is the list's direct parent, and the pull runs downward from near its
        // top.
        pull(refresh, 10, 400);
        // Right after the up event, the list is still shifted down by the open header.
        assertTrue(comics.getTranslationY() > 0);
        // A translation of 0 means the header has closed after the refresh, and the rows must be
        // unchanged.
        assertTrue(AppHost.runUntil(() -> comics.getTranslationY() == 0 && names(comics).equals("机甲少女 猫咪侦探社"), 5000));
        pull(refresh, 400, 10);
        // Pulling up shifts the list up for the footer.
        assertTrue(comics.getTranslationY() < 0);
        assertTrue(AppHost.runUntil(() -> comics.getTranslationY() == 0, 5000));
        assertEquals("机甲少女 猫咪侦探社", names(comics));
    }

    @Test
    public void pagesComeBackWhenTheHomeViewIsRebuilt() throws Exception {
        final RecyclerView hot = list(HotRecommendFragment.class);
        // Four rows, one for each name on the hot page.
        assertTrue(AppHost.runUntil(() -> hot.getChildCount() == 4, 5000));
        HomeFragment home = home();
        // Detach and attach with commitNow rebuild the home fragment's view at once, within the
        // test.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        ViewPager pager = home.getView().findViewById(R.id.vp_home);
        // The rebuilt pager must hold its 3 pages again, and the hot page must be showing its
        // rows.
        assertTrue(AppHost.runUntil(() -> pager.getChildCount() == 3 && list(HotRecommendFragment.class).isShown()
                && names(list(HotRecommendFragment.class)).equals("星河剑歌 机甲少女 雪落长安 猫咪侦探社"), 5000));
    }

    @Test
    public void rowsOpenBookOrComicDetailAndIconsOpenSearchShelfOrLogin() throws Exception {
        final RecyclerView hot = list(HotRecommendFragment.class);
        assertTrue(AppHost.runUntil(() -> hot.getChildCount() == 4, 5000));
        // Clears the activities started during setup, so the next intents come from these clicks.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        hot.getChildAt(0).performClick();
        Intent book = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_bookdetails", book.getAction());
        // The first hot row is a novel, so it opens book details for id 1.
        assertEquals("1", book.getStringExtra("bookid"));
        hot.getChildAt(1).performClick();
        Intent comic = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_cartoon_detail", comic.getAction());
        // The second row is comic 4, so it opens the comic detail action instead.
        assertEquals("4", comic.getStringExtra("bookid"));
        // The comic action must resolve to CartoonDetailActivity through the manifest.
        assertEquals("com.hw.sourceworld.cartoon.activity.CartoonDetailActivity",
                main.getPackageManager().resolveActivity(comic, 0).activityInfo.name);

        main.findViewById(R.id.iv_search).performClick();
        assertEquals("android.intent.action.sw_search", AppHost.nextStartedActivity(1000).getAction());
        main.findViewById(R.id.iv_read_record).performClick();
        // A guest tapping read records is sent to login first.
        assertEquals("android.intent.action.sw_login", AppHost.nextStartedActivity(1000).getAction());
        LibConfig.setUserId("10001");
        main.findViewById(R.id.iv_read_record).performClick();
        Intent shelf = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_bookshelf", shelf.getAction());
        // With user 10001 set, the shelf opens with bookshelf_type 0, and the -1 default would
        // show up if the extra were absent.
        assertEquals(0, shelf.getIntExtra("bookshelf_type", -1));
    }
}
