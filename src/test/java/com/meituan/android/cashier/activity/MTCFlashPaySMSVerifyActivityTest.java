/*
 * Runs the flash-pay SMS verify activity against answers queued through PayRetrofit.setAnswer and
 * checks its fragment through three rounds. The sent-code message is shown on open, a code typed
 * with no answer set is refused and cleared, and a code answered with "pass" finishes the activity
 * with RESULT_OK. Setting the code text starts the check without a submit click, and each step
 * idles the main looper so the queued answer is delivered before asserting.
 */
package com.meituan.android.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.cashier.fragment.FlashPaySmsVerifyFragment;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MTCFlashPaySMSVerifyActivityTest {

    @After
    public void tearDown() {
        // PayRetrofit's answer is static, so it is reset after each test to keep one test's answer
        // from reaching the next.
        PayRetrofit.setAnswer(null);
    }

    @Test
    public void theCodeIsSentAndAWrongOneIsRefusedAndARightOneEndsThePage() {
        PayRetrofit.setAnswer("验证码已发送至138****0000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCFlashPaySMSVerifyActivity.class);
        assertEquals(MTCFlashPaySMSVerifyActivity.class.getName(),
                intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        MTCFlashPaySMSVerifyActivity activity = Robolectric.buildActivity(MTCFlashPaySMSVerifyActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        FlashPaySmsVerifyFragment page = (FlashPaySmsVerifyFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("验证码已发送至138****0000", page.messageView.getText().toString());

        // With no answer set the request fails with PayRetrofit.UNAVAILABLE, which the page shows
        // as its message while staying open.
        PayRetrofit.setAnswer(null);
        page.codeView.setText("111111");
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals(PayRetrofit.UNAVAILABLE, page.messageView.getText().toString());
        assertEquals("", page.codeView.getText().toString());

        // A "pass" answer to the next six digits is what lets the page finish with RESULT_OK.
        PayRetrofit.setAnswer("pass");
        page.codeView.setText("123456");
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
