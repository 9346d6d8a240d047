/*
 * Builds the shop screen from a router link whose url query parameter is encoded, and checks that
 * its web view loaded that url. It then presses back twice against a two-entry history: the first
 * press is expected to step back in the page, and the second to close the screen.
 */
package com.meituan.phoenix.youzan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Youzan shop screen shows the link's url in its web page; back leaves the page's history first. */
@RunWith(RobolectricTestRunner.class)
public class YouzanActivityTest {
    @Test
    public void showsTheShopUrlAndGoesBackInItsHistoryFirst() {
        // Uri.encode keeps the inner url's colon and slashes from breaking up the outer link's
        // query; the screen must decode it back to the plain url.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), YouzanActivity.class)
                .setData(Uri.parse("iaphx://router.example/youzan?url=" + Uri.encode("https://shop.example/item/1")));
        YouzanActivity activity = Robolectric.buildActivity(YouzanActivity.class, link).setup().get();
        assertEquals("https://shop.example/item/1", shadowOf(activity.fragment.webView).getLastLoadedUrl());
        // the page follows a link inside the shop
        shadowOf(activity.fragment.webView).pushEntryToHistory("https://shop.example/item/1");
        shadowOf(activity.fragment.webView).pushEntryToHistory("https://shop.example/item/2");
        activity.onBackPressed();
        // With two history entries, the first back press only steps the web view back.
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
