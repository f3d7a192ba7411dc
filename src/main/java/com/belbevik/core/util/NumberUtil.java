package com.belbevik.core.util;

import java.util.Locale;

/**
 * Numbers as the pages show them.
 */
public class NumberUtil {

    /**
     * Red packet money comes in cents; the pages show yuan, rounded to the cent: 1234 -> 12.34.
     */
    public static float formatRedPacketMoney(float cents) {
        // Rounds to whole cents first: 1234.6 -> 1235 -> 12.35.
        return Math.round(cents) / 100f;
    }

    /**
     * Counts as read aloud: 9999 -> "9999", 12345 -> "1.2万", 123456789 -> "1.2亿".
     */
    public static String formatNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        // One decimal, rounded: 56789 -> "5.7万". Negative counts stay plain digits.
        return num < 100000000 ? String.format(Locale.CHINA, "%.1f万", num / 10000f) : String.format(Locale.CHINA, "%.1f亿", num / 100000000f);
    }
}
