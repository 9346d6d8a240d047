/*
 * Opens the landlord main screen on its "mine" tab and checks that the fragment in R.id.content is
 * the user page. It then feeds that fragment a scan result under request code 103, and the
 * fragment opens the scanned link.
 */
package com.meituan.phoenix.host.user.v2;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.phoenix.LandlordMainActivity;
import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Test
    public void theLandlordsMineTabIsTheUserPageWhichOpensAScannedLink() {
        // The "tabName" extra of "mine" chooses the tab. Tab index 0 is passed to the intent
        // builder as well.
        Intent link = UriRouter.buildLandlordMainIntent(0).putExtra("tabName", "mine");
        LandlordMainActivity main = Robolectric.buildActivity(LandlordMainActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserFragment mine = (UserFragment) main.getSupportFragmentManager().findFragmentById(R.id.content);
        // isActive is a static flag on LandlordMainActivity that is true while the screen built
        // here is up.
        assertTrue(LandlordMainActivity.isActive);

        String scanned = "iaphx://router.example/phoenix/about";
        // The result is delivered by calling onActivityResult directly, with the scanned URL under
        // "result_url". The started intent carries the link's path.
        mine.onActivityResult(103, Activity.RESULT_OK, new Intent().putExtra("result_url", scanned));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("/phoenix/about", opened.getData().getPath());
    }
}
