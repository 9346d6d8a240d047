/*
 * Hosts the coupon dialog fragment in two small activities: PayScreen takes the confirm callback
 * and counts its calls, while OtherScreen does not. show opens the fragment over a pay screen,
 * runs the queued main-looper work, and finds the fragment in the content frame. The first test
 * expects the action bar hidden and at least one confirmation, and expects a host without the
 * callback to finish. The second sets a platform view and calls the layout listener twice. It
 * expects the child count and the view's parent to stay the same.
 */
package com.meituan.android.dynamiclayout.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.finpicassomodule.R;
import com.meituan.android.paybase.moduleinterface.picasso.coupondialog.ConfirmCallback;
import com.meituan.android.paybase.moduleinterface.picasso.coupondialog.DynamicLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The pay coupon dialog: shown over the paying screen, it hands back to the screen once it cannot draw. */
@RunWith(RobolectricTestRunner.class)
public class CouponPromotionFragmentTest {
    /**
     * A bare AppCompat activity whose only content is a frame carrying the id that the fragment is
     * later looked up under.
     */
    public static class OtherScreen extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the AppCompat action bar that the test
            // reads is in place.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(R.id.content);
            setContentView(content);
        }
    }

    public static class PayScreen extends OtherScreen implements ConfirmCallback {
        /**
         * How many times the dialog called back to confirm; any positive count passes.
         */
        int confirmed;

        @Override
        public void onClickCouponDialogConfirm() {
            confirmed++;
        }
    }

    /**
     * Layout name, path and data with a final amount, shared by every show in this class.
     */
    private static final DynamicLayout LAYOUT = new DynamicLayout("coupon_dialog", "pay/coupon", Collections.singletonMap("transInfo",
            Collections.singletonMap("finalMoney", "12.50")));

    private static CouponPromotionFragment show(PayScreen screen) {
        new CouponPromotionFragment().showCouponFragment(screen, LAYOUT, "T1", "S1", false);
        // The fragment is added through posted work, so the looper must idle before it can be
        // found.
        shadowOf(Looper.getMainLooper()).idle();
        // Looks the fragment up by the container id it was shown into; the cast fails if something
        // else sits there.
        return (CouponPromotionFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void showsOverThePayScreenAndHandsBack() {
        PayScreen screen = Robolectric.buildActivity(PayScreen.class).setup().get();
        CouponPromotionFragment dialog = show(screen);
        assertNotNull(dialog.picassoView);
        // The dialog is expected to hide the host's action bar while it is shown.
        assertFalse(screen.getSupportActionBar().isShowing());
        // The Picasso renderer is not rebuilt: the layout is not drawn, and the screen goes on.
        assertTrue(screen.confirmed > 0);

        // A screen that takes no confirmation cannot host the dialog: it closes.
        OtherScreen other = Robolectric.buildActivity(OtherScreen.class).setup().get();
        new CouponPromotionFragment().showCouponFragment(other, LAYOUT, "T2", "S2", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void aReloadDoesNotInsertThePlatformViewAgain() {
        PayScreen screen = Robolectric.buildActivity(PayScreen.class).setup().get();
        CouponPromotionFragment dialog = show(screen);
        // Setting these fields by hand opens the platform-view path of the layout listener without
        // the renderer.
        dialog.needPlatformView = true;
        dialog.platformView = new View(screen);
        ViewGroup corners = dialog.getView().findViewById(R.id.corners_linear_layout);
        // The first layout inserts the platform view and its button; a reload's layout comes again.
        dialog.onGlobalLayout();
        // Child count after the first layout, the baseline that the second call must not change.
        int children = corners.getChildCount();
        dialog.onGlobalLayout();
        assertEquals(children, corners.getChildCount());
        // The platform view must still sit in the corners layout, not be moved or added a second
        // time.
        assertEquals(corners, dialog.platformView.getParent());
    }
}
