package com.lcodecore.tkrefreshlayout;

/**
 * Stand-in for TwinklingRefreshLayout's OnAnimEndListener (library not served by any registry):
 * a header calls it when its finish animation is over, so the layout can close the header.
 */
public interface OnAnimEndListener {
    void onAnimEnd();
}
