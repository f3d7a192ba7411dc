/*
 * Opens WebAty through AtyIntent's web type and checks its toolbar buttons and the JavaScript
 * bridge registered on its web view under the name app. open turns the Intent that AtyIntent
 * started into a fully set-up WebAty, so each test starts from a page that has already loaded its
 * URL. Bridge messages are JSON arrays of objects naming an api, with optional data and
 * callbackId. The second test first sends malformed ones and checks they leave no trace, then
 * sends the ones that act.
 */
package com.belbevik.news;

import android.content.Intent;

import com.belbevik.AppTest;
import com.belbevik.LostRoutes;
import com.belbevik.core.js.JsToAppInterface;
import com.belbevik.core.js.LoadingX5WebView;
import com.belbevik.core.util.AtyIntent;
import com.belbevik.news.compent.newsdetails.WebAty;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebAtyTest extends AppTest {
    private WebAty open(String url) {
        AtyIntent.to("web", url);
        // The start is recorded on the application shadow, and that Intent is then passed to
        // Robolectric.buildActivity.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WebAty.class, intent).setup().get();
    }

    @Test
    public void webTypeOpensThePageWithBackShareAndClose() {
        WebAty aty = open("https://example.org/a");
        // The same view is cast to android.webkit.WebView here and to LoadingX5WebView in the next
        // test.
        ShadowWebView web = shadowOf((android.webkit.WebView) aty.findViewById(R.id.web_view));
        assertEquals("https://example.org/a", web.getLastLoadedUrl());
        // With history reported as available, the back button must go back in the web view, which
        // is counted once.
        web.setCanGoBack(true);
        click(aty.findViewById(R.id.img_back));
        assertEquals(1, web.getGoBackInvocations());
        click(aty.findViewById(R.id.img_left));
        // img_left starts a chooser for sharing.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(aty).getNextStartedActivity().getAction());
        click(aty.findViewById(R.id.img_right));
        // img_right closes the page.
        assertTrue(aty.isFinishing());
    }

    @Test
    public void pageMessagesActAndMalformedOnesDoNothing() throws Exception {
        WebAty aty = open("https://example.org/b");
        ShadowWebView web = shadowOf((android.webkit.WebView) aty.findViewById(R.id.web_view));
        JsToAppInterface bridge = (JsToAppInterface) web.getJavascriptInterface("app");
        // Covers a wrong api, an empty array, an entry with no api, and text that is not JSON.
        for (String bad : new String[]{"[{\"api\":\"c2s_ready\"}]", "[]", "[{\"data\":1}]", "not json"}) {
            bridge.postMessage(bad);
        }
        ((LoadingX5WebView) aty.findViewById(R.id.web_view)).postMessage(GsonUtils.fromJson("{'api':'c2s_router','data':{'action':'x'}}", JsonObject.class));
        // The router message sent directly to the web view has no opentype. None of the five
        // messages starts a page, shows a toast or runs script.
        assertNull(shadowOf(aty).getNextStartedActivity());
        assertNull(toast());
        assertNull(web.getLastEvaluatedJavascript());
        bridge.postMessage("[{\"api\":\"c2s_showToast\",\"data\":{\"msg\":\"你好\"}}]");
        assertEquals("你好", toast());
        // c2s_router routes by data.opentype, so search records /search/SearchAty.
        bridge.postMessage("[{\"api\":\"c2s_router\",\"data\":{\"opentype\":\"search\",\"param\":\"q\"}}]");
        assertEquals("/search/SearchAty", LostRoutes.last().getPath());
        // c2s_authorize with nobody logged in opens the login page.
        bridge.postMessage("[{\"api\":\"c2s_authorize\"}]");
        assertEquals("com.belbevik.component_login.LoginAty", shadowOf(aty).getNextStartedActivity().getComponent().getClassName());
        logIn("13500000001");
        // c2s_getUserInfo answers by evaluating script that carries back the callbackId and the
        // logged-in phone number.
        bridge.postMessage("[{\"api\":\"c2s_getUserInfo\",\"callbackId\":\"7\"}]");
        assertTrue(web.getLastEvaluatedJavascript().contains("\"callbackId\":\"7\""));
        assertTrue(web.getLastEvaluatedJavascript().contains("\"phone\":\"13500000001\""));
        // Checked first so that the finish below can only come from c2s_goBack.
        assertFalse(aty.isFinishing());
        bridge.postMessage("[{\"api\":\"c2s_goBack\"}]");
        assertTrue(aty.isFinishing());
    }
}
