/*
 * Robolectric tests of the main screen, launched by sw_main as user 10001. One test switches the
 * bottom tabs and checks that only the chosen tab's view is shown. It then checks that back shows
 * a toast on the first press and exits on the second, which a temporary SecurityManager catches.
 * Two other tests wait for the update dialog: its positive button downloads update.apk and starts
 * the package installer, and its negative button stores "setting_update" so the next launch shows
 * no dialog.
 */
package com.hw.sourceworld.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        LibConfig.setUserId("10001");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /**
     * Waits for an AlertDialog to be the latest dialog and checks that its message is the expected
     * release notes before returning it.
     */
    private static AlertDialog updateDialog() throws InterruptedException {
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1. 阅读器翻页更流畅\n2. 修复已知问题",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void tabsSwitchAndBackTwiceExits() throws Exception {
        final Activity main = AppHost.launch(new Intent("android.intent.action.sw_main"));
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.vp_home).isShown(), 2000));

        main.findViewById(R.id.rb_world_icon).performClick();
        // The world and mine tabs' views exist only once those tabs are first chosen, so each
        // lookup is null-checked before isShown.
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.waterview) != null
                && main.findViewById(R.id.waterview).isShown(), 2000));
        assertFalse(main.findViewById(R.id.vp_home).isShown());

        main.findViewById(R.id.rb_mine).performClick();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.tv_username) != null && main.findViewById(R.id.tv_username).isShown()
                && "青山读者".equals(((TextView) main.findViewById(R.id.tv_username)).getText().toString()), 5000));
        assertFalse(main.findViewById(R.id.waterview).isShown());

        main.findViewById(R.id.rb_read).performClick();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.vp_home).isShown(), 2000));
        assertFalse(main.findViewById(R.id.tv_username).isShown());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown must report the back key as handled.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出源世界", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The current manager is kept so the finally block can restore it for later tests.
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Allows every permission check, so that only exit is intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }

            // Turns System.exit into an exception carrying the status, so the test sees exit code
            // 0 instead of the JVM stopping.
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the second back press did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(host);
        }
    }

    @Test
    public void useNewVersionDownloadsTheFileAndOpensTheInstaller() throws Exception {
        Activity main = AppHost.launch(new Intent("android.intent.action.sw_main"));
        AlertDialog dialog = updateDialog();
        // Activities started earlier are cleared, so the next one taken is the installer.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The longer ten-second wait leaves time for the download.
        Intent install = AppHost.nextStartedActivity(10000);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // The downloaded file must have the same byte count as the stub backend's apk.
        assertEquals(new File("stubs/backend/images/sourceworld-1.1.apk").length(), apk.length());
    }

    @Test
    public void useOldVersionIsRemembered() throws Exception {
        Activity main = AppHost.launch(new Intent("android.intent.action.sw_main"));
        final AlertDialog dialog = updateDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(AppHost.runUntil(() -> !dialog.isShowing(), 1000));
        assertTrue(PreferencesUtils.getBoolean(main, "setting_update", false));

        ShadowDialog.reset();
        AppHost.launch(new Intent("android.intent.action.sw_main"));
        // The condition never holds, so this waits the full two seconds for any dialog to appear.
        AppHost.runUntil(() -> false, 2000);
        // The earlier reset means a null here shows that the second launch opened no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
