package com.belbevik.core.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes on a click only when the one before it is at least a second old.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting a second back lets the very first click through.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A dropped click does not restart the wait: clicks at 0, 600 and 1100 ms pass the first
        // and the last.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
