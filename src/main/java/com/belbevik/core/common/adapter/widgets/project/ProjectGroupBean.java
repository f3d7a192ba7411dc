/*
 * Data of one project-group row, filled by Gson from the news list's JSON. The flags, such as
 * show_banner and show_catename, and the colours stay strings as the server sends them.
 * projectInfo stays a raw JsonArray, so its items can be parsed later into whatever class the
 * reader needs.
 */
package com.belbevik.core.common.adapter.widgets.project;

import com.google.gson.JsonArray;
import com.belbevik.core.common.adapter.CommonNewsBean;

/**
 * A project group: a coloured block with a header, a banner and its own news items.
 */
public class ProjectGroupBean extends CommonNewsBean {
    private String bg_color;
    private String catename;
    private String catename_color;
    private String more_position;
    private String show_banner;
    private String show_catename;
    private Banner banner;
    private JsonArray projectInfo;

    public String getBg_color() {
        return bg_color;
    }

    public String getCatename() {
        return catename;
    }

    public String getCatename_color() {
        return catename_color;
    }

    public String getMore_position() {
        return more_position;
    }

    public String getShow_banner() {
        return show_banner;
    }

    public String getShow_catename() {
        return show_catename;
    }

    public Banner getBanner() {
        return banner;
    }

    public JsonArray getProjectInfo() {
        return projectInfo;
    }

    /**
     * The group's banner: its picture and, as for a news item, an opentype and a param that say
     * where a tap leads.
     */
    public static class Banner {
        private String img;
        private String opentype;
        private String param;

        public String getImg() {
            return img;
        }

        public String getOpentype() {
            return opentype;
        }

        public String getParam() {
            return param;
        }
    }
}
