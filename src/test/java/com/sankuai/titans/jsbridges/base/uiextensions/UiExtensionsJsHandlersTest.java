package com.sankuai.titans.jsbridges.base.uiextensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.titans.protocol.bean.HostState;
import com.sankuai.titans.protocol.webcompat.elements.TitleBarButton;
import com.sankuai.titans.protocol.webcompat.jshost.JsHost2;
import com.sankuai.titans.protocol.webcompat.jshost.JsHostWebHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The container's base handlers, called by the page's bridge by method name. */
@RunWith(RobolectricTestRunner.class)
public class UiExtensionsJsHandlersTest {
    private final List<String> replies = new ArrayList<>();
    private Activity activity;
    private View loading;
    private TitleBarButton leftLeft;
    private TitleBarButton leftRight;
    private JsHostWebHolder holder;
    private JsHost2 page;

    @Before
    public void openPage() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        loading = new View(activity);
        leftLeft = new TitleBarButton(activity);
        leftRight = new TitleBarButton(activity);
        holder = new JsHostWebHolder(new JsHostWebHolder.TitleBar(leftLeft, leftRight), loading);
        page = new JsHost2() {
            public JsHostWebHolder getUIManager() {
                return holder;
            }

            public HostState getHostState() {
                return new HostState(true, false);
            }

            public Activity getActivity() {
                return activity;
            }

            public Context getContext() {
                return activity;
            }

            public void startActivity(Intent intent) {
                activity.startActivity(intent);
            }

            public void jsResponseCallback(String callbackId, String result) {
                replies.add(result);
            }
        };
    }

    @Test
    public void dismissLoadingViewHidesTheLoadingView() {
        JsHandlerFactory.callJsHandler(page, "dismissLoadingView", "{}", "1");

        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(1, replies.size());
        assertTrue(replies.get(0).contains("\"status\":\"success\""));
    }

    @Test
    public void getPageStateAnswersTheHostsState() {
        JsHandlerFactory.callJsHandler(page, "getPageState", "{}", "1");

        assertTrue(replies.get(0).contains("\"appear\":true"));
        assertTrue(replies.get(0).contains("\"foreground\":false"));
    }

    @Test
    public void handleBackPressedTakesTheBackPressUntilReleased() {
        JsHandlerFactory.callJsHandler(page, "handleBackPressed", "{}", "1");
        assertTrue(holder.onBackPressed());
        assertTrue(replies.get(1).contains("\"status\":\"action\""));

        JsHandlerFactory.callJsHandler(page, "handleBackPressed", "{\"handle\":1}", "2");
        assertEquals(false, holder.onBackPressed());
    }

    @Test
    public void setLLButtonShowsTheTextAndAnswersPresses() {
        JsHandlerFactory.callJsHandler(page, "setLLButton", "{\"text\":\"Close\"}", "1");

        assertEquals("Close", leftLeft.getText().toString());
        leftLeft.performClick();
        assertTrue(replies.get(1).contains("\"status\":\"action\""));
        assertTrue(holder.onBackPressed());
    }

    @Test
    public void setLRButtonShowsTheText() {
        JsHandlerFactory.callJsHandler(page, "setLRButton", "{\"text\":\"Help\",\"handle\":1}", "1");

        assertEquals("Help", leftRight.getText().toString());
        assertTrue(replies.get(0).contains("\"status\":\"success\""));
    }
}
