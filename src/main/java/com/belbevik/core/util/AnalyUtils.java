package com.belbevik.core.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.belbevik.core.common.adapter.CommonNewsBean;
import com.belbevik.core.common.adapter.widgets.CommonListBean;
import com.belbevik.core.common.adapter.widgets.news.NewsBean;
import com.belbevik.core.common.adapter.widgets.project.ProjectGroupBean;

import java.util.ArrayList;

/**
 * Reads the server's news lists.
 */
public class AnalyUtils {

    /**
     * Adds the items of {"infos": [...]} to list, each as the bean of its item_type; a text that
     * is not such an object adds nothing.
     */
    public static void analysisList(String json, ArrayList<CommonNewsBean> list) {
        // Text that is not JSON at all throws here; only a non-object or a missing infos returns
        // quietly.
        JsonElement root = JsonParser.parseString(json);
        if (!root.isJsonObject() || !root.getAsJsonObject().has("infos")) {
            return;
        }
        Gson gson = new Gson();
        for (JsonElement info : root.getAsJsonObject().getAsJsonArray("infos")) {
            // Each item is read once as the base bean only to learn item_type, then again as its
            // own bean: 9 CommonListBean, 21 ProjectGroupBean, anything else NewsBean.
            int type = gson.fromJson(info, CommonNewsBean.class).getItem_type();
            list.add(gson.fromJson(info, type == 9 ? CommonListBean.class : type == 21 ? ProjectGroupBean.class : NewsBean.class));
        }
    }
}
