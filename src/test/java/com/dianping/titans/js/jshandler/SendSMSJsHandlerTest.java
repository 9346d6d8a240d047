package com.dianping.titans.js.jshandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.phoenix.construction.knb.KNBWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page of the app's web screen asks for an SMS: the screen opens the composer with the text. */
@RunWith(RobolectricTestRunner.class)
public class SendSMSJsHandlerTest {

    @Test
    public void sendSMSOpensTheComposerWithTheText() {
        Application app = RuntimeEnvironment.getApplication();
        KNBWebViewActivity screen = Robolectric.buildActivity(KNBWebViewActivity.class,
                UriRouter.buildWebIntent("https://m.example/p/1", "0").setClass(app, KNBWebViewActivity.class)).setup().get();
        WebView webView = screen.webFragment.knbWebCompat.getWebView();
        // The JSON is encoded so its quotes and braces survive as a single query parameter.
        String args = Uri.encode("{\"recipients\":\"10086\",\"content\":\"See you at 8\"}");
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "js://_?method=sendSMS&args=" + args + "&callbackId=1");

        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("smsto:10086", sent.getDataString());
        assertEquals("See you at 8", sent.getStringExtra("sms_body"));
    }
}
