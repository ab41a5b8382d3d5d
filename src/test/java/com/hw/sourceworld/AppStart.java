package com.hw.sourceworld;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here: runs the backend stand-in, launches the activity that the
 * manifest declares MAIN/LAUNCHER, lets it hand over to the next screen and prints that screen and its text.
 * Run it with the README's start command; surefire does not pick it up by default.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.start();
        try {
            Activity splash = AppHost.launchLauncher();
            System.out.println("Started " + splash.getClass().getSimpleName());
            Intent next = AppHost.nextStartedActivity(5000);
            if (next == null) {
                // A first launch shows the guide and waits for the user, who takes the "tourist" way in.
                System.out.println(AppHost.visibleText(splash));
                System.out.println("First launch: the guide waits; choosing the tourist button");
                splash.findViewById(R.id.tv_no_login).performClick();
                next = AppHost.nextStartedActivity(5000);
            }
            Activity screen = AppHost.launch(next);
            AppHost.runUntil(() -> false, 3000);
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            System.out.println(AppHost.visibleText(screen));
        } finally {
            AppHost.stop();
        }
    }
}
