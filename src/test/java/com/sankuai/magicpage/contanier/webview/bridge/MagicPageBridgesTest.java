/*
 * Tests the magic-layer bridge handlers by dispatching calls through JsHandlerFactory with a
 * JsHost built around a Robolectric activity that holds a MagicContainer. Each reply from a
 * handler is parsed and added to replies. call returns the newest reply, while handler keeps the
 * handler instance the factory chose. The tests cover showing and closing the layer, finding a
 * tagged anchor view, and actions passed to the listener of the MagicPage singleton's current
 * context.
 */
package com.sankuai.magicpage.contanier.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.js.JsHost;
import com.sankuai.magicpage.MagicPage;
import com.sankuai.magicpage.context.MagicPageConfig;
import com.sankuai.magicpage.context.MagicPageContext;
import com.sankuai.magicpage.contanier.webview.MagicContainer;
import com.sankuai.magicpage.core.protocol.MagicProtocol;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MagicPageBridgesTest {
    private static final String URL = "https://magic.test/layer.html";
    private Activity page;
    private MagicContainer container;
    private final List<JSONObject> replies = new ArrayList<>();
    private BaseJsHandler handler;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(Activity.class).setup().get();
        container = new MagicContainer(page, URL);
        // The container is attached to the page, so closing it shows up as the container losing
        // its parent.
        page.addContentView(container, new ViewGroup.LayoutParams(-1, -1));
    }

    @After
    public void tearDown() {
        // MagicPage is a singleton, so its current context is cleared after each test to keep one
        // test's listener out of the next.
        MagicPage.getInstance().setCurrentContext(null);
    }

    private JSONObject call(String method, String args) throws Exception {
        // The host below gives handlers the page as both activity and context, along with the
        // fixed URL, and replies come back through jsResponseCallback.
        handler = JsHandlerFactory.callJsHandler(new JsHost() {
            public Activity getActivity() {
                return page;
            }

            public Context getContext() {
                return page;
            }

            public void startActivity(Intent intent) {
                page.startActivity(intent);
            }

            public String getUrl() {
                return URL;
            }

            public void jsResponseCallback(String callbackId, String result) {
                try {
                    // The callback id is ignored; each reply is parsed as JSON and appended in
                    // arrival order.
                    replies.add(new JSONObject(result));
                } catch (Exception e) {
                    // A reply that is not JSON fails the test.
                    throw new AssertionError(e);
                }
            }
        }, method, args, "cb");
        // Taking the last element requires the handler to have replied at least once during the
        // call; with no reply this throws.
        return replies.get(replies.size() - 1);
    }

    @Test
    public void showThenCloseTheLayer() throws Exception {
        assertEquals("success", call("meituan.showMagicPage", "{\"alphaThreshold\":0.4}").getString("status"));
        assertTrue(handler instanceof ShowMagicPageJsHandler);
        assertTrue(container.showing);
        // The alphaThreshold from the arguments, 0.4 here, is copied onto the container.
        assertEquals(0.4, container.alphaThreshold, 1e-9);

        assertEquals("success", call("acme.closeMagicPage", "{\"reason\":\"tap\"}").getString("status"));
        assertTrue(handler instanceof CloseMagicPageJsHandler);
        assertFalse(container.showing);
        // Closing removes the container from its parent, and a second close then answers with
        // error code 1.
        assertNull(container.getParent());
        assertEquals(1, call("acme.closeMagicPage", "{}").getInt("errorCode"));
    }

    @Test
    public void findAnchorTellsTheTaggedViewsRect() throws Exception {
        View anchor = new View(page);
        anchor.setTag("buy");
        ((FrameLayout) page.findViewById(android.R.id.content)).addView(anchor, new FrameLayout.LayoutParams(100, 50));
        // Idling runs the pending layout, so the anchor has its 100 by 50 pixel size before it is
        // looked up.
        ShadowLooper.idleMainLooper();

        call("acme.findAnchor", "{\"anchor\":\"buy\"}");
        assertTrue(handler instanceof FindAnchorJsHandler);
        // The rect arrives after queued main-looper work as the second reply; the first reply is
        // the call's immediate answer.
        ShadowLooper.idleMainLooper();
        JSONObject rect = replies.get(1);
        assertEquals("buy", rect.getString("anchorName"));
        // The expected width is pixels divided by half the density; at density 1.0 the scale is
        // 0.5, so 100 pixels become 200.
        float scale = page.getResources().getDisplayMetrics().density / 2;
        assertEquals(100 / scale, rect.getDouble("width"), 0.01);

        // Arguments without an anchor name get status fail.
        assertEquals("fail", call("acme.findAnchor", "{\"interval\":1}").getString("status"));
    }

    @Test
    public void findAnchorAnswersAnAreaWithFractionsWithAnError() throws Exception {
        // An effective area with a fractional value, 100.5 here, is refused with status fail.
        assertEquals("fail", call("acme.findAnchor", "{\"anchor\":\"buy\",\"effectiveArea\":\"0,0,100.5,50\"}").getString("status"));
    }

    @Test
    public void layerActionsGoToTheHostsListener() throws Exception {
        final List<String> actions = new ArrayList<>();
        String args = "{\"actionName\":\"coupon\",\"actionData\":{\"pageName\":\"home\",\"id\":7}}";
        // With no current MagicPage context, the bridge answers with this error message.
        assertEquals("magicPage == null", call("acme.magicLayerBridge", args).getString("errorMsg"));

        // The protocol's onAction records the page, the action and the id from actionData, so the
        // expected string shows how each field is passed.
        MagicPage.getInstance().setCurrentContext(new MagicPageContext<>(new MagicPageConfig(new MagicProtocol() {
            public void onAction(String pageName, String actionName, JSONObject actionData) {
                actions.add(pageName + "/" + actionName + "/" + actionData.optInt("id"));
            }
        })));
        assertEquals("success", call("acme.magicLayerBridge", args).getString("status"));
        // pageName is taken out of actionData, giving home/coupon/7.
        assertEquals("home/coupon/7", actions.get(0));
        assertTrue(handler instanceof MagicPageJsHandler);

        call("acme.magicLayerBridge", "{\"actionName\":\"registerAnchor\",\"actionData\":{\"pageName\":\"home\",\"x\":3}}");
        call("acme.magicLayerBridge", "{\"actionName\":\"getAnchor\",\"actionData\":{\"target\":\"homeanchor\"}}");
        // The reply carrying the registered x of 3 is the next-to-last one, not the last.
        assertEquals(3, replies.get(replies.size() - 2).getInt("x"));
    }
}
