package com.belbevik.sd.channel;

/**
 * A channel of the channel editor; a fixed channel always stays where it is.
 */
public class Channel {
    private final String channelName;
    /**
     * Fixed channels never move between groups and get their own style in ChannelView.
     */
    private final boolean fixed;

    public Channel(String channelName, boolean fixed) {
        this.channelName = channelName;
        this.fixed = fixed;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isFixed() {
        return fixed;
    }
}
