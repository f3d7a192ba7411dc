package com.belbevik.core.common.adapter;

/**
 * One item of a news list. item_type picks how it shows: 1 (or none) article, 2 video article, 9 zuishipin
 * row, 21 project group; opentype and param say where a tap leads (AtyIntent).
 */
public class CommonNewsBean {
    /**
     * Gson uses the no-arg constructor, so 1 stays when the JSON has no item_type. Fields map by
     * name, so renaming one breaks parsing.
     */
    private int item_type = 1;
    private String title;
    private String opentype;
    private String param;
    private String more;

    public int getItem_type() {
        return item_type;
    }

    public String getTitle() {
        return title;
    }

    public String getOpentype() {
        return opentype;
    }

    public String getParam() {
        return param;
    }

    public String getMore() {
        return more;
    }
}
