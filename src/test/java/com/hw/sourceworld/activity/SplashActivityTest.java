/*
 * Drives the launcher screen against a backend that AppHost starts before each test and stops
 * after it. The tests cover the exits from the screen: the guide on first launch, the timed move
 * to home on later launches, back press cancelling that move, a login that returns OK, and a
 * recommendation picture that is fetched on one launch and shown on the next. Each test watches
 * the next started intent, and the action "android.intent.action.sw_main" marks the home screen.
 * Tests that need a later launch first launch and finish the splash once, so that the second start
 * is not treated as the first.
 */
package com.hw.sourceworld.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.utils.FileUtils;
import com.hw.sourceworld.lib.utils.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        // On first launch the splash waits for a choice, so no intent may be started within 1500
        // ms.
        assertNull(AppHost.nextStartedActivity(1500));

        // tv_no_login is the guest path and must start the home action within a second.
        splash.findViewById(R.id.tv_no_login).performClick();
        Intent home = AppHost.nextStartedActivity(1000);
        assertEquals("android.intent.action.sw_main", home.getAction());
        // Launching the returned intent checks that its action resolves to MainActivity, not only
        // that the action was named.
        assertTrue(AppHost.launch(home) instanceof MainActivity);
    }

    @Test
    public void laterLaunchGoesHomeAfterTheWait() throws Exception {
        // A first launch that is finished at once counts as having launched before, so the next
        // launch skips the guide.
        AppHost.launchLauncher().finish();

        Activity splash = AppHost.launchLauncher();
        assertEquals(View.GONE, splash.findViewById(R.id.ly_guide).getVisibility());
        // Without the guide the splash moves on by itself, and 3000 ms covers its wait.
        Intent home = AppHost.nextStartedActivity(3000);
        assertEquals("android.intent.action.sw_main", home.getAction());
        assertTrue(AppHost.launch(home) instanceof MainActivity);
    }

    @Test
    public void backDuringTheWaitDoesNotGoHomeLater() throws Exception {
        AppHost.launchLauncher().finish();

        Activity splash = AppHost.launchLauncher();
        // Back press followed by an explicit destroy stands for the user leaving, after which the
        // pending move home must not fire within 1500 ms.
        splash.onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(splash);
        assertNull(AppHost.nextStartedActivity(1500));
    }

    @Test
    public void guideLoginGoesHomeWhenTheLoginScreenReturnsOk() throws Exception {
        Activity splash = AppHost.launchLauncher();
        splash.findViewById(R.id.tv_login).performClick();
        Intent loginIntent = AppHost.nextStartedActivity(1000);
        // A copy is launched so that loginIntent stays exactly as it was started, for the
        // receiveResult call below.
        Activity login = AppHost.launch(new Intent(loginIntent));
        login.findViewById(R.id.iv_wechat).performClick();
        // The login button's flow ends by finishing the login screen, and up to 5000 ms is allowed
        // for that.
        assertTrue(AppHost.runUntil(login::isFinishing, 5000));

        // The login screen's result code and data are handed to the splash by hand, as they would
        // arrive in onActivityResult.
        shadowOf(splash).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("android.intent.action.sw_main", AppHost.nextStartedActivity(1000).getAction());
    }

    @Test
    public void recommendationIsStoredShownNextTimeAndItsLinkOpensTheWebView() throws Exception {
        final Activity first = AppHost.launchLauncher();
        // The recommendation picture is stored under the app's local path as recommend/1.png.
        final File image = new File(FileUtils.getlocalPath() + "recommend/1.png");
        // The first launch must both download a non-empty picture and store the id "1" under
        // onrecommend_id before a second launch can show it.
        assertTrue(AppHost.runUntil(() -> image.length() > 0
                && "1".equals(PreferencesUtils.getString(first, "onrecommend_id", null)), 10000));
        // the guest's userinfo answer (401) is not shown
        AppHost.runUntil(() -> false, 500);
        assertEquals(0, ShadowToast.shownToastCount());
        // Finishing the first splash lets the next launch read the stored recommendation.
        first.finish();

        // A stored recommendation makes the skip label tv_jump visible.
        Activity splash = AppHost.launchLauncher();
        TextView jump = splash.findViewById(R.id.tv_jump);
        assertEquals(View.VISIBLE, jump.getVisibility());
        assertEquals("跳过", jump.getText().toString());
        final ImageView picture = splash.findViewById(R.id.iv_splash_start);
        // idleUntil keeps the looper clock still, so the wait cannot run out and go home before
        // the picture is clicked.
        assertTrue(idleUntil(() -> picture.hasOnClickListeners() && picture.getDrawable() != null, 5000));
        picture.performClick();
        Intent webIntent = AppHost.nextStartedActivity(1000);
        // The opened link is the API base URL followed by static/splash.png, passed as the linkurl
        // extra.
        assertEquals(AppHost.app().getString(R.string.api_base_url) + "static/splash.png", webIntent.getStringExtra("linkurl"));

        // the wait is over while the page is open; closing the page goes home
        Activity web = AppHost.launch(new Intent(webIntent));
        // 3500 ms runs past the splash's wait while the web page is still open.
        AppHost.runUntil(() -> false, 3500);
        // Nothing may be queued to start while the page covers the splash.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());
        web.findViewById(R.id.iv_titleback).performClick();
        // Closing the page through iv_titleback produces a result, which is handed to the splash
        // by hand, and only then does the splash go home.
        shadowOf(splash).receiveResult(webIntent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertEquals("android.intent.action.sw_main", AppHost.nextStartedActivity(1000).getAction());
    }

    /** Runs the main looper without moving its clock, so the splash timer stays pending, until the condition holds. */
    private static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        // A wall-clock deadline is needed because the looper's own clock is deliberately left
        // still.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle() runs only tasks that are already due, so delayed posts such as the splash
            // timer stay queued.
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets background work post its results between passes.
            Thread.sleep(10);
        }
        // The condition is checked again after the loop, so a condition that became true on the
        // last pass is still reported as true.
        return condition.getAsBoolean();
    }
}
