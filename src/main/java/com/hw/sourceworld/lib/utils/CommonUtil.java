/*
 * Static helpers for checking whether a package is installed, validating mobile numbers, reading
 * the app version name, colouring part of a text and hiding the soft keyboard.
 */
package com.hw.sourceworld.lib.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 通用工具
 */
public class CommonUtil {

    private CommonUtil() {
    }

    /**
     * 是否安装了某应用
     */
    public static boolean isPkgInstalled(Context context, String pkgName) {
        try {
            // Finding any package info means the app is installed; a missing package throws
            // NameNotFoundException instead.
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 手机号校验
     */
    public static boolean mobValidation(String mobile) {
        return RegularUtil.isMobile(mobile);
    }

    /**
     * 当前版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null when the app's own package cannot be found.
            return "";
        }
    }

    /**
     * text 中 [start, end) 着色
     */
    public static CharSequence getColorText(int color, String text, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        // start and end are character offsets, with end exclusive: start 2 and end 5 colour the
        // third to fifth characters. EXCLUSIVE_EXCLUSIVE leaves text later inserted at either edge
        // uncoloured.
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * 关闭软键盘
     */
    public static void closeKeybord(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the edit text's window token, so the keyboard is hidden only while that view is
        // attached to a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
