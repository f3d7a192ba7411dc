/*
 * Stand-in for LoadSir (com.kingja.loadsir), which no registry serves: the calls this app makes,
 * doing the real work. register() puts a view under the care of a LoadService.
 */
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /**
     * Takes a View only, while LoadSir's register takes any target object.
     */
    public LoadService register(View target, Callback.OnReloadListener listener) {
        return new LoadService(target, listener);
    }
}
