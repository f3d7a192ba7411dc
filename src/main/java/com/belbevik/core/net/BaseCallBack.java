package com.belbevik.core.net;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Result of a request, on the main thread: the answer when the server says 200, else a message.
 */
public interface BaseCallBack<T> {
    /**
     * Called only for code 200; every other outcome goes to onFail.
     */
    void onSuccess(T data);

    /**
     * By default the message is shown to the user.
     */
    default void onFail(String msg) {
        ToastUtils.showShort(msg);
    }
}
