/*
 * Drives the half-page password fragment inside a PayActivity under Robolectric: the fragment is
 * shown, six digit keys on its keyboard are clicked, and the main looper is drained so queued work
 * runs before the asserts read the toast, the password box and the back handling.
 */
package com.meituan.android.pay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.paybase.widgets.keyboard.SafeKeyBoardView;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.KeyboardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HalfPagePasswordFragmentTest {

    @Test
    public void sixDigitsSendThePasswordAndAnUnpaidAnswerClearsTheBoxes() {
        PayActivity activity = Robolectric.buildActivity(PayActivity.class).setup().get();
        HalfPagePasswordFragment page = HalfPagePasswordFragment.newInstance(new DeskData(null));
        KeyboardUtils.showFragment(activity, page);
        // Draining the looper lets the fragment be shown, so the keyboard view exists before it is
        // looked up.
        ShadowLooper.idleMainLooper();

        SafeKeyBoardView keyboard = (SafeKeyBoardView) activity.findViewById(R.id.verify_keyboard);
        // On Java 8 and later, splitting "123456" on the empty string gives six one-character
        // strings, each used as the view tag of a keyboard key.
        for (String digit : "123456".split("")) {
            keyboard.findViewWithTag(digit).performClick();
        }
        // The sixth digit completes the password, and draining runs what that posted before the
        // asserts read the result.
        ShadowLooper.idleMainLooper();

        // The latest toast must equal PayRetrofit.UNAVAILABLE, the box must be empty again, the
        // activity must still be open, and onBackPressed must return true, so the fragment itself
        // handles back.
        assertEquals(PayRetrofit.UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        assertEquals("", page.passwordView.getPassword());
        assertFalse(activity.isFinishing());
        assertTrue(page.onBackPressed());
    }
}
