package com.belbevik.core.bigdata;

import com.tencent.mmkv.MMKV;

/**
 * Binds the user message that the data collection reports with, once the collection has started.
 */
public class BigDataCoreUtil {
    static final String KEY_USER_MESSAGE = "bigdata_user_message";

    public static void bindUserMessage(String message) {
        // Before BigDataUtils.init the message is dropped, not kept for later.
        if (BigDataUtils.isInit()) {
            MMKV.defaultMMKV().encode(KEY_USER_MESSAGE, message);
        }
    }
}
