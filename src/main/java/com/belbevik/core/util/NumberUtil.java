package com.belbevik.core.util;

/**
 * Numbers as the pages show them.
 */
public class NumberUtil {

    /**
     * Red packet money comes in cents; the pages show yuan, rounded to the cent: 1234 -> 12.34.
     */
    public static float formatRedPacketMoney(float cents) {
        return Math.round(cents) / 100f;
    }
}
