/*
 * Stand-in for LoadSir (com.kingja.loadsir), which no registry serves: the calls this app makes,
 * doing the real work. A Callback is one state a registered view can show instead of its content.
 */
package com.kingja.loadsir.callback;

import android.view.View;

public abstract class Callback {

    /** The layout of this state. */
    public abstract int onCreateView();

    /** Whether a tap on this state asks for a reload; a loading state says no. */
    public boolean reloadOnTap() {
        return true;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
