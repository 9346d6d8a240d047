/*
 * Opens the discount screen from a deep link and reads the URL that its fragment's WebView last
 * loaded. The test checks that the merchant and bank ids carry over, that the device model is
 * added and that the page base comes from DiscountUrlProvider. It then marks a refresh as pending
 * and cycles the screen through stop and start.
 */
package com.sankuai.conch.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConchDiscountActivityTest {
    @Test
    public void discountPageIsLoadedForTheMerchantAndBankItWasOpenedWith() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ConchDiscountActivity.class)
                .setData(Uri.parse("iconch://discount?highlighted_poiId=42&bankId=8"));
        ActivityController<ConchDiscountActivity> controller = Robolectric.buildActivity(ConchDiscountActivity.class, intent).setup();
        ConchDiscountActivity activity = controller.get();
        // The fragment sits in R.id.content, and its webView field is the one whose loads the
        // shadow records.
        DiscountFragment fragment = (DiscountFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        Uri loaded = Uri.parse(shadowOf(fragment.webView).getLastLoadedUrl());
        assertEquals("42", loaded.getQueryParameter("highlighted_poiId"));
        assertEquals("8", loaded.getQueryParameter("bankId"));
        // The link has no os_model, so the screen adds it itself, and it must match Build.MODEL.
        assertEquals(Build.MODEL, loaded.getQueryParameter("os_model"));
        assertTrue(loaded.toString().startsWith(DiscountUrlProvider.DISCOUNT_PAGE));

        // a page asked to refresh loads again at the next start
        fragment.pendingRefresh = true;
        // A start that follows a stop consumes the pending refresh, so the flag must read false
        // afterwards.
        controller.pause().stop().start();
        assertEquals(false, fragment.pendingRefresh);
    }
}
