/*
 * Exercises the eh.* script bridge through the app's web screen under Robolectric. A test opens a
 * page with open, sends a bridge call with call, and reads the answer back from the script the
 * WebView last loaded, matching it by response id. One test follows a page from hidden to shown
 * through its transition calls and error codes. Another has a whitelisted page take its prefetched
 * API response once, and a third destroys a screen mid-fade.
 */
package com.sankuai.ehcore.bridge.knb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.phoenix.construction.knb.KNBWebViewActivity;
import com.sankuai.ehcore.module.core.EHPage;
import com.sankuai.ehcore.module.core.EhCoreManager;
import com.sankuai.meituan.android.knb.KNBWebCompat;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import standin.BackendServer;

/**
 * The enhanced page's bridge (eh.*), registered as the app starts, on a page of the app's web
 * screen: an ehwebview=1 link or a whitelisted URL opens as an EH page whose cover the page's
 * script takes away, and whose prefetched API it takes once.
 */
@RunWith(RobolectricTestRunner.class)
public class EhJsHandlersTest {
    /**
     * Only the prefetch test starts this server; the other tests leave it null, and stopBackend
     * allows that.
     */
    private BackendServer backend;

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
    }

    private static KNBWebCompat open(String url) {
        Application app = RuntimeEnvironment.getApplication();
        // buildWebIntent makes the web intent for the URL, and setClass pins it to
        // KNBWebViewActivity so Robolectric can build that screen directly.
        KNBWebViewActivity activity = Robolectric.buildActivity(KNBWebViewActivity.class,
                UriRouter.buildWebIntent(url, "0").setClass(app, KNBWebViewActivity.class)).setup().get();
        return activity.webFragment.knbWebCompat;
    }

    /** The bridge message that the page's script got last, unescaped. */
    private static JSONObject lastMessage(WebView webView) throws Exception {
        // The shadow WebView records each script it is asked to run as its last loaded URL, and
        // the bridge answers through such a script.
        String script = shadowOf(webView).getLastLoadedUrl();
        // The message is the text between the first (' and the last '). Its escaped double quotes,
        // single quotes and backslashes are turned back into plain ones before it is parsed.
        return new JSONObject(script.substring(script.indexOf("('") + 2, script.lastIndexOf("')"))
                .replace("\\\"", "\"").replace("\\'", "'").replace("\\\\", "\\"));
    }

    /**
     * This counter is shared by every test in the class, so each call gets an id not used before.
     */
    private static int calls;

    /** The page's answer to this call, or null when the call got none. */
    private static JSONObject call(KNBWebCompat page, String method, String args) throws Exception {
        // Ids run c1, c2 and so on, and a fresh id keeps an older answer from being taken for this
        // call's.
        String id = "c" + ++calls;
        JsHandlerFactory.callJsHandler(page, method, args, id);
        JSONObject message = lastMessage(page.getWebView());
        // When the last message answers another id, the handler did not answer synchronously, and
        // null is returned.
        return id.equals(message.getString("responseId")) ? message.getJSONObject("responseData") : null;
    }

    @Test
    public void thePageShowsItsSkeletonThenItselfAndEndsItsTransitionOnce() throws Exception {
        // ehwebview=1 in the link makes the screen open the page as an EH page, which starts
        // hidden.
        KNBWebCompat page = open("https://m.example/detail?ehwebview=1&id=3");
        EHPage ehPage = EhCoreManager.getPageByActivity(page.getActivity());
        assertFalse(ehPage.isShown());

        // Before any skeleton call, getInfo reports no skeleton and block none.
        JSONObject info = call(page, "eh.getInfo", "{}");
        assertEquals("EH/7.7.0", info.getString("ehVersion"));
        assertFalse(info.getBoolean("showSkeleton"));
        assertEquals("none", info.getString("block"));

        // The skeleton's url argument becomes the skeletonKey that getInfo reports afterwards.
        call(page, "eh.showSkeleton", "{\"url\":\"detail-skeleton\"}");
        info = call(page, "eh.getInfo", "{}");
        assertTrue(info.getBoolean("showSkeleton"));
        assertEquals("detail-skeleton", info.getString("skeletonKey"));

        assertEquals("success", call(page, "eh.show", "{}").getString("status"));
        assertTrue(ehPage.isShown());
        assertEquals("success", call(page, "eh.trans", "{\"step\":2}").getString("status"));
        assertEquals("success", call(page, "eh.transComplete", "{\"useAnimation\":false}").getString("status"));
        // A second transComplete is refused with 30004, and a trans step after completion is
        // refused with 30003.
        assertEquals(30004, call(page, "eh.transComplete", "{}").getInt("errorCode"));
        assertEquals(30003, call(page, "eh.trans", "{\"step\":3}").getInt("errorCode"));
        // eh.open refuses this router link with 30001.
        assertEquals(30001, call(page, "eh.open", "{\"url\":\"iaphx://router.example/web\"}").getInt("errorCode"));

        // Logs are cleared first, so only the report made by this call can satisfy the check.
        ShadowLog.clear();
        call(page, "eh.report", "{\"event\":\"page.ready\",\"cost\":12}");
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Babel")) {
            // The report counts only if a Babel log line starts with eh_report and carries both
            // the event name and jsBridge.
            reported |= item.msg.startsWith("eh_report") && item.msg.contains("page.ready") && item.msg.contains("jsBridge");
        }
        assertTrue(reported);
    }

    @Test
    public void aWhitelistedPageTakesItsPrefetchedApiOnceAndOnlyForItsUrl() throws Exception {
        backend = BackendServer.start();
        String api = backend.url() + "/cprod/api/v1/meta/consts/all";
        // The Java literal holds four backslashes, so the JSON holds two and the parsed pattern
        // escapes the dot once, as the pattern check below expects. The prefetch entry points at
        // the local server's API.
        Horn.saveHornConfig("eh_config", "{\"whitelist\":[{\"url\":\"https://m\\\\.example/list/.*\",\"prefetch\":{\"url\":\"" + api + "\"}}]}");
        KNBWebCompat page = open("https://m.example/list/7?from=home");
        WebView webView = page.getWebView();
        // The shadow WebView loads nothing, so the page-finished callback is invoked by hand for
        // the opened URL.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://m.example/list/7?from=home");

        assertEquals("https://m\\.example/list/.*", call(page, "eh.getInfo", "{}").getString("pattern"));
        // Any URL other than the whitelisted prefetch URL is refused with 30010.
        assertEquals(30010, call(page, "eh.prefetchApi", "{\"url\":\"https://m.example/other\"}").getInt("errorCode"));
        // This call is sent with the fixed id 2, which no c-prefixed call id can equal, because
        // the answer comes later from the network and call would not see it.
        JsHandlerFactory.callJsHandler(page, "eh.prefetchApi", "{\"url\":\"" + api + "\"}", "2");
        // Polls up to 500 times at 50 ms each, about 25 seconds, idling the main looper so the
        // posted answer can reach the WebView.
        for (int i = 0; i < 500 && !"2".equals(lastMessage(webView).getString("responseId")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JSONObject answer = lastMessage(webView);
        assertEquals("2", answer.getString("responseId"));
        assertEquals(0, answer.getJSONObject("responseData").getInt("status"));
        assertFalse(answer.getJSONObject("responseData").isNull("data"));
        assertTrue(backend.requests().toString(), backend.requests().toString().contains("/cprod/api/v1/meta/consts/all"));
        // The prefetched response is handed out once, so asking again gives already consumed.
        assertEquals("already consumed", call(page, "eh.prefetchApi", "{\"url\":\"" + api + "\"}").getString("errorMsg"));
    }

    /** A screen closed while its page's cover fades: the next EH page opens and the fade ends quietly. */
    @Test
    public void aPageClosedWhileItsCoverFadesEndsQuietly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<KNBWebViewActivity> screen = Robolectric.buildActivity(KNBWebViewActivity.class,
                UriRouter.buildWebIntent("https://m.example/detail?ehwebview=1&id=4", "0").setClass(app, KNBWebViewActivity.class)).setup();
        assertEquals("success", call(screen.get().webFragment.knbWebCompat, "eh.show", "{}").getString("status"));
        // The first screen is destroyed right after eh.show, while its cover is still fading out.
        screen.pause().stop().destroy();
        KNBWebCompat next = open("https://m.example/detail?ehwebview=1&id=5");
        // Running a second of queued main-looper work lets the closed page's fade finish, and it
        // must not show the new page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(EhCoreManager.getPageByActivity(next.getActivity()).isShown());
    }
}
