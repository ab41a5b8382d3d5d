package com.hw.sourceworld;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hw.sourceworld.backend.BackendServer;
import com.hw.sourceworld.lib.LibConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.net.URI;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the tests and the start runner: runs the backend stand-in where the app's base-URL
 * setting points, starts activities the way Android would (by resolving their intent through the manifest), and
 * lets the main looper and the clock run while the app works.
 */
public final class AppHost {

    private static BackendServer backend;

    private AppHost() {
    }

    /**
     * Sets up the device (mounted external storage, no running services) and starts a fresh backend stand-in on
     * the address that the app's setting names.
     */
    public static BackendServer start() throws Exception {
        stop();
        ServiceHost.reset();
        freshProcess();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return startBackend();
    }

    /** Starts a fresh backend stand-in on the address that the app's setting names (after a stop, the app runs on). */
    public static BackendServer startBackend() throws Exception {
        URI base = URI.create(app().getString(R.string.api_base_url));
        backend = BackendServer.start(base.getPort(), new File("stubs/backend"));
        return backend;
    }

    /**
     * Each test is a fresh start of the app, but Robolectric keeps one class loader for all of them: the app's
     * singletons that hold an earlier run's context, database, user or subscriptions start empty again.
     */
    private static void freshProcess() throws Exception {
        String[][] singletons = {
                {"com.hw.sourceworld.database.DBManager", "instance"},
                {"com.hw.sourceworld.lib.LibConfig", "mUserId"},
                {"com.hw.sourceworld.lib.LibConfig", "mUserInfo"},
                {"com.hw.sourceworld.reading.ReadConfig", "mInstance"},
                {"com.hw.sourceworld.reading.manager.ChapterManager", "instance"},
                {"com.hw.sourceworld.reading.manager.ChapterManager", "mDataQueue"},
                {"com.hw.sourceworld.reading.utils.SharedPreUtils", "sInstance"},
                {"com.hw.sourceworld.reading.manager.ReadSettingManager", "sInstance"},
                {"com.hw.sourceworld.reading.view.ui.ChapterBuyPageView", "mInstance"},
                {"com.hw.sourceworld.common.widgets.rxjava.RxBus", "sInstance"},
                {"com.hw.sourceworld.whole.AppManager", "instance"},
        };
        for (String[] singleton : singletons) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public static void stop() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest declares for this intent, and brings it to the resumed state. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalStateException("No activity in the manifest for " + intent);
        }
        Class<T> type = (Class<T>) Class.forName(info.activityInfo.name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the manifest declares MAIN/LAUNCHER. */
    public static <T extends Activity> T launchLauncher() throws ClassNotFoundException {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName()));
    }

    /** Lets the main looper, its clock and the app's background threads run until the condition holds. */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            long idle = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // the main thread's own work (first inflations, class loading on a busy machine) does not use up the wait
            end += Math.max(0, System.currentTimeMillis() - idle - 50);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper until the app asks for another activity, and returns that request. */
    public static Intent nextStartedActivity(long timeoutMillis) throws InterruptedException {
        final Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null, timeoutMillis);
        return next[0];
    }

    /** Calls the backend stand-in as this user (signed as the app signs), params as name/value pairs; returns its JSON. */
    public static String api(String path, String userId, String... params) throws IOException {
        StringBuilder url = new StringBuilder(app().getString(R.string.api_base_url)).append(path)
                .append("?user_id=").append(userId).append("&user_sign=").append(LibConfig.getMd5UserSignKey(userId));
        for (int i = 0; i < params.length; i += 2) {
            url.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        try (Scanner in = new Scanner(new URL(url.toString()).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * Opens the home screen's mine tab for the logged-in user, waits for the user's info, taps the view and returns
     * the intent the tab starts.
     */
    public static Intent fromMineTab(int viewId) throws Exception {
        LibConfig.setUserInfo(null);
        final Activity main = launch(new Intent("android.intent.action.sw_main"));
        main.findViewById(R.id.rb_mine).performClick();
        runUntil(() -> main.findViewById(R.id.tv_userid) != null
                && ((TextView) main.findViewById(R.id.tv_userid)).getText().toString().equals("源ID " + LibConfig.getUserId()), 5000);
        shadowOf(app()).clearNextStartedActivities();
        main.findViewById(viewId).performClick();
        return nextStartedActivity(2000);
    }

    /** The text of every TextView that is on the screen (shown, and not folded away or scrolled off), one per line. */
    public static String visibleText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), text);
            }
        }
    }
}
