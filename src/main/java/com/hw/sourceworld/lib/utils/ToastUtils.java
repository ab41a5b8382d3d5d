/*
 * Shows Android toasts using the context from LibConfig.getContext(), so callers need no Context
 * of their own. The showShort and showLong methods build a new Toast on every call. showToast and
 * showCustomLocation share one cached Toast and only change its text when reusing it.
 * showToastOnUi runs showToast on an activity's UI thread.
 */
package com.hw.sourceworld.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.hw.sourceworld.lib.LibConfig;

public class ToastUtils {

    private ToastUtils() {
    }

    private static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();
    }

    private static void show(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void showShort(int resId) {
        Toast.makeText(LibConfig.getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(String msg) {
        Toast.makeText(LibConfig.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(int resId) {
        Toast.makeText(LibConfig.getContext(), resId, Toast.LENGTH_LONG).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(LibConfig.getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /*
    解决Toast 重复显示
     */
    private static Toast mToast = null;

    /**
     * The first call creates the shared toast with short duration. Later calls only change its
     * text and show the same object again, so rapid calls reuse one Toast instead of building a
     * new one each time.
     */
    public static void showToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(LibConfig.getContext(), text,
                    Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }

    public static void showToastOnUi(Activity context, final String text) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast(text);
            }
        });
    }

    public static void showCustomLocation(String text) {
        int yLo = ScreenUtils.getScreenHeight(LibConfig.getContext());
        if (mToast == null) {
            mToast = Toast.makeText(LibConfig.getContext(), text,
                    Toast.LENGTH_SHORT);
            // Gravity is set only when this call creates the toast. On a 1920-pixel-high screen it
            // sits 480 pixels below the top. A toast first created by showToast keeps its default
            // position here.
            mToast.setGravity(Gravity.TOP, 0, yLo / 4);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }
}
