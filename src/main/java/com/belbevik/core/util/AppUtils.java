package com.belbevik.core.util;

import com.belbevik.core.base.BaseApp;
import com.tencent.mmkv.MMKV;

/**
 * Small app-wide questions: the login state and the settings the server hands out.
 */
public class AppUtils {

    public static boolean isNotLogin() {
        return BaseApp.getInstance().getUserEntity() == null;
    }

    /**
     * How snapshot pages open: 1 the detail page, any other value the live page (the default).
     */
    public static int getSnapShotType() {
        return MMKV.defaultMMKV().decodeInt("snapshot_type", 2);
    }
}
