/*
 * Data of one think-tank card; besides the shared news fields it carries a subtitle, a description
 * and a button text.
 */
package com.belbevik.core.common.adapter.widgets.thinktank;

import com.belbevik.core.common.adapter.CommonNewsBean;

/**
 * A think-tank card.
 */
public class WidgetThanktinkBean extends CommonNewsBean {
    private String sub_title;
    private String desc;
    private String btn_text;

    public String getSub_title() {
        return sub_title;
    }

    public String getDesc() {
        return desc;
    }

    public String getBtn_text() {
        return btn_text;
    }
}
