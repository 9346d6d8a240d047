/*
 * Builds a page whose UI holder owns a loading view and two left title bar buttons, then calls
 * handlers by method name through JsHandlerFactory with a JSON argument string and a callback id.
 * Every reply a handler sends is appended to PageHost.replies in order, so the tests check both
 * the UI change and the status in those replies.
 */
package com.sankuai.titans.jsbridges.base.uiextensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.titans.protocol.webcompat.elements.TitleBarButton;
import com.sankuai.titans.protocol.webcompat.jshost.JsHostWebHolder;
import com.sankuai.titans.protocol.webcompat.jshost.PageHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The container's base handlers, called by the page's bridge by method name. */
@RunWith(RobolectricTestRunner.class)
public class UiExtensionsJsHandlersTest {
    private Activity activity;
    private View loading;
    private TitleBarButton leftLeft;
    private TitleBarButton leftRight;
    private JsHostWebHolder holder;
    private PageHost page;

    @Before
    public void openPage() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        loading = new View(activity);
        leftLeft = new TitleBarButton(activity);
        leftRight = new TitleBarButton(activity);
        // The TitleBar takes the two left buttons in LL, LR order, matching setLLButton and
        // setLRButton below.
        holder = new JsHostWebHolder(new JsHostWebHolder.TitleBar(leftLeft, leftRight), loading);
        page = new PageHost(activity);
        // The holder is set after construction, and handlers reach it through getUIManager.
        page.holder = holder;
    }

    @Test
    public void dismissLoadingViewHidesTheLoadingView() {
        JsHandlerFactory.callJsHandler(page, "dismissLoadingView", "{}", "1");

        assertEquals(View.GONE, loading.getVisibility());
        // dismissLoadingView must answer exactly once, with success.
        assertEquals(1, page.replies.size());
        assertTrue(page.replies.get(0).contains("\"status\":\"success\""));
    }

    @Test
    public void handleBackPressedTakesTheBackPressUntilReleased() {
        // With empty arguments, the handler takes over back presses: holder.onBackPressed returns
        // true, and the page gets a second reply with status action after the first at index 0.
        JsHandlerFactory.callJsHandler(page, "handleBackPressed", "{}", "1");
        assertTrue(holder.onBackPressed());
        assertTrue(page.replies.get(1).contains("\"status\":\"action\""));

        // handle set to 1 releases the back press, so the holder no longer consumes it.
        JsHandlerFactory.callJsHandler(page, "handleBackPressed", "{\"handle\":1}", "2");
        assertEquals(false, holder.onBackPressed());
    }

    @Test
    public void setLLButtonShowsTheTextAndAnswersPresses() {
        JsHandlerFactory.callJsHandler(page, "setLLButton", "{\"text\":\"Close\"}", "1");

        assertEquals("Close", leftLeft.getText().toString());
        // Pressing the button must send an action reply after the success reply at index 0, and
        // setting the LL button also makes the holder consume back presses.
        leftLeft.performClick();
        assertTrue(page.replies.get(1).contains("\"status\":\"action\""));
        assertTrue(holder.onBackPressed());
    }

    @Test
    public void setLRButtonShowsTheText() {
        // handle is passed with the text, but this test checks only the text and the single
        // success reply.
        JsHandlerFactory.callJsHandler(page, "setLRButton", "{\"text\":\"Help\",\"handle\":1}", "1");

        assertEquals("Help", leftRight.getText().toString());
        assertTrue(page.replies.get(0).contains("\"status\":\"success\""));
    }
}
