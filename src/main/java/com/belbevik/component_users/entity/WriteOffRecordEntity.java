package com.belbevik.component_users.entity;

import java.util.ArrayList;

/**
 * A page of the seller's write-off records and how many there are in all.
 */
public class WriteOffRecordEntity {
    /**
     * total counts all records, while infos holds one page. infos stays null when the answer lacks
     * it.
     */
    private int total;
    private ArrayList<Info> infos;

    public int getTotal() {
        return total;
    }

    public ArrayList<Info> getInfos() {
        return infos;
    }

    /**
     * One written-off order.
     */
    public static class Info {
        public String title;
        public String code;
        public long time;
    }
}
