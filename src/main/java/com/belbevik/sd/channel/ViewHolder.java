/*
 * Minimal base holder that keeps the item view in a package-private field, so classes in the
 * channel package can reach it.
 */
package com.belbevik.sd.channel;

import android.view.View;

public abstract class ViewHolder {


    View itemView;

    public ViewHolder(View itemView) {
        this.itemView = itemView;
    }

}
