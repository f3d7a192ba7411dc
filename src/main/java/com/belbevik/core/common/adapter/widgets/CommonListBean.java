package com.belbevik.core.common.adapter.widgets;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.belbevik.core.common.adapter.CommonNewsBean;

import java.util.ArrayList;

/**
 * A widget row holding a list of items of its own kind; show_title "0" hides their titles.
 */
public class CommonListBean extends CommonNewsBean {
    private String show_title;
    /**
     * This is kept as raw JSON because each widget converts it to its own item class.
     */
    private JsonArray items;

    public String getShow_title() {
        return show_title;
    }

    public <T> ArrayList<T> getItems(Class<T> type) {
        ArrayList<T> list = new ArrayList<>();
        // Missing items give an empty list.
        for (JsonElement item : items == null ? new JsonArray() : items) {
            // Fields absent from an item stay null or 0. Malformed items throw
            // JsonSyntaxException.
            list.add(new Gson().fromJson(item, type));
        }
        return list;
    }
}
