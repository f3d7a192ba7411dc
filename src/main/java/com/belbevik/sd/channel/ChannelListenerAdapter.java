/*
 * Abstract OnChannelListener2 with empty bodies for edit start, edit finish with the selected
 * channels, and item clicks in edit and normal states. Subclasses override only the events they
 * handle.
 */
package com.belbevik.sd.channel;

import java.util.List;

public abstract class ChannelListenerAdapter implements ChannelView.OnChannelListener2 {

    @Override
    public void channelEditStart() {

    }

    @Override
    public void channelEditFinish(List<Channel> selectedChannelList) {

    }

    @Override
    public void channelEditStateItemClick(int position, Channel channel) {

    }

    @Override
    public void channelItemClick(int position, Channel channel) {

    }
}
