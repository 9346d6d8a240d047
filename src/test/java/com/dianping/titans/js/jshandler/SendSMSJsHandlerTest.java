package com.dianping.titans.js.jshandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dianping.titans.js.JsHandlerFactory;
import com.sankuai.titans.protocol.webcompat.jshost.PageHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendSMSJsHandlerTest {

    @Test
    public void sendSMSOpensTheComposerWithTheText() {
        final Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        JsHandlerFactory.callJsHandler(new PageHost(page), "sendSMS", "{\"recipients\":\"10086\",\"content\":\"See you at 8\"}", "1");

        Intent sent = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("smsto:10086", sent.getDataString());
        assertEquals("See you at 8", sent.getStringExtra("sms_body"));
    }
}
