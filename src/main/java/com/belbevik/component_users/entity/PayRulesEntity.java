package com.belbevik.component_users.entity;

/**
 * The cash-out rule the server hands out: least and max money in cents, and the time window
 * (seconds) in which cash-out is open.
 */
public class PayRulesEntity {
    private float least;
    private float max;
    /**
     * Gson fills the fields by name, so they must keep the server's key names.
     */
    private long start_time;
    private long end_time;

    public float getLeast() {
        return least;
    }

    public float getMax() {
        return max;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }
}
