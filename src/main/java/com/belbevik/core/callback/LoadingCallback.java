package com.belbevik.core.callback;

import com.belbevik.core.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Shown while a request is on its way.
 */
public class LoadingCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.core_layout_callback_loading;
    }

    @Override
    public boolean reloadOnTap() {
        // A tap does nothing while loading, so it can't start a second request.
        return false;
    }
}
