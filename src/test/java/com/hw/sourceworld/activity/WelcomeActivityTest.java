/*
 * Opens the welcome screen directly and checks that it starts DownImageService with three URLs
 * under download_urls, and that tapping tv_jump starts the home action and finishes the screen.
 * AppHost starts the backend before each test and stops it after.
 */
package com.hw.sourceworld.activity;

import android.app.Activity;
import android.content.Intent;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.service.DownImageService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void prefetchesCoversAndSkipGoesHome() throws Exception {
        Activity welcome = AppHost.launch(new Intent(AppHost.app(), WelcomeActivity.class));
        // The prefetch service must already have been started during launch, before any click.
        Intent download = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(DownImageService.class.getName(), download.getComponent().getClassName());
        // The list is read back as a Serializable, so only its size of 3 is checked, not the URLs.
        assertEquals(3, ((List<?>) download.getSerializableExtra("download_urls")).size());

        welcome.findViewById(R.id.tv_jump).performClick();
        assertEquals("android.intent.action.sw_main", AppHost.nextStartedActivity(1000).getAction());
        assertTrue(welcome.isFinishing());
    }
}
