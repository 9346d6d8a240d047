/*
 * Checks under Robolectric that the card page's launch link resolves back to
 * IdCardOcrDemoActivity. When the page cannot make its check in the test environment, it must
 * finish with RESULT_OK, put "fail" in the result extra and start CleanOcrCacheService.
 */
package com.meituan.android.paybase.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdCardOcrDemoActivityTest {

    @Test
    public void cardPageOpensFromItsLinkAndEndsFailedWhenTheCheckCannotBeMade() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IdCardOcrDemoActivity.startFromUri(host, "1", "0");
        // startFromUri only starts an intent from the host. The test takes that intent from the
        // host's shadow and resolves it through the package manager, so a link the manifest does
        // not map to this activity fails the first assertion.
        Intent link = shadowOf(host).getNextStartedActivity();
        assertEquals(IdCardOcrDemoActivity.class.getName(),
                host.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        IdCardOcrDemoActivity page = Robolectric.buildActivity(IdCardOcrDemoActivity.class, link).setup().get();
        // Idling the main looper runs the page's posted work, so the finishing state and result
        // are read only after it has settled.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("fail", shadowOf(page).getResultIntent().getStringExtra("result"));
        assertEquals(CleanOcrCacheService.class.getName(),
                shadowOf(page).getNextStartedService().getComponent().getClassName());
    }
}
