/*
 * Opens the reader on book 2 and reaches the more-settings screen through the settings dialog,
 * which is started for a result. The test flips the volume, full-screen and typeface switches, and
 * checks that each change is held at once by ReadSettingManager. Auto-buy changes only after the
 * server has answered, and the test then checks the server's flag. Finally the settings screen
 * closes with a cancelled result, and the test checks that the reader uses the new typeface and
 * turns pages with the volume keys.
 */
package com.hw.sourceworld.reading.view.activity;

import android.app.Activity;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.manager.ReadSettingManager;
import com.hw.sourceworld.reading.view.page.PageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        LibConfig.setUserId("10001");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void switchesApplyInTheReaderAndPersist() throws Exception {
        // Book 2 at its first chapter, not collected.
        ReadActivity read = ReadActivityTest.open(2, 1, false);
        read.findViewById(R.id.tv_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_more).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(read).getNextStartedActivityForResult();
        assertEquals(ReadActivity.REQUEST_MORE_SETTING, forResult.requestCode);
        // The book id travels as a string extra.
        assertEquals("2", forResult.intent.getStringExtra("book_id"));

        Activity more = AppHost.launch(forResult.intent);
        SwitchCompat volume = more.findViewById(R.id.more_setting_sc_volume);
        SwitchCompat fullScreen = more.findViewById(R.id.more_setting_sc_full_screen);
        final SwitchCompat autoBuy = more.findViewById(R.id.more_setting_sc_auto_buy);
        assertFalse(volume.isChecked());
        more.findViewById(R.id.more_setting_rl_volume).performClick();
        more.findViewById(R.id.more_setting_rl_full_screen).performClick();
        // Turning the typeface switch on means the reader no longer uses simplified text.
        more.findViewById(R.id.more_setting_rl_typeface).performClick();
        assertTrue(volume.isChecked());
        assertTrue(fullScreen.isChecked());
        assertTrue(((SwitchCompat) more.findViewById(R.id.more_setting_sc_typeface)).isChecked());
        assertTrue(ReadSettingManager.getInstance().isVolumeTurnPage());
        assertTrue(ReadSettingManager.getInstance().isFullScreen());
        assertFalse(ReadSettingManager.getInstance().isSimpleText());

        // auto-buy changes only once the server has taken it
        final boolean wasAutoBuy = autoBuy.isChecked();
        more.findViewById(R.id.more_setting_rl_auto_buy).performClick();
        // The switch flips only when the server's reply comes in, so the test polls for up to 5 s.
        assertTrue(AppHost.runUntil(() -> autoBuy.isChecked() != wasAutoBuy, 5000));
        assertEquals(!wasAutoBuy, ReadSettingManager.getInstance().isAutoBuy("2"));
        // Worked case: if the switch was off before the tap, the server is expected to report
        // buy_flag 0; if it was on, 1.
        assertTrue(AppHost.api("client_v1/get_autobuy", "10001", "book_id", "2")
                .contains("\"buy_flag\":" + (wasAutoBuy ? 1 : 0)));

        // back in the reader: traditional characters, and the volume keys turn the page (or go on to the next chapter)
        more.finish();
        // The reader gets a cancelled result with no data and still has to pick up the changed
        // settings.
        shadowOf(read).receiveResult(forResult.intent, Activity.RESULT_CANCELED, null);
        final PageLoader loader = ReadActivityTest.loader(read);
        assertFalse(loader.isSimpleTypeface());
        assertEquals(0, loader.getPagePos());
        // onKeyDown returns true when the reader consumes the volume key; from page 0 it moves to
        // page 1, or to chapter 1 if the chapter has only one page.
        assertTrue(read.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertTrue(loader.getPagePos() == 1 || loader.getChapterPos() == 1);
    }
}
