/*
 * Builds the downgraded web screen from a link with a percent-encoded url parameter, a from
 * parameter and a title extra. The test checks that the fragment placed in fragment_stub receives
 * from and title as arguments, and that its web view loaded the decoded url.
 */
package com.meituan.android.savior.downgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.meituan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The downgraded web screen shows the page that its link's url parameter names. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void showsTheLinkedPageInItsFragment() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("downgrade://page?url=http%3A%2F%2F127.0.0.1%2Fride&from=rn"))
                .setClassName(app, WebViewActivity.class.getName()).putExtra("title", "Ride");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The fragment is looked up by its container id, so a fragment added elsewhere would not
        // be found.
        DowngradeFragment fragment = (DowngradeFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_stub);
        assertEquals("rn", fragment.getArguments().getString("from"));
        assertEquals("Ride", fragment.getArguments().getString("title"));
        assertEquals("http://127.0.0.1/ride", shadowOf(fragment.webView).getLastLoadedUrl());
    }
}
