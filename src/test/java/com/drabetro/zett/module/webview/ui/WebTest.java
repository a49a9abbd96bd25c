/*
 * Starts BridgeWebViewActivity under Robolectric the way the app's callers do, and checks the URL
 * it loads and the answers its JavaScript bridge sends back. open builds a plain Activity as the
 * caller, lets the given start call fire an intent from it, and then builds the web screen from
 * that intent. Bridge calls invoke the send method of the object registered as ZettJsBridge
 * through reflection, and the app's answer is read from the last JavaScript the web view
 * evaluated. Before each test the app's settings are requested and the test waits until MMKV holds
 * them.
 */
package com.drabetro.zett.module.webview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drabetro.zett.R;
import com.drabetro.zett.deepLinking.DeepLinkingUtils;
import com.drabetro.zett.deepLinking.UIRouter;
import com.drabetro.zett.login.bean.Level;
import com.drabetro.zett.login.bean.LoginBean;
import com.drabetro.zett.login.bean.UserBean;
import com.drabetro.zett.testing.BackendRule;
import com.drabetro.zett.testing.Ui;
import com.drabetro.zett.utils.AppInfoUtil;
import com.drabetro.zett.utils.cache.CacheStore;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.function.Consumer;

/** Web pages in the app's web screen: the page loads, its bridge calls reach the app, QA and quiz pages open by their ids. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class WebTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void loadConfig() {
        CacheStore.initConfig(); // the backend's settings, as the app loads them at start
        // The settings arrive asynchronously, so the wait polls the config store until the key has
        // been written.
        Ui.waitFor("the settings", () -> MMKV.mmkvWithID("cache_id_config").decodeString("cache_key_config") != null);
    }

    /** Starts the web screen from a caller's screen, as the app's callers do. */
    private BridgeWebView open(Consumer<Activity> start) {
        // The caller is a bare Activity, and its shadow records the intent the start call fires
        // instead of launching anything.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Building the screen from the recorded intent gives it exactly the extras the start
        // method put there.
        BridgeWebViewActivity activity = Robolectric.buildActivity(BridgeWebViewActivity.class, intent).setup().get();
        return activity.findViewById(R.id.webView);
    }

    @Test
    public void aPageLoadsAndItsBridgeCallsReachTheApp() throws Exception {
        String page = backend.get().url() + "h5/page";
        BridgeWebView webView = open(caller -> BridgeWebViewActivity.start(caller, page, "Page", null, null));
        ShadowWebView web = shadowOf(webView);
        // A token query parameter is appended to the page, so only the part up to ?token= is
        // compared.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(page + "?token="));

        // the page's window.WebViewJavascriptBridge.callHandler('getAppVersion', {}, cb) goes through the JS interface
        Object bridge = web.getJavascriptInterface("ZettJsBridge");
        // The arguments to send are the handler name, the JSON data and the callback id, and
        // setAccessible lets the call go through even when the bridge's class is not public.
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, "getAppVersion", "{}", "cb_1");
        String version = AppInfoUtil.getVersionName(webView.getContext());
        // The answer arrives as JavaScript that calls _respond with the callback id. The test
        // waits for that text and then looks for the version name in the same script.
        Ui.waitFor("the app's answer", () -> String.valueOf(web.getLastEvaluatedJavascript()).contains("_respond(\"cb_1\""));
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().contains(version));
    }

    @Test
    public void onlyTheAppsOwnPageGetsTheToken() throws Exception {
        backend.logIn("reader");
        // The token is read back from CacheStore, so the checks use the value the app holds.
        String token = CacheStore.getToken();
        ShadowWebView outside = shadowOf(open(caller -> BridgeWebViewActivity.start(caller, "https://elsewhere.example/page", "Page", null, null)));
        call(outside, "getToken", "cb_1");
        // Idling runs any answer the bridge has posted, and only then does the test check that
        // neither the URL nor the evaluated script contains the token.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(outside.getLastLoadedUrl(), outside.getLastLoadedUrl().contains(token));
        assertFalse(String.valueOf(outside.getLastEvaluatedJavascript()).contains(token));

        ShadowWebView own = shadowOf(open(caller -> BridgeWebViewActivity.start(caller, backend.get().url() + "h5/page", "Page", null, null)));
        call(own, "getToken", "cb_1");
        Ui.waitFor("the token", () -> String.valueOf(own.getLastEvaluatedJavascript()).contains(token));
        // No @After clears the user in this class, so the test does it here. This line is not
        // reached when an assertion above fails.
        CacheStore.clearUserInfo();
    }

    /** The page's window.WebViewJavascriptBridge.callHandler(handler, {}, cb) as it reaches the JS interface. */
    private static void call(ShadowWebView web, String handler, String callbackId) throws Exception {
        // Does the same reflective call as the first test, and any handler name and callback id
        // can be passed.
        Object bridge = web.getJavascriptInterface("ZettJsBridge");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, handler, "{}", callbackId);
    }

    @Test
    public void aPageSharedWithoutAnIdOffersNoReport() throws Exception {
        BridgeWebView webView = open(caller -> BridgeWebViewActivity.start(caller, backend.get().url() + "h5/page", "Page", null, null));
        // This page was started with a null id, so the share sheet it opens has no id to act on.
        call(shadowOf(webView), "shareLink", "cb_1");
        Ui.waitFor("the share sheet", () -> ShadowDialog.getLatestDialog() != null);
        View actions = ShadowDialog.getLatestDialog().findViewById(R.id.rv_self);
        // The more entry confirms the sheet has been laid out, so the absence of the report entry
        // that follows is meaningful.
        Ui.waitFor("the laid-out sheet", () -> Ui.shows(actions, webView.getContext().getString(R.string.share_self_more)));
        // a report sends the id as a number, so a share without one has nothing to report
        assertFalse(Ui.shows(actions, webView.getContext().getString(R.string.share_self_report)));
    }

    @Test
    public void aQaPageOpensForItsId() {
        // With url_qa_detail the screen builds the page from the id: 401 with no type gives
        // h5/qa/401?type=0 on the backend's URL.
        BridgeWebView webView = open(caller -> BridgeWebViewActivity.start(caller, "url_qa_detail", null, "401", null));
        ShadowWebView web = shadowOf(webView);
        Ui.waitFor("the question's page", () -> web.getLastLoadedUrl() != null);
        assertEquals(backend.get().url() + "h5/qa/401?type=0", web.getLastLoadedUrl());

        // With type 1, the expected URL nests session 411 under question 401, even though only 411
        // is passed in.
        ShadowWebView session = shadowOf(open(caller -> BridgeWebViewActivity.start(caller, "url_qa_detail", null, "411", "1")));
        Ui.waitFor("the session's page", () -> session.getLastLoadedUrl() != null);
        assertEquals(backend.get().url() + "h5/qa/401/session/411?type=1", session.getLastLoadedUrl());
    }

    @Test
    public void aQuizLinkOpensTheQuizPageForItsId() {
        // quiz links open for a logged-in user
        CacheStore.saveUserInfo(new LoginBean("t", new UserBean("", "", "", "", new Level("", 1, ""), "u", "", 0, "u")));
        // The quiz link goes through DeepLinkingUtils from the caller, and its intent opens the
        // web screen at h5/quiz/501.
        ShadowWebView web = shadowOf(open(caller -> DeepLinkingUtils.showDeepLinking(caller, UIRouter.UISCHEME + "://quiz/501")));
        Ui.waitFor("the quiz's page", () -> web.getLastLoadedUrl() != null);
        assertEquals(backend.get().url() + "h5/quiz/501?type=0", web.getLastLoadedUrl());
        // This class has no @After, so the cached user is removed here.
        CacheStore.clearUserInfo();
    }
}
