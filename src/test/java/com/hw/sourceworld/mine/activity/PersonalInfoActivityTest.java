/*
 * Drives the personal-info flow from the mine tab of the main screen, for user 10001. The test
 * opens the info screen and changes the nickname and the sex. It edits the intro on its own screen
 * and replaces the avatar through the image picker, which is fed a gallery result. Then it saves,
 * checks what the server stored, and checks that the mine tab shows the new name after a resume.
 * Robolectric does not chain activities, so each screen started for a result is built by hand and
 * its result is handed back with answer.
 */
package com.hw.sourceworld.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.activity.MainActivity;
import com.hw.sourceworld.lib.LibConfig;
import com.hw.sourceworld.lib.utils.clipimage.SelectImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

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
     * Reads the current text of the view with that id; the view must be a TextView or the cast
     * throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Hands the result of the started activity back to the screen that asked for it with this request. */
    private static void answer(Activity screen, Intent request, Activity started) {
        // Takes the code and data the started screen set before finishing and delivers them to the
        // asking screen as its activity result for that request, so it must run after the started
        // screen has set its result.
        shadowOf(screen).receiveResult(request, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
    }

    @Test
    public void editsNameSexIntroAndAvatarAndTheMineTabShowsTheNewName() throws Exception {
        // Starts with no user info held in LibConfig, so the name asserted on the mine tab is the
        // one loaded for user 10001.
        LibConfig.setUserInfo(null);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent("android.intent.action.sw_main")).setup();
        final MainActivity main = home.get();
        main.findViewById(R.id.rb_mine).performClick();
        // The name arrives asynchronously and the view may not exist until the tab is shown, so
        // both are polled for up to 5 s.
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.tv_username) != null
                && "青山读者".equals(text(main, R.id.tv_username)), 5000));
        // Empties the queue of started activities so the next one taken is the screen opened by
        // the click below.
        shadowOf(AppHost.app()).clearNextStartedActivities();
        main.findViewById(R.id.ly_root).performClick();
        final Activity info = AppHost.launch(AppHost.nextStartedActivity(1000));
        assertTrue(AppHost.runUntil(() -> "青山读者".equals(text(info, R.id.edit_nickname)), 5000));
        assertEquals("爱看连载的老书虫", text(info, R.id.edit_intro));
        // The seed user starts as a man; the woman button is expected to clear this selection.
        assertTrue(info.findViewById(R.id.radio_man).isSelected());

        ((TextView) info.findViewById(R.id.edit_nickname)).setText("山中听雨");
        info.findViewById(R.id.radio_woman).performClick();
        assertFalse(info.findViewById(R.id.radio_man).isSelected());

        // the intro is edited on its own screen and comes back
        info.findViewById(R.id.ly_introduce).performClick();
        // The intro screen is started for a result and receives the current intro as an extra.
        Intent editIntro = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("爱看连载的老书虫", editIntro.getStringExtra("book_introduct"));
        Activity intro = Robolectric.buildActivity(ModifyIntroActivity.class, editIntro).setup().get();
        ((TextView) intro.findViewById(R.id.edit_introduct)).setText("周末看漫画");
        intro.findViewById(R.id.tv_save).performClick();
        assertTrue(intro.isFinishing());
        answer(info, editIntro, intro);
        assertEquals("周末看漫画", text(info, R.id.edit_intro));

        // the avatar: the picker takes an image from the gallery and clips it
        info.findViewById(R.id.iv_person).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity select = Robolectric.buildActivity(SelectImageActivity.class, pick).setup().get();
        Intent gallery = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Hands the picker a gallery result pointing at a local image file; the picker then
        // finishes with its own result.
        shadowOf(select).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/backend/images/avatar2.png"))));
        assertTrue(select.isFinishing());
        answer(info, pick, select);

        info.findViewById(R.id.tv_save).performClick();
        assertTrue(AppHost.runUntil(info::isFinishing, 5000));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Reads the user back from the backend: sex 2 is the woman button, and the avatar path
        // starts with the user's id.
        String saved = AppHost.api("client_v1/eu_get", "10001");
        assertTrue(saved, saved.contains("\"nick_name\":\"山中听雨\"") && saved.contains("\"sex\":2")
                && saved.contains("\"description\":\"周末看漫画\"") && saved.contains("/uploads/avatar/10001_"));

        // back on the mine tab
        home.pause().resume();
        assertTrue(AppHost.runUntil(() -> "山中听雨".equals(text(main, R.id.tv_username)), 5000));
    }
}
