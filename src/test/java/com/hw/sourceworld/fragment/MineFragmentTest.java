/*
 * Drives the main screen's mine tab for a seeded user with energy and power credits, two
 * favourites and a pending red dot. It checks the shown profile, then taps each entry and checks
 * the intent it starts and that the manifest resolves it. It then switches to the world tab and
 * back, and logs out through the confirmation dialog. Afterwards it checks that the tab shows the
 * logged-out state and that guarded entries lead to login. The test assigns the shared main field
 * before text and open are used.
 */
package com.hw.sourceworld.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * Null until the test launches the main activity; the text and open helpers dereference it.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // The 30 and 7 credited here are what tv_energy_count and tv_power_count are later
        // expected to show.
        AppHost.start().credit(10001, 30, 7);
        LibConfig.setUserId("10001");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * Casts to TextView, so passing the id of any other kind of view throws ClassCastException.
     */
    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the screen it asks for, checking the manifest has one. */
    private Intent open(int id) throws Exception {
        main.findViewById(id).performClick();
        // Waits up to 2000 ms for the started intent; a null result fails in resolveActivity or at
        // the caller.
        Intent next = AppHost.nextStartedActivity(2000);
        // Resolving against the package manager means an action that no manifest activity declares
        // fails here, even if the action string matches.
        assertNotNull(AppHost.app().getPackageManager().resolveActivity(next, 0));
        return next;
    }

    @Test
    public void showsTheUserOpensEachEntryAndLogsOut() throws Exception {
        main = AppHost.launch(new Intent("android.intent.action.sw_main"));
        main.findViewById(R.id.rb_mine).performClick();
        // The tab's views and user data arrive asynchronously, so the null check guards the period
        // before tv_userid exists.
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.tv_userid) != null
                && text(R.id.tv_userid).equals("源ID 10001"), 5000));
        assertEquals("青山读者", text(R.id.tv_username));
        assertEquals("30", text(R.id.tv_energy_count));
        assertEquals("7", text(R.id.tv_power_count));
        // Both dots show while the user info's showdot flag is on; after the entries are opened,
        // that flag is expected to be off.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_reddot).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.dot_world_tree).getVisibility());
        LinearLayout collect = main.findViewById(R.id.ly_collect);
        // The favourites load after the profile, so the test polls for both rows.
        assertTrue(AppHost.runUntil(() -> collect.getChildCount() == 2, 2000));
        View comicRow = null;
        // Picks the comic row by its book name; if neither row matches, comicRow stays null and
        // the later click throws.
        for (int i = 0; i < 2; i++) {
            if ("机甲少女".equals(((TextView) collect.getChildAt(i).findViewById(R.id.tv_bookname)).getText().toString())) {
                comicRow = collect.getChildAt(i);
            }
        }

        // Parallel to actions: index i pairs a view with its action suffix, so both arrays must
        // keep the same length (10). Two views each open the personal info screen, and two others
        // open the recharge energy screen.
        int[] ids = {R.id.ly_root, R.id.iv_change_userinfo, R.id.tv_bind_mobile, R.id.tv_consume, R.id.tv_recharge_record,
                R.id.tv_message_feedback, R.id.tv_about_sourceworld, R.id.ly_energy, R.id.tv_recharge_energy, R.id.iv_message};
        String[] actions = {"sw_personal_info", "sw_personal_info", "sw_mine_bindmobile", "sourceworld_mine_consumerecord",
                "sourceworld_mine_recharge_record", "sourceworld_mine_feedback", "sourceworld_mine_about",
                "sourceworld_recharge_energy", "sourceworld_recharge_energy", "sourceworld_mine_message"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals("android.intent.action." + actions[i], open(ids[i]).getAction());
        }
        assertFalse(LibConfig.getUserInfo().isShowdot());
        // The -1 default makes a missing bookshelf_type extra fail rather than match.
        Intent shelf = open(R.id.tv_my_collect);
        assertEquals("android.intent.action.sw_bookshelf", shelf.getAction());
        assertEquals(1, shelf.getIntExtra("bookshelf_type", -1));
        comicRow.performClick();
        Intent comic = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_cartoon_read", comic.getAction());
        assertEquals("4", comic.getStringExtra("bookid"));

        // The vitality block switches the bottom bar to the world tab instead of starting an
        // activity.
        main.findViewById(R.id.ly_vitailty).performClick();
        assertTrue(((CompoundButton) main.findViewById(R.id.rb_world)).isChecked());
        main.findViewById(R.id.rb_mine).performClick();
        // coming back to the tab reloads the user: let that answer arrive before logging out
        AppHost.runUntil(() -> false, 1000);

        // Logging out asks first; the dialog's message and positive button are read from the
        // latest dialog.
        main.findViewById(R.id.tv_checkout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认退出登录?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppHost.runUntil(() -> !LibConfig.isLogin(), 2000));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // Once logged out, the tab reloads as user 0: the red dot is gone and the favourites hold
        // a single placeholder TextView.
        assertTrue(AppHost.runUntil(() -> text(R.id.tv_userid).equals("源ID 0"), 5000));
        assertEquals(View.GONE, main.findViewById(R.id.iv_reddot).getVisibility());
        assertEquals("暂无收藏", ((TextView) collect.getChildAt(0)).getText().toString());

        // While logged out, guarded entries redirect to login with a toast, but the about entry
        // still opens directly.
        assertEquals("android.intent.action.sw_login", open(R.id.tv_consume).getAction());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals("android.intent.action.sw_login", open(R.id.tv_username).getAction());
        assertEquals("android.intent.action.sourceworld_mine_about", open(R.id.tv_about_sourceworld).getAction());
    }
}
