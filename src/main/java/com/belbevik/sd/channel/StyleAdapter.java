/*
 * Contract for styling channel item holders in fixed, focused, normal and edit states. It also
 * creates a holder for a given type string and supplies the channel data, grouped under string
 * keys.
 */
package com.belbevik.sd.channel;

import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.List;

public interface StyleAdapter<VH extends ViewHolder> {

    /**
     * 固定按钮的样式
     */
    void setFixedStyle(VH holder);

    /**
     * 焦点按钮的样式
     */
    void setFocusedStyle(VH holder);

    /**
     * 默认的样式
     */
    void setNormalStyle(VH holder);

    /**
     * 编辑按钮的样式
     */
    void setEditStyle(VH holder);


    /**
     * 创建 viewHolder
     */
    VH createStyleView(ViewGroup parent, String type);

    /**
     * A LinkedHashMap keeps its groups in insertion order when iterated.
     */
    LinkedHashMap<String, List<Channel>> getChannelData();

}
