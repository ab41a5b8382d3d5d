package com.hw.sourceworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void firstLaunchShowsTheGuideAndTouristGoesHome() throws Exception {
        Activity splash = AppHost.launchLauncher();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ly_guide).getVisibility());
        assertNull(AppHost.nextStartedActivity(1500));

        splash.findViewById(R.id.tv_no_login).performClick();
        Intent home = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_main", home.getAction());
        assertTrue(AppHost.launch(home) instanceof MainActivity);
    }

    @Test
    public void laterLaunchGoesHomeAfterTheWait() throws Exception {
        AppHost.launchLauncher().finish();

        Activity splash = AppHost.launchLauncher();
        assertEquals(View.GONE, splash.findViewById(R.id.ly_guide).getVisibility());
        Intent home = AppHost.nextStartedActivity(3000);
        assertEquals("android.intent.action.sw_main", home.getAction());
        assertTrue(AppHost.launch(home) instanceof MainActivity);
    }
}
