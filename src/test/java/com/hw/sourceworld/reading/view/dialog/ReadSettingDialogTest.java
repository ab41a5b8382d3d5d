/*
 * Tests that the reader's settings dialog applies font size, background colour, brightness, page
 * mode and night mode to the open ReadActivity at once. It also checks that these settings come
 * back when the reader is opened again after the first activity is destroyed. ReadSettingManager
 * is a process-wide singleton, so setUp resets it to known values before each test. Book 2 is
 * opened through ReadActivityTest's helpers, which also count the laid-out pages; the class runs
 * in Robolectric's native graphics mode.
 */
package com.hw.sourceworld.reading.view.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.reading.R;
import com.hw.sourceworld.reading.manager.ReadSettingManager;
import com.hw.sourceworld.reading.utils.ScreenUtils;
import com.hw.sourceworld.reading.view.activity.ReadActivity;
import com.hw.sourceworld.reading.view.activity.ReadActivityTest;
import com.hw.sourceworld.reading.view.page.PageMode;
import com.hw.sourceworld.reading.view.page.PageStyle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadSettingDialogTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        LibConfig.setUserId("10001");
        defaults();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    /** The reader's settings are kept process-wide: start with the defaults. */
    private static void defaults() {
        ReadSettingManager settings = ReadSettingManager.getInstance();
        // The base size is 18 sp converted to pixels, with the default-size checkbox cleared.
        settings.setTextSize(ScreenUtils.spToPx(18));
        settings.setDefaultTextSize(false);
        settings.setPageStyle(PageStyle.BG_0);
        settings.setPageMode(PageMode.SIMULATION);
        settings.setNightMode(false);
        settings.setAutoBrightness(true);
        // Automatic brightness is on, with a manual level of 40 stored behind it.
        settings.setBrightness(40);
    }

    private static Dialog openSettings(ReadActivity read) {
        read.findViewById(R.id.tv_setting).performClick();
        // No polling here: the assertions need the dialog to be showing as soon as the click
        // returns.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ReadSettingDialog && dialog.isShowing());
        return dialog;
    }

    private static int slideColor(ReadActivity read) {
        // Throws a ClassCastException if the slide panel's background is not a plain
        // ColorDrawable.
        return ((ColorDrawable) read.findViewById(R.id.ly_slide).getBackground()).getColor();
    }

    @Test
    public void settingsApplyAtOnceAndAreRemembered() throws Exception {
        ActivityController<ReadActivity> first =
                Robolectric.buildActivity(ReadActivity.class, ReadActivityTest.intent(2, 1, false)).setup();
        final ReadActivity read = first.get();
        ReadActivityTest.waitForPage(read);
        // Baseline page count at the default font, compared again after the font changes and after
        // reopening.
        int pages = ReadActivityTest.pages(read).size();
        Dialog dialog = openSettings(read);

        // a bigger font cuts the chapter into more pages at once; the default size puts it back
        TextView font = dialog.findViewById(R.id.tv_font);
        int size = Integer.parseInt(font.getText().toString());
        // Each plus click raises the shown size by one, so eight clicks give size + 8.
        for (int i = 0; i < 8; i++) dialog.findViewById(R.id.tv_font_plus).performClick();
        assertEquals(String.valueOf(size + 8), font.getText().toString());
        assertTrue(ReadActivityTest.pages(read).size() > pages);
        // The chapter progress bar has one step per page, so its maximum is the page count minus
        // one.
        assertEquals(ReadActivityTest.pages(read).size() - 1, ((SeekBar) read.findViewById(R.id.sb_chapter_progress)).getMax());
        dialog.findViewById(R.id.cb_font_default).performClick();
        assertEquals(String.valueOf(ScreenUtils.dpToPx(18)), font.getText().toString());
        assertEquals(pages, ReadActivityTest.pages(read).size());

        // the third background colour
        final RecyclerView bg = dialog.findViewById(R.id.rv_bg);
        // Polls until five background swatches are laid out, then taps the centre of the third.
        // Index 2 maps to BG_2, whose colour is read_bg_3.
        assertTrue(AppHost.runUntil(() -> bg.getChildCount() == 5, 2000));
        View third = bg.getChildAt(2);
        ReadActivityTest.tap(bg, third.getX() + third.getWidth() / 2f, third.getY() + third.getHeight() / 2f);
        assertEquals(PageStyle.BG_2, ReadSettingManager.getInstance().getPageStyle());
        assertEquals(ContextCompat.getColor(read, R.color.read_bg_3), slideColor(read));

        // manual brightness: every step applies and is kept
        CheckBox auto = dialog.findViewById(R.id.cb_brightness_auto);
        SeekBar brightness = dialog.findViewById(R.id.sb_brightness);
        int level = brightness.getProgress();
        dialog.findViewById(R.id.iv_brightness_plus).performClick();
        dialog.findViewById(R.id.iv_brightness_minus).performClick();
        dialog.findViewById(R.id.iv_brightness_minus).performClick();
        assertFalse(auto.isChecked());
        assertFalse(ReadSettingManager.getInstance().isBrightnessAuto());
        // One plus and two minus is a net step of -1, so a starting level of 40 ends at 39. Any
        // manual step also clears automatic brightness.
        assertEquals(level - 1, ReadSettingManager.getInstance().getBrightness());
        // The window brightness is the level divided by 255; for example, 39 / 255 ≈ 0.153.
        assertEquals((level - 1) / 255f, read.getWindow().getAttributes().screenBrightness, 0.001f);

        ((CompoundButton) dialog.findViewById(R.id.rb_cover)).performClick();
        assertEquals(PageMode.COVER, ReadSettingManager.getInstance().getPageMode());
        // Closed so the night-mode toggle on the reader's own menu can be clicked.
        dialog.dismiss();

        // night mode and back to the chosen day colour
        TextView night = read.findViewById(R.id.tv_night_mode);
        night.performClick();
        assertTrue(ReadSettingManager.getInstance().isNightMode());
        assertEquals("日间", night.getText().toString());
        assertEquals(ContextCompat.getColor(read, PageStyle.NIGHT.getBgColor()), slideColor(read));
        night.performClick();
        assertFalse(ReadSettingManager.getInstance().isNightMode());
        assertEquals("夜间", night.getText().toString());
        assertEquals(ContextCompat.getColor(read, R.color.read_bg_3), slideColor(read));
        // Destroys the first reader, so everything checked below comes from the stored settings.
        first.pause().stop().destroy();

        // opened again, the reader and its dialog come up as they were left
        final ReadActivity again = ReadActivityTest.open(2, 1, false);
        assertEquals(pages, ReadActivityTest.pages(again).size());
        assertEquals(ContextCompat.getColor(again, R.color.read_bg_3), slideColor(again));
        assertEquals((level - 1) / 255f, again.getWindow().getAttributes().screenBrightness, 0.001f);
        Dialog settings = openSettings(again);
        assertEquals(String.valueOf(ScreenUtils.dpToPx(18)), ((TextView) settings.findViewById(R.id.tv_font)).getText().toString());
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_font_default)).isChecked());
        assertFalse(((CheckBox) settings.findViewById(R.id.cb_brightness_auto)).isChecked());
        assertEquals(level - 1, ((SeekBar) settings.findViewById(R.id.sb_brightness)).getProgress());
        assertTrue(((CompoundButton) settings.findViewById(R.id.rb_cover)).isChecked());

        // following the system, a change of the system brightness applies at once
        settings.findViewById(R.id.cb_brightness_auto).performClick();
        assertTrue(ReadSettingManager.getInstance().isBrightnessAuto());
        Settings.System.putInt(again.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        again.getContentResolver().notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null);
        // After the system value is set to 200 and a change notification is sent, the window
        // should follow at 200 / 255 ≈ 0.784.
        assertTrue(AppHost.runUntil(() -> Math.abs(again.getWindow().getAttributes().screenBrightness - 200 / 255f) < 0.001f, 2000));
    }
}
