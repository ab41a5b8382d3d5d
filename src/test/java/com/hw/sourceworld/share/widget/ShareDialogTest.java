/*
 * Drives the share dialog on the book detail screen under Robolectric. The test opens the detail
 * for book id 1 and waits for its title to show. While WeChat is not installed, tapping it gives a
 * toast and leaves the dialog open. After a fake WeChat package is registered, each of five social
 * targets gives a success toast and closes the dialog. The "other" target closes the dialog and
 * starts a chooser that wraps an ACTION_SEND of the book's description.
 */
package com.hw.sourceworld.share.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** Opens the book detail's share dialog and taps a target. */
    private static Dialog share(Activity detail, int target) {
        // Clears recorded toasts so a toast left from an earlier tap cannot satisfy the next
        // assertion.
        ShadowToast.reset();
        detail.findViewById(R.id.iv_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
        dialog.findViewById(target).performClick();
        return dialog;
    }

    @Test
    public void eachTargetSharesAndReportsAndOtherOpensTheChooser() throws Exception {
        final Activity detail = AppHost.launch(new Intent("android.intent.action.sw_bookdetails").putExtra("bookid", "1"));
        // Waits, with a 5000 ms limit, until the detail shows the expected book name, so the share
        // has book data to use; a false result fails the test.
        assertTrue(AppHost.runUntil(() -> "星河剑歌".equals(((TextView) detail.findViewById(R.id.tv_bookname)).getText().toString()), 5000));

        // WeChat needs its app on the device
        Dialog dialog = share(detail, R.id.tv_share_wechat);
        assertEquals("未安装微信，无法分享", ShadowToast.getTextOfLatestToast());
        // A refused share leaves the dialog open, unlike a successful one, so it is dismissed by
        // hand before the retry.
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Once a package named com.tencent.mm is registered with the shadow package manager, the
        // loop below expects WeChat to succeed like the other targets.
        shadowOf(AppHost.app().getPackageManager()).installPackage(wechat);

        for (int target : new int[]{R.id.tv_share_qq, R.id.tv_share_qzone, R.id.tv_share_wechat,
                R.id.tv_share_wechatmoments, R.id.tv_share_sinaweibo}) {
            dialog = share(detail, target);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertFalse(dialog.isShowing());
        }

        dialog = share(detail, R.id.tv_share_other);
        assertFalse(dialog.isShowing());
        Intent chooser = AppHost.nextStartedActivity(1000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享到", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("少年林舟在山村拾得一柄断剑，从此踏上追寻星河尽头的旅程。", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
