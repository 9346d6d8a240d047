/*
 * Opens the password verify activity and enters digits one at a time through the fragment's key
 * input to check both outcomes of the backend check. open builds and sets up the activity and
 * idles the looper so the fragment is attached. type feeds each character as its own key and idles
 * once after the last one so the resulting request is answered. A refused password leaves the page
 * open, shows PayRetrofit.UNAVAILABLE in the error tip and clears the field; a "pass" answer
 * finishes with RESULT_OK and returns that answer as the verify_result extra.
 */
package com.meituan.android.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.cashier.fragment.PasswordVerifyFragment;
import com.meituan.android.paybase.R;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MTCPasswordVerifyActivityTest {

    @After
    public void tearDown() {
        // Resets the static answer so a "pass" left from this test cannot let another test's
        // password through.
        PayRetrofit.setAnswer(null);
    }

    private static MTCPasswordVerifyActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCPasswordVerifyActivity.class)
                .putExtra("failTooManyTimesToGoToPSW", Boolean.TRUE);
        assertEquals(MTCPasswordVerifyActivity.class.getName(),
                intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        MTCPasswordVerifyActivity activity = Robolectric.buildActivity(MTCPasswordVerifyActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Each character goes in as its own key press; the looper is idled only after the last one,
     * when the full password has been entered.
     */
    private static void type(PasswordVerifyFragment page, String digits) {
        for (char digit : digits.toCharArray()) {
            page.onKeyInput(String.valueOf(digit));
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aPasswordTheBackendRefusesShowsItsMessageAndOneItPassesEndsThePage() {
        MTCPasswordVerifyActivity activity = open();
        PasswordVerifyFragment page = (PasswordVerifyFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TextView tip = page.getView().findViewById(R.id.tip);
        // With the extra set by open, the tip view is expected to be visible.
        assertEquals(View.VISIBLE, tip.getVisibility());

        type(page, "123456");
        assertFalse(activity.isFinishing());
        assertEquals(PayRetrofit.UNAVAILABLE, ((TextView) page.getView().findViewById(R.id.error_tip)).getText().toString());
        // The refused attempt clears the password so the next six digits start a fresh entry.
        assertEquals("", page.passwordView.getPassword());

        PayRetrofit.setAnswer("pass");
        type(page, "654321");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the backend's answer itself under verify_result, here the
        // string "pass".
        assertEquals("pass", shadowOf(activity).getResultIntent().getSerializableExtra("verify_result"));
    }
}
