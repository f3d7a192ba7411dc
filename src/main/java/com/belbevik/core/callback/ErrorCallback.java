package com.belbevik.core.callback;

import com.belbevik.core.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Shown when a request failed; a tap reloads.
 */
public class ErrorCallback extends Callback {

    @Override
    public int onCreateView() {
        // This layout replaces the content after a failed request.
        return R.layout.core_layout_callback_error;
    }
}
