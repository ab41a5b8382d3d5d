/*
 * Checks under Robolectric that the web view screen started by the sw_webview action loads the URL
 * given in the linkurl extra, and that, when it was opened from the splash and is closed with its
 * title-bar back button, it finishes with RESULT_OK.
 */
package com.hw.sourceworld.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.start();
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void showsThePageAndReturnsOkToTheSplashWhenClosed() throws Exception {
        String url = AppHost.app().getString(R.string.api_base_url) + "static/splash.png";
        Activity web = AppHost.launch(new Intent("android.intent.action.sw_webview")
                .putExtra("linkurl", url).putExtra("webview_from_splash", true));
        // Robolectric's shadow WebView records a loaded URL without fetching it, so this checks
        // only which URL the activity asked for.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        web.findViewById(R.id.iv_titleback).performClick();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
    }
}
