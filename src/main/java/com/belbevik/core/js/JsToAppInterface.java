/*
 * Takes JSON text posted from web page JavaScript, reads the first object of the array, checks its
 * "api" field, and hands it to the listener on the UI thread, except for READY_JS.
 */
package com.belbevik.core.js;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * 供JS将数据发送到App端
 */
public class JsToAppInterface {
    private static final String TAG = "JsToApp";

    private OnPostMessageListener listener;

    /**
     * WebView calls this on its own background thread, so the listener call is moved to the UI
     * thread.
     */
    @JavascriptInterface
    public void postMessage(String data) {
        Log.e(TAG, "postMessage==" + data);
        try {
            JsonArray datas = GsonUtils.fromJson(data, JsonArray.class);
            if (datas == null || datas.size() == 0) {
                return;
            }
            // A first element that is not an object throws, and the catch below ends the call.
            JsonObject jsonObject = datas.get(0).getAsJsonObject();
            if (!jsonObject.has("api") || !jsonObject.get("api").isJsonPrimitive()) {
                Log.e(TAG, "postMessage: api null");
                return;
            }

            if (!JsToAndroidRoute.READY_JS.equals(jsonObject.get("api").getAsString())) {
                ThreadUtils.runOnUiThread(() -> listener.postMessage(jsonObject));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnPostMessageListener(OnPostMessageListener listener) {
        this.listener = listener;
    }

    interface OnPostMessageListener {
        void postMessage(JsonObject jsonObject);
    }


}
