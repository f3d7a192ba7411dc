/*
 * A WebView with an 8-pixel progress bar laid over its top edge and a bridge object registered as
 * "app". The bar appears when a page starts, follows the loading percentage and disappears at 100,
 * or earlier when the page calls the hide-loading api. postMessage dispatches each call from the
 * bridge by its "api" name to a toast, a page opening, the login page, the user-info answer, back
 * navigation or sharing; it ignores any name it does not know.
 */
package com.belbevik.core.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.net.ApiConstance;
import com.belbevik.core.util.AppUtils;
import com.belbevik.core.util.AtyIntent;

/**
 * The app's web view, on Android's WebView: a progress bar shows while a page loads, and the page
 * talks to the app through JsToAppInterface (window.app.postMessage). A call is
 * [{"api": "c2s_...", "data": {...}, "callbackId": "..."}]; answers go to the page's s2c_request.
 */
public class LoadingX5WebView extends WebView implements JsToAppInterface.OnPostMessageListener {
    private final ProgressBar progress;

    public LoadingX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // WebView places its children by absolute position: this bar is full width and 8 px tall,
        // at x 0 and y 0.
        addView(progress, new LayoutParams(LayoutParams.MATCH_PARENT, 8, 0, 0));
        JsToAppInterface bridge = new JsToAppInterface();
        bridge.setOnPostMessageListener(this);
        addJavascriptInterface(bridge, "app");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progress.setVisibility(View.VISIBLE);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The hosting activity's title follows the page's title.
                ActivityUtils.getActivityByContext(getContext()).setTitle(title);
            }
        });
    }

    @Override
    public void postMessage(JsonObject call) {
        // A missing or non-object "data" becomes an empty object, so the has() checks below fail
        // quietly instead of throwing.
        JsonObject data = call.has("data") && call.get("data").isJsonObject() ? call.getAsJsonObject("data") : new JsonObject();
        switch (call.get("api").getAsString()) {
            case JsToAndroidRoute.SHOWTOAST_JS:
                ToastUtils.showShort(data.has("msg") ? data.get("msg").getAsString() : "");
                break;
            case JsToAndroidRoute.ROUTER_JS:
                if (data.has("action")) {
                    String path = JsToAndroidRoute.getActionPath(data.get("action").getAsString());
                    // An action the app doesn't know has no path and opens nothing.
                    if (!path.isEmpty()) {
                        // The path's first character is dropped before it is joined to API_CORE,
                        // which already ends in "/".
                        AtyIntent.to("web", ApiConstance.API_CORE + path.substring(1));
                    }
                } else {
                    // Without an action, the whole data object goes to AtyIntent.jumpTo as a JSON
                    // string.
                    AtyIntent.jumpTo(data.toString());
                }
                break;
            case JsToAndroidRoute.OPENLINK_JS:
                AtyIntent.to("web", data.get("url").getAsString());
                break;
            case JsToAndroidRoute.AUTHORIZE_JS:
            case JsToAndroidRoute.AUTHORIZE_JS_OLD:
                if (AppUtils.isNotLogin()) {
                    AtyIntent.to("login");
                    break;
                }
                // A logged-in user is answered as c2s_getUserInfo is.
            case JsToAndroidRoute.GETUSERINFO_JS:
                // The answer echoes the call's api and callbackId so the page can match it, as in
                // {"api":"c2s_getUserInfo","callbackId":"3","data":{...}}; when nobody is logged
                // in, data is JSON null.
                JsonObject answer = new JsonObject();
                answer.addProperty("api", call.get("api").getAsString());
                answer.add("callbackId", call.get("callbackId"));
                answer.add("data", GsonUtils.getGson().toJsonTree(BaseApp.getInstance().getUserEntity()));
                // The "window.f && f(...)" form calls the answer function only if the page has
                // defined it, so a page without it gets no script error.
                evaluateJavascript("window." + JsToAndroidRoute.REQUEST_ANDROID + " && " + JsToAndroidRoute.REQUEST_ANDROID + "(" + answer + ")", null);
                break;
            case JsToAndroidRoute.HIDELOADING_JS:
                progress.setVisibility(View.GONE);
                break;
            case JsToAndroidRoute.C2S_BACK_JS:
            case JsToAndroidRoute.C2S_GO_BACK_JS:
                goBackOrClose();
                break;
            case JsToAndroidRoute.SHARE_JS:
                share();
                break;
        }
    }

    /** Steps back in the page's history, or closes the page at its start. */
    public void goBackOrClose() {
        // Back steps through the pages reached inside this view; from the first page, the whole
        // activity finishes.
        if (canGoBack()) {
            goBack();
        } else {
            ActivityUtils.getActivityByContext(getContext()).finish();
        }
    }

    /** Offers the page's title and address through Android's share sheet. */
    public void share() {
        // The shared text is the title, a space and the address, so title "Weather" and address U
        // give "Weather U".
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getTitle() + " " + getUrl());
        Activity activity = ActivityUtils.getActivityByContext(getContext());
        activity.startActivity(Intent.createChooser(send, "分享到"));
    }
}
