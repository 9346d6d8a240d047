package com.meituan.phoenix.construction.knb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dianping.titans.js.JsHandlerFactory;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.screenshare.ScreenShareHelper;
import com.sankuai.meituan.android.knb.KNBWebCompat;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app's web link opens the web screen on its page; the page's request handler answers it. */
@RunWith(RobolectricTestRunner.class)
public class KNBWebViewActivityTest {

    /** The answer that the page's script got last: the container's bridge message, unescaped. */
    static JSONObject lastAnswer(WebView webView) throws Exception {
        // The shadow records javascript: loads too, so after a handler answers, the last loaded
        // URL is its callback script.
        String script = shadowOf(webView).getLastLoadedUrl();
        // Takes the text between the first (' and the last '). For x('{\"responseId\":\"7\"}')
        // this yields {\"responseId\":\"7\"}, and the replaces turn it into {"responseId":"7"}.
        // The replaces undo escaped double quotes, then single quotes, then backslashes.
        String message = script.substring(script.indexOf("('") + 2, script.lastIndexOf("')"))
                .replace("\\\"", "\"").replace("\\'", "'").replace("\\\\", "\\");
        return new JSONObject(message);
    }

    @Test
    public void theWebLinkShowsThePageWithoutTitleBarAndTheRequestHandlerAnswersIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With "1" as the second argument the page's title bar host is expected to be hidden. The
        // other tests pass "0".
        Intent link = UriRouter.buildWebIntent("https://m.example/page?a=1", "1");
        // Resolving through the package manager checks that the manifest maps this intent to
        // KNBWebViewActivity, instead of the test naming the class itself.
        String screen = app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(KNBWebViewActivity.class.getName(), screen);

        KNBWebViewActivity activity = Robolectric.buildActivity(KNBWebViewActivity.class, link.setClassName(app, screen)).setup().get();
        WebView webView = activity.webFragment.knbWebCompat.getWebView();
        assertEquals("https://m.example/page?a=1", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.webFragment.knbWebCompat.getTitleBarHost().getVisibility());

        // Calls phx.request directly with callback id 7. The reply must echo 7 as responseId and
        // carry the requested url in responseData.
        JsHandlerFactory.callJsHandler(activity.webFragment.knbWebCompat, "phx.request", "{\"url\":\"https://m.example/api\"}", "7");
        JSONObject answer = lastAnswer(webView);
        assertEquals("7", answer.getString("responseId"));
        assertEquals("https://m.example/api", answer.getJSONObject("responseData").getString("url"));
        assertEquals("success", answer.getJSONObject("responseData").getString("status"));
    }

    @Test
    public void thePageLogsItsEventsAndTheScreenPassesOnAnOrderThatThePageCancelled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KNBWebViewActivity activity = Robolectric.buildActivity(KNBWebViewActivity.class,
                UriRouter.buildWebIntent("https://m.example/order", "0").setClass(app, KNBWebViewActivity.class)).setup().get();
        KNBWebCompat page = activity.webFragment.knbWebCompat;
        // Clears earlier log lines so only this call's Statistics logs are scanned.
        ShadowLog.clear();
        JsHandlerFactory.callJsHandler(page, "lxlog", "{\"nm\":\"MC\",\"cid\":\"c_web\",\"bid\":\"b_pay\",\"lab\":{\"id\":3}}", "8");
        assertEquals("success", lastAnswer(page.getWebView()).getJSONObject("responseData").getString("status"));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Statistics")) {
            // A line passes if it holds the event name MC with spaces around it, plus the bid and
            // cid from the args. One matching line is enough.
            logged |= item.msg.contains(" MC ") && item.msg.contains("b_pay") && item.msg.contains("c_web");
        }
        assertTrue(logged);

        List<Long> cancelled = new ArrayList<>();
        // Subscribing before the broadcast and unsubscribing after the idle collects only the
        // cancel that this broadcast causes.
        Messenger.getInstance().subscribe(this, "ORDERTOKEN_GUEST_ORDER_CANCEL", Long.class, cancelled::add);
        // type 1 with orderId given as the string "42". The subscriber must receive it as the Long
        // 42.
        app.sendBroadcast(new Intent("phx:com.meituan.phoenix.action.knb").setPackage(app.getPackageName())
                .putExtra("data", "{\"type\":1,\"orderId\":\"42\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Messenger.getInstance().unsubscribe(this);
        assertEquals(Arrays.asList(42L), cancelled);
    }

    @Test
    public void thePagesCallsRunOnThePageAndANamedHandlerThatIsMissingFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<KNBWebViewActivity> screen = Robolectric.buildActivity(KNBWebViewActivity.class,
                UriRouter.buildWebIntent("https://m.example/p/1", "0").setClass(app, KNBWebViewActivity.class)).setup();
        KNBWebViewActivity activity = screen.get();
        WebView webView = activity.webFragment.knbWebCompat.getWebView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String args = Uri.encode("{\"buName\":\"phx\",\"cid\":\"c_page\",\"pageUrlString\":\"https://m.example/p/1\"}");
        assertTrue(client.shouldOverrideUrlLoading(webView, "js://_?method=share.registerScreenShotShare&args=" + args + "&callbackId=3"));
        assertSame(activity, ScreenShareHelper.getInstance().context);
        assertEquals("c_page", ScreenShareHelper.getInstance().shareBean.getCid());
        assertEquals("3", lastAnswer(webView).getString("responseId"));
        assertEquals("success", lastAnswer(webView).getJSONObject("responseData").getString("status"));

        // the protocol's handlers get the page's loading view and back press
        client.onPageStarted(webView, "https://m.example/p/1", null);
        // The loading view is taken as the second child of the web layout, so this depends on that
        // layout's child order.
        View loading = ((ViewGroup) activity.webFragment.knbWebCompat.getLayWeb()).getChildAt(1);
        assertEquals(View.VISIBLE, loading.getVisibility());
        client.shouldOverrideUrlLoading(webView, "js://_?method=dismissLoadingView&args=%7B%7D&callbackId=5");
        assertEquals(View.GONE, loading.getVisibility());
        client.shouldOverrideUrlLoading(webView, "js://_?method=handleBackPressed&args=%7B%7D&callbackId=6");
        // Once handleBackPressed has been called, the back press is reported to the page as a
        // reply with status action.
        activity.onBackPressed();
        assertEquals("action", lastAnswer(webView).getJSONObject("responseData").getString("status"));

        // setTitle is named under the protocol's handlers, but its handler is in no file
        assertTrue(client.shouldOverrideUrlLoading(webView, "js://_?method=setTitle&args=%7B%7D&callbackId=4"));
        // The failure reply comes through the same callback script, so lastAnswer reads it like a
        // success.
        JSONObject failed = lastAnswer(webView).getJSONObject("responseData");
        assertEquals("fail", failed.getString("status"));
        assertEquals(8, failed.getInt("errorCode"));

        // and the page's state: shown while its screen is resumed, in front but not shown once paused
        client.shouldOverrideUrlLoading(webView, "js://_?method=getPageState&args=%7B%7D&callbackId=7");
        assertTrue(lastAnswer(webView).getJSONObject("responseData").getBoolean("appear"));
        // Pausing without stopping leaves the screen in front. That is why foreground stays true
        // while appear turns false.
        screen.pause();
        client.shouldOverrideUrlLoading(webView, "js://_?method=getPageState&args=%7B%7D&callbackId=8");
        JSONObject state = lastAnswer(webView).getJSONObject("responseData");
        assertEquals(false, state.getBoolean("appear"));
        assertEquals(true, state.getBoolean("foreground"));
    }
}
