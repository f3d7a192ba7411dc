package com.belbevik.core.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

import com.belbevik.core.base.BaseApp;
import com.belbevik.core.net.ApiConstance;
import com.tencent.mmkv.MMKV;

/**
 * Small app-wide questions: the login state and the settings the server hands out.
 */
public class AppUtils {

    public static boolean isNotLogin() {
        // Logged in exactly when BaseApp holds a user entity.
        return BaseApp.getInstance().getUserEntity() == null;
    }

    /**
     * How snapshot pages open: 1 the detail page, any other value the live page (the default).
     */
    public static int getSnapShotType() {
        // 2 when no value was ever stored, which opens the live page.
        return MMKV.defaultMMKV().decodeInt("snapshot_type", 2);
    }

    /**
     * The organisation the app belongs to on the server.
     */
    public static String getOrgId() {
        return ApiConstance.ORG_ID;
    }

    /**
     * Shows the hint in its own text size (sp), smaller than what the user types.
     */
    public static void setHintTextSize(EditText editText, String hint, int size) {
        SpannableString text = new SpannableString(hint);
        // The true makes size density-independent pixels; the span covers the whole hint.
        text.setSpan(new AbsoluteSizeSpan(size, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(text);
    }
}
