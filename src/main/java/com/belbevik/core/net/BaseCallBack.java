package com.belbevik.core.net;

/**
 * Result of a request, on the main thread: the answer when the server says 200, else a message.
 */
public interface BaseCallBack<T> {
    void onSuccess(T data);

    void onFail(String msg);
}
