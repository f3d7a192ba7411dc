package com.belbevik.core.bigdata;

import android.content.Context;

/**
 * Entry of the data collection: it starts only after the user has accepted the agreement.
 */
public class BigDataUtils {
    private static Context context;

    public static void init(Context context) {
        // Keeping the application context avoids holding an activity. isInit stays true from the
        // first call on.
        BigDataUtils.context = context.getApplicationContext();
    }

    public static boolean isInit() {
        return context != null;
    }
}
