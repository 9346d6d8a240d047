/*
 * Exercises the SMS verification screen. It sends a code during setup and shows a two-digit code
 * an error tip without starting anything. A verified code opens SetPasswordActivity, and the
 * screen passes that activity's result back and finishes. PayRetrofit holds one static answer at a
 * time, so the reply each request should get is set just before the action that sends it.
 */
package com.meituan.android.wallet.paypassword.verifysms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.library.R;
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
        // Resets the shared static answer so the next test does not inherit it.
        PayRetrofit.setAnswer(null);
    }

    @Test
    public void aShortCodeIsRefusedHereAndAVerifiedOneOpensSettingThePassword() {
        // Set before the activity is built so the request made during setup gets an answer.
        PayRetrofit.setAnswer("sent");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifySMSActivity.class)
                .putExtra("phone", "13812345678").putExtra("scene", 103);
        assertEquals(VerifySMSActivity.class.getName(),
                intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        VerifySMSActivity activity = Robolectric.buildActivity(VerifySMSActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The number is masked by keeping the first three and last four digits: 13812345678 is
        // shown as 138****5678.
        assertEquals("短信已发送至138****5678，请输入短信中的验证码",
                ((TextView) activity.findViewById(R.id.top_message)).getText().toString());
        // Resend stays disabled right after the first send.
        assertFalse(activity.findViewById(R.id.resend_sms).isEnabled());

        EditText code = activity.findViewById(R.id.sms_code);
        // A two-character code makes the error tip visible, and no activity is started for a
        // result.
        code.setText("12");
        activity.findViewById(R.id.verify_sms).performClick();
        ShadowLooper.idleMainLooper();
        TextView tip = activity.findViewById(R.id.error_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        code.setText("123456");
        // The reply is swapped in before the click, since the click is what sends the code.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"title\":\"设置支付密码\"}", PresetPasswordResponse.class));
        activity.findViewById(R.id.verify_sms).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SetPasswordActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("123456", next.intent.getStringExtra("verifycode"));
        // The verified code is passed on as verifycode, together with type 2 for the next screen.
        assertEquals(2, next.intent.getIntExtra("type", 0));
        // Result code 1 coming back makes this screen finish with that same code.
        shadowOf(activity).receiveResult(next.intent, 1, null);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }
}
