/*
 * Drives the banner manager through its push listener: each push hands JSON bytes to the listener
 * stored under "Phoenix", then drains the main looper so posted UI work runs. The first push,
 * flagged forbidNative, is expected to show no banner and to be rebroadcast. The second, flagged
 * forbidBroadcast, is expected to put a dialog fragment tagged "Reach" on the top page and add no
 * broadcast. The banner's view tree is walked to read its texts and find its button, whose click
 * should start the jump URL and close the dialog.
 */
package com.meituan.android.phoenix.common.reach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dianping.sharkpush.SharkPush;
import com.meituan.android.paycommon.lib.WebView.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReachBannerManagerTest {

    /**
     * Reads the listener from SharkPush.listeners, so it relies on register() having run first.
     */
    private static void push(String json) {
        SharkPush.listeners.get("Phoenix").onReceive("Phoenix", json.getBytes());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pre-order, depth-first walk: each view is added before its children, so texts come out in
     * tree order.
     */
    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    @Test
    public void aPushedBannerShowsOnTheTopPageAndOpensItsLink() {
        Activity page = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        ReachBannerManager.getInstance().register();

        push("{\"forbidNative\":true,\"bizType\":1,\"enableGlobal\":true,\"bizData\":{\"bannerInfo\":{\"title\":\"hidden\"}}}");
        assertNull(page.getFragmentManager().findFragmentByTag("Reach"));
        // Broadcasts pile up on the shadow application, so index 0 is the one the first push
        // forwarded.
        Intent forwarded = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.zhenguo.shark.push.action", forwarded.getAction());

        push("{\"forbidBroadcast\":true,\"bizType\":1,\"enableGlobal\":true,\"bizData\":{\"bannerInfo\":"
                + "{\"title\":\"Spring sale\",\"subtitle\":\"Homes from 99\",\"btnText\":\"Go\","
                + "\"jumpUrl\":\"iaphx://router.example/guest/main?tabIndex=4\"}}}");
        Dialog banner = ((ReachBannerManager.BannerDialogFragment) page.getFragmentManager().findFragmentByTag("Reach")).getDialog();
        List<View> views = new ArrayList<>();
        collect(banner.getWindow().getDecorView(), views);
        List<String> texts = new ArrayList<>();
        Button go = null;
        for (View view : views) {
            // Button extends TextView, so the Button test must come first or the button label
            // would land in texts; if there are several buttons, the last one seen is kept.
            if (view instanceof Button) {
                go = (Button) view;
            } else if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        assertEquals("[Spring sale, Homes from 99]", texts.toString());
        // Still one broadcast, because the forbidBroadcast push added none.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());

        go.performClick();
        // Drained so any work the click posted has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("iaphx://router.example/guest/main?tabIndex=4", shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(!banner.isShowing());
    }
}
