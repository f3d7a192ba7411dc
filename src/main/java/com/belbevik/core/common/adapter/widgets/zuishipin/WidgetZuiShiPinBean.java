package com.belbevik.core.common.adapter.widgets.zuishipin;

import com.belbevik.core.common.adapter.CommonNewsBean;

/**
 * One video of the zuishipin row; type "live" with livestate 1 coming, 2 live, 3 ended, 4 replay.
 */
public class WidgetZuiShiPinBean extends CommonNewsBean {
    private String poster;
    private String short_title;
    /**
     * pv and livestate are 0 when missing, which is none of the live states 1 to 4.
     */
    private int pv;
    /**
     * This is compared as a string, e.g. "live".
     */
    private String type;
    private int livestate;

    public String getPoster() {
        return poster;
    }

    public String getShort_title() {
        return short_title;
    }

    public int getPv() {
        return pv;
    }

    public String getType() {
        return type;
    }

    public int getLivestate() {
        return livestate;
    }
}
