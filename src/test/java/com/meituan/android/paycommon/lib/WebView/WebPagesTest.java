/*
 * Checks that both web containers load the URL from their intent. WebViewActivity gets its intent
 * through the launch helper and loads the URL in the WebViewFragment at R.id.content.
 * WebViewOldActivity gets it from a url extra and loads it in its nested fragment. A back press on
 * the newer container must finish the activity.
 */
package com.meituan.android.paycommon.lib.WebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.paycommon.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void webViewActivityLoadsTheLaunchedUrlAndBackFinishes() {
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        WebViewActivity.launch(caller, "https://pay.example/help");
        // launch only starts an intent from the caller, so the test captures that intent and
        // builds the activity with it.
        Intent started = shadowOf(caller).getNextStartedActivity();

        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, started).setup();
        WebViewActivity activity = controller.get();
        // The fragment is looked up by the content container id after setup, by which time its
        // transaction has been applied.
        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);

        // The shadow WebView records the last loadUrl call, which shows that the launched URL is
        // loaded unchanged.
        assertEquals("https://pay.example/help", shadowOf(fragment.webContainer.webView).getLastLoadedUrl());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webViewOldActivityLoadsTheUrlWithTheAndroidMark() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewOldActivity.class).putExtra("url", "https://pay.example/old");

        WebViewOldActivity activity = Robolectric.buildActivity(WebViewOldActivity.class, intent).setup().get();
        WebViewOldActivity.WebViewFragment fragment =
                (WebViewOldActivity.WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);

        // The old container loads the url extra with f=android added as a query parameter; here it
        // is the only parameter, so it follows a question mark.
        assertEquals("https://pay.example/old?f=android", shadowOf(fragment.webView).getLastLoadedUrl());
    }
}
