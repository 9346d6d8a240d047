package com.meituan.android.paymentchannel.webpay;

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

@RunWith(RobolectricTestRunner.class)
public class MTCPayWebActivityTest {

    @Test
    public void webPayPageLoadsAndLeavingItLeavesThePaymentUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCPayWebActivity.class)
                .putExtra("url", "https://bank.example/pay");

        MTCPayWebActivity activity = Robolectric.buildActivity(MTCPayWebActivity.class, intent).setup().get();
        WebPayFragment fragment = (WebPayFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals("https://bank.example/pay", shadowOf(fragment.webContainer.webView).getLastLoadedUrl());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
