package com.belbevik.core.callback;

import com.belbevik.core.R;
import com.kingja.loadsir.callback.Callback;

/**
 * Shown when a list has nothing to show; a tap reloads.
 */
public class EmptyCallback extends Callback {

    @Override
    public int onCreateView() {
        // This layout replaces the content while the list is empty.
        return R.layout.core_layout_common_empty;
    }
}
