/*
 * Checks the feedback screen. Whitespace-only text is refused with a toast and the screen stays
 * open. Real text is sent, the screen closes and a thank-you toast appears.
 */
package com.hw.sourceworld.mine.activity;

import android.app.Activity;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.lib.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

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
    public void refusesAnEmptyTextAndSendsTheFeedback() throws Exception {
        final Activity feedback = AppHost.launch(AppHost.fromMineTab(R.id.tv_message_feedback));
        ((TextView) feedback.findViewById(R.id.edt_newfeedback)).setText("   ");
        // Three spaces count as empty, so the check trims before testing.
        feedback.findViewById(R.id.tv_submit).performClick();
        assertEquals("请填入反馈内容", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this just runs the app for 300 ms to let any delayed
        // finish show up.
        AppHost.runUntil(() -> false, 300);
        assertFalse(feedback.isFinishing());

        ((TextView) feedback.findViewById(R.id.edt_newfeedback)).setText("夜间模式的字能再大一点吗");
        feedback.findViewById(R.id.tv_submit).performClick();
        // The screen finishes only after the send succeeds, hence polling isFinishing.
        assertTrue(AppHost.runUntil(feedback::isFinishing, 5000));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}
