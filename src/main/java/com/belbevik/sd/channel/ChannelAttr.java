/*
 * Per-item record pairing a Channel with its kind (TITLE or CHANNEL), a PointF position and a
 * group index.
 */
package com.belbevik.sd.channel;

import android.graphics.PointF;

class ChannelAttr {


    /**
     * 是否为title
     */
    static final int TITLE = 1;
    /**
     * 是否为channel
     */
    static final int CHANNEL = 2;

    int type;

    Channel channel;

    PointF coordinate;

    int groupIndex;


}
