/*
 * Tests the reader's top menu for book 2 as user 10002. Its first item starts the comment screen.
 * Its second opens a popup whose entries start book details, add the book to the bookshelf, open a
 * ShareDialog or open a RewardDialog. A reward with no balance sends the reader to recharge; after
 * a credit of 100, the chosen reward leaves a balance of 40.
 */
package com.hw.sourceworld.reading.view.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.backend.BackendServer;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.view.activity.ReadActivity;
import com.hw.sourceworld.share.widget.ShareDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader's top menu: comments, and the share menu's details, reward, bookshelf and share entries. */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {

    /**
     * Kept so the test can credit the user between the two reward attempts.
     */
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        LibConfig.setUserId("10002");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** Taps the n-th entry (details, reward, bookshelf, share) of the share icon's menu. */
    private static void shareMenu(ReadActivity read, int n) {
        ((ViewGroup) read.findViewById(R.id.ll_menu_item)).getChildAt(1).performClick();
        // The menu is the latest popup window the shadow application has seen, and its entries are
        // chosen by position.
        PopupWindow menu = shadowOf(AppHost.app()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(n).performClick();
    }

    private static Dialog rewardDialog(final String balance) throws Exception {
        // Polls up to 5000 ms for a showing RewardDialog, then checks its balance line, which has
        // two spaces after the label.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof RewardDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("余额:  " + balance, ((TextView) dialog.findViewById(R.id.tv_user_money)).getText().toString());
        return dialog;
    }

    @Test
    public void topMenuRewardsTheAuthorAndOffersShelfDetailsCommentsAndShare() throws Exception {
        ReadActivity read = com.hw.sourceworld.reading.view.activity.ReadActivityTest.open(2, 1, false);
        ((ViewGroup) read.findViewById(R.id.ll_menu_item)).getChildAt(0).performClick();
        Intent comments = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_bookcomment", comments.getAction());
        assertEquals("2", comments.getStringExtra("bookid"));

        shareMenu(read, 0);
        Intent details = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_bookdetails", details.getAction());
        assertEquals("2", details.getStringExtra("bookid"));

        shareMenu(read, 2);
        assertTrue(AppHost.runUntil(() -> "加入书架成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The trailing comma in the match keeps a different id such as 20 from passing as book 2.
        assertTrue(AppHost.api("client_v1/get_bookcase", "10002").contains("\"book_id\":2,"));

        shareMenu(read, 3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);

        // a short balance sends the reader to recharge
        shareMenu(read, 1);
        Dialog reward = rewardDialog("0能量  0元气");
        reward.findViewById(R.id.bt_reward).performClick();
        // With a zero balance the reward button starts the recharge screen and shows a toast about
        // the balance.
        assertEquals("android.intent.action.sourceworld_recharge_energy", AppHost.nextStartedActivity(5000).getAction());
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());

        backend.credit(10002, 100, 0);
        shareMenu(read, 1);
        reward = rewardDialog("100能量  0元气");
        reward.findViewById(R.id.fy_reward2).performClick();
        reward.findViewById(R.id.bt_reward).performClick();
        assertTrue(AppHost.runUntil(() -> "打赏成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The second reward option costs 60: 100 credited minus 60 leaves the 40 asserted, and the
        // comma keeps a value such as 400 from matching.
        assertTrue(AppHost.api("client_v1/userinfo", "10002").contains("\"money\":40,"));
    }
}
