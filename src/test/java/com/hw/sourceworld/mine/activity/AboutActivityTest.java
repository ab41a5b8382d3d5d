/*
 * Checks the about screen's update offer. It waits for the version check to report a newer
 * version, then opens the release notes dialog. Declining stores a preference, and accepting
 * starts the download service with the package URL and version title.
 */
package com.hw.sourceworld.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.common.update.DownloadService;
import com.hw.sourceworld.lib.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * Shared by both dialog steps, because declining closes the first dialog and a second tap must
     * show it again.
     */
    private static AlertDialog openUpdate(Activity about) {
        about.findViewById(R.id.tv_version_updata_text).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void showsTheVersionAndOffersTheUpdate() throws Exception {
        final Activity about = AppHost.launch(AppHost.fromMineTab(R.id.tv_about_sourceworld));
        final TextView version = about.findViewById(R.id.tv_version_updata_text);
        // The version text starts without the update notice and changes once the check answers,
        // hence the 5000 ms wait; the current text is the failure message.
        assertTrue(version.getText().toString(), AppHost.runUntil(() -> "当前版本 V1.0，有新版本可更新".equals(version.getText().toString()), 5000));

        final AlertDialog dialog = openUpdate(about);
        assertEquals("1. 阅读器翻页更流畅\n2. 修复已知问题",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppHost.runUntil(() -> !dialog.isShowing(), 1000));
        // The false default means an unwritten preference fails the check.
        assertTrue(PreferencesUtils.getBoolean(about, "setting_update", false));

        // Clearing earlier started services makes getNextStartedService return the download
        // started by this tap.
        shadowOf(AppHost.app()).clearStartedServices();
        openUpdate(about).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda store the intent it polls for, since lambdas may
        // only capture effectively final locals.
        final Intent[] started = new Intent[1];
        assertTrue(AppHost.runUntil(() -> (started[0] = shadowOf(AppHost.app()).getNextStartedService()) != null, 2000));
        Intent download = started[0];
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        // endsWith keeps the check independent of the backend's host and port.
        assertTrue(download.getStringExtra("download_url").endsWith("/static/sourceworld-1.1.apk"));
        assertEquals("1.1", download.getStringExtra("title"));
    }
}
