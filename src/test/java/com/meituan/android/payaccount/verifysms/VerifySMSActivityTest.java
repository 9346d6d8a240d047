/*
 * Follows the SMS verification page from its intent to password setup. The activity shows a
 * VerifySmsFragment whose hint masks the phone number. A code entered while the answer is null
 * clears the field. A code entered with a PresetPasswordResponse answer starts SetPasswordActivity
 * for a result, carrying the code and the scene. Feeding result 1 back then finishes the activity
 * with that same result code.
 */
package com.meituan.android.payaccount.verifysms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;
import com.meituan.android.pay.sms.VerifySmsFragment;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordActivity;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VerifySMSActivityTest {

    @After
    public void tearDown() {
        // Clears the static answer after the test.
        PayRetrofit.setAnswer(null);
    }

    @Test
    public void theCheckedCodeOpensSettingThePasswordAndItsResultGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifySMSActivity.class)
                .putExtra("phone", "13812345678").putExtra("scene", 102);
        assertEquals(VerifySMSActivity.class.getName(),
                intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        VerifySMSActivity activity = Robolectric.buildActivity(VerifySMSActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        VerifySmsFragment page = (VerifySmsFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The hint masks the middle four digits, so 13812345678 is shown as 138****5678.
        assertEquals("短信已发送至138****5678，请输入短信中的验证码", page.hintView.getText().toString());

        // Setting six characters alone is expected to submit the code, with no button press; the
        // answer is still null here, so the check fails and the field is emptied.
        page.codeView.setText("111111");
        ShadowLooper.idleMainLooper();
        assertEquals("", page.codeView.getText().toString());
        assertFalse(activity.isFinishing());

        // The answer is installed only now, so the earlier code met a null answer.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"title\":\"设置支付密码\"}", PresetPasswordResponse.class));
        page.codeView.setText("123456");
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SetPasswordActivity.class.getName(), next.intent.getComponent().getClassName());
        // The entered code travels under "verifycode"; getIntExtra falls back to 0 if "scene" is
        // missing, which would fail the check against 102.
        assertEquals("123456", next.intent.getStringExtra("verifycode"));
        assertEquals(102, next.intent.getIntExtra("scene", 0));

        // Result code 1 with no data is delivered to the activity, which must finish and set that
        // same code as its own result.
        shadowOf(activity).receiveResult(next.intent, 1, null);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }
}
