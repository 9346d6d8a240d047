/*
 * Checks that the set-password page finishes with RESULT_OK once a password is entered and the pay
 * backend answers, using a stubbed answer held statically in PayRetrofit.
 */
package com.meituan.android.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.meituan.android.pay.R;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    /**
     * The answer is static, so it is reset after each test to keep it from reaching other tests.
     */
    @After
    public void clearAnswer() {
        PayRetrofit.setAnswer(null);
    }

    @Test
    public void newPasswordAcceptedByThePayBackendEndsThePage() {
        // Any non-null object serves as the backend's reply here.
        PayRetrofit.setAnswer(new Object());
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.mpay__title_set_password), activity.getTitle().toString());

        EditText input = activity.findViewById(R.id.set_password_input);
        // The same six digits are typed into the one input twice before the looper is idled.
        input.setText("246801");
        input.setText("246801");
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
