/*
 * Stand-in for TalkingData's analytics SDK (com.tendcloud.tenddata), which no registry serves.
 * It sends nothing; it keeps what the app told it, so the app's behaviour can be checked.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON = true;
    public static Context context;
    public static boolean reportUncaughtExceptions;

    public static void init(Context context) {
        TCAgent.context = context;
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }
}
