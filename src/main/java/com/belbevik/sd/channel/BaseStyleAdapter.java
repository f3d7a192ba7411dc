/*
 * Abstract StyleAdapter with empty bodies for the four style callbacks. Subclasses override only
 * the states they style and must still supply createStyleView and getChannelData.
 */
package com.belbevik.sd.channel;

public abstract class BaseStyleAdapter<VH extends ViewHolder> implements StyleAdapter<VH> {


    @Override
    public void setFixedStyle(VH holder) {

    }

    @Override
    public void setFocusedStyle(VH holder) {

    }

    @Override
    public void setNormalStyle(VH holder) {

    }

    @Override
    public void setEditStyle(VH holder) {

    }
}
