/*
 * Opens the world tab for user 10001 and checks the tree's level, size and progress. It then
 * collects one of three water bubbles and confirms the backend's user totals changed. Finally it
 * opens the cheats screen.
 */
package com.hw.sourceworld.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hw.sourceworld.AppHost;
import com.hw.sourceworld.R;
import com.hw.sourceworld.activity.CheatsActivity;
import com.hw.sourceworld.lib.LibConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WorldTreeFragmentTest {

    @Before
    public void setUp() throws Exception {
        // No credit is given; the tree's size and the three bubbles come from the backend's seed
        // for this user.
        AppHost.start();
        LibConfig.setUserId("10001");
    }

    @After
    public void tearDown() {
        AppHost.stop();
    }

    @Test
    public void showsTheTreeCollectsABubbleAndOpensTheCheats() throws Exception {
        Activity main = AppHost.launch(new Intent("android.intent.action.sw_main"));
        main.findViewById(R.id.rb_world).performClick();
        // The bubbles are added after the tree data loads, so the test waits for exactly three
        // children.
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.waterview) != null
                && ((ViewGroup) main.findViewById(R.id.waterview)).getChildCount() == 3, 5000));
        ViewGroup bubbles = main.findViewById(R.id.waterview);
        // tree_grow 120: level 2 "小树" (from 100), 5% of the way to level 3 (from 500)
        assertEquals("小树", ((TextView) main.findViewById(R.id.level_name)).getText().toString());
        assertEquals("120", ((TextView) main.findViewById(R.id.tv_size)).getText().toString());
        // Worked: (120 − 100) / (500 − 100) = 20 / 400 = 0.05, shown as 5 on the progress bar.
        assertEquals(5, ((ProgressBar) main.findViewById(R.id.progressbar)).getProgress());

        // If no bubble reads "+5", five stays null and the click throws.
        TextView five = null;
        for (int i = 0; i < bubbles.getChildCount(); i++) {
            if ("+5".equals(((TextView) bubbles.getChildAt(i)).getText().toString())) {
                five = (TextView) bubbles.getChildAt(i);
            }
        }
        five.performClick();
        // The bubble is removed as soon as it is clicked, before the server answers, so the count
        // drops from 3 to 2 at once.
        assertEquals(2, bubbles.getChildCount());
        assertTrue(AppHost.runUntil(() -> "元气 +5".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Queries the backend directly as user 10001; the raw response doubles as the failure
        // message below.
        String user = AppHost.api("client_v1/mid_userinfo", "10001");
        // The trailing commas stop "5" from also matching a value such as 50 or 52.
        assertTrue(user, user.contains("\"present_money\":5,") && user.contains("\"not_receive_money\":2,"));

        main.findViewById(R.id.ly_miji).performClick();
        Intent cheats = AppHost.nextStartedActivity(1000);
        assertEquals(CheatsActivity.class.getName(), cheats.getComponent().getClassName());
        // Launches the cheats intent built from its explicit component to prove the screen itself
        // starts.
        assertTrue(AppHost.launch(cheats) instanceof CheatsActivity);
    }
}
