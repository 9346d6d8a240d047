/*
 * A Robolectric test opens the page screen from a link. With a page id, it checks for a visible
 * fragment and a controller for that page, and that pausing marks the current page hidden. It also
 * checks that a link without a page id still adds the fragment with no controller, and that a
 * missing link finishes the screen during create.
 */
package com.sankuai.meituan.mbc.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.meituan.mbc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MbcActivityTest {
    /**
     * The helper builds the activity for a link without creating it, so each caller chooses how
     * far to drive its lifecycle.
     */
    private ActivityController<MbcActivity> open(Uri data) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MbcActivity.class).setData(data);
        return Robolectric.buildActivity(MbcActivity.class, intent);
    }

    @Test
    public void showsThePageOfItsLinkAndHidesItOnPause() {
        ActivityController<MbcActivity> controller = open(Uri.parse("mbc://page?path=other&pageId=settings")).setup();
        MbcActivity activity = controller.get();
        // The first page container starts the app's MBC services, which the page needs.
        assertTrue(MbcIniter.isInit());
        // The fragment field must be the same object the fragment manager holds in the root
        // container.
        assertSame(activity.mbcFragment, activity.getSupportFragmentManager().findFragmentById(R.id.mbc_root_container));
        assertTrue(activity.mbcFragment.isVisible());
        assertEquals("settings", activity.pageController.pageId);
        assertEquals("settings", activity.getCurrentPage().pageId);

        controller.pause();
        assertFalse(activity.getCurrentPage().visible);

        // A link without a page id still shows a page, with no controller; no link closes the screen.
        activity = open(Uri.parse("mbc://page")).setup().get();
        assertNull(activity.pageController);
        assertTrue(activity.mbcFragment.isAdded());
        // Only create is run here, because with no link the activity finishes there and never
        // makes its fragment.
        activity = open(null).create().get();
        assertTrue(activity.isFinishing());
        assertNull(activity.mbcFragment);
    }
}
