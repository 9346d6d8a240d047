package com.meituan.android.yoda.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.dianping.titans.js.JsHandlerFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The bridge screen runs a confirmation for a page and publishes its outcome to the page. */
@RunWith(RobolectricTestRunner.class)
public class BridgeActivityTest {
    @Test
    public void publishesTheConfirmationsOutcomeAndCloses() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yoda://bridge?requestCode=rc42&action=pay&env=3"))
                .setClassName(app, BridgeActivity.class.getName());
        // The published list is shared static state, so the test counts from its current size and
        // expects exactly one new entry.
        int before = JsHandlerFactory.getPublished().size();
        BridgeActivity page = Robolectric.buildActivity(BridgeActivity.class, intent).setup().get();
        List<JSONObject> published = JsHandlerFactory.getPublished();
        assertEquals(before + 1, published.size());
        JSONObject result = published.get(published.size() - 1);
        assertEquals("pay", result.getString("action"));
        assertEquals("rc42", result.getString("requestCode"));
        // The verification SDK is not rebuilt: its stand-in answers every confirmation with an error.
        assertEquals(2, result.getInt("code"));
        assertEquals(-1, result.getInt("errorCode"));
        // Closing is delayed: the page is still running right after setup and finishes only once
        // 500 ms have been idled.
        assertFalse(page.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(page.isFinishing());
    }
}
