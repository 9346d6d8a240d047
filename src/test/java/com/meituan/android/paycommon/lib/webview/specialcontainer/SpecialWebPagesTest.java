/*
 * Tests two special web containers. MonitorUrlWebActivity must host a SpecialContainerFragment
 * that loads its url extra. WebViewDialogCloseActivity, opened through its open helper, must load
 * the given URL in a DialogCloseFragment with the title hidden and a close button that finishes
 * the activity. Both tests find the page in R.id.content through the page helper.
 */
package com.meituan.android.paycommon.lib.webview.specialcontainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meituan.android.paybase.webview.WebViewFragment;
import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose.DialogCloseFragment;
import com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose.WebViewDialogCloseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpecialWebPagesTest {

    /**
     * The cast is to the paybase WebViewFragment, which both tests use, so each can reach
     * webContainer. A fragment of any other type in R.id.content throws ClassCastException here.
     */
    private static WebViewFragment page(android.support.v4.app.FragmentActivity activity) {
        return (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void monitorUrlWebActivityHostsTheSpecialContainerPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MonitorUrlWebActivity.class)
                .putExtra("url", "https://pay.example/monitor");

        MonitorUrlWebActivity activity = Robolectric.buildActivity(MonitorUrlWebActivity.class, intent).setup().get();

        // The page helper's cast only proves the broader WebViewFragment type, so instanceof
        // checks the specific container subtype.
        assertTrue(page(activity) instanceof SpecialContainerFragment);
        assertEquals("https://pay.example/monitor", shadowOf(page(activity).webContainer.webView).getLastLoadedUrl());
    }

    @Test
    public void dialogCloseActivityShowsTheUntitledPageAndItsCloseButtonFinishes() {
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        WebViewDialogCloseActivity.open(caller, "https://pay.example/dialog");
        // open builds an intent and starts it from the caller. The test captures that intent and
        // launches the activity with it.
        Intent started = shadowOf(caller).getNextStartedActivity();

        WebViewDialogCloseActivity activity = Robolectric.buildActivity(WebViewDialogCloseActivity.class, started).setup().get();
        DialogCloseFragment fragment = (DialogCloseFragment) page(activity);

        assertEquals("https://pay.example/dialog", shadowOf(fragment.webContainer.webView).getLastLoadedUrl());
        // The dialog-style page hides its title bar entirely, so titleView must be GONE rather
        // than merely INVISIBLE.
        assertEquals(View.GONE, fragment.webContainer.titleView.getVisibility());
        // The close button belongs to the activity layout, found by R.id.webview_close, and
        // performClick runs its listener immediately.
        activity.findViewById(R.id.webview_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
