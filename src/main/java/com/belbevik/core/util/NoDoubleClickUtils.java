package com.belbevik.core.util;

import android.os.SystemClock;

/**
 * Tells a click that follows the one before it within a second, across the whole app.
 */
public class NoDoubleClickUtils {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Tests set this back to -1000 before each run.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    public static synchronized boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean doubleClick = now - lastClickTime < MIN_CLICK_DELAY_TIME;
        // Updated even on a double click, so taps kept under a second apart all count as double.
        lastClickTime = now;
        return doubleClick;
    }
}
