package com.hw.sourceworld.lib.utils;

import android.content.Context;

/**
 * dp 与 px 转换
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Rounds to the nearest pixel; negative values round symmetrically.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
