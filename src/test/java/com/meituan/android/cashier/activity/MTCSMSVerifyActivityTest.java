/*
 * Walks the SMS verify activity from its phone message through asking for a code to paying with
 * it. The pay_params and phone extras feed the page, and a queued SMSCodeResult answers the
 * get-code click and disables the button. A two-digit code is refused with the error tip and no
 * result, while a six-digit code with a queued PayResult finishes with RESULT_OK. The returned
 * pay_params carries the typed code as smsCode and no longer holds the password passed in.
 */
package com.meituan.android.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.cashier.R;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.bean.SMSCodeResult;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MTCSMSVerifyActivityTest {

    @After
    public void tearDown() {
        PayRetrofit.setAnswer(null);
    }

    @Test
    public void aSentCodeStartsTheCountdownAndTheTypedCodePays() {
        PayParams params = new PayParams();
        params.tradeNo = "t1";
        // Set so the result can show that the page clears the password before handing the params
        // back.
        params.payPassword = "old";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCSMSVerifyActivity.class)
                .putExtra("pay_params", params).putExtra("phone", "138****0000");
        assertEquals(MTCSMSVerifyActivity.class.getName(),
                intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        MTCSMSVerifyActivity activity = Robolectric.buildActivity(MTCSMSVerifyActivity.class, intent).setup().get();
        assertEquals("验证码已发送至138****0000", ((TextView) activity.findViewById(R.id.txt_cashier_phone_num)).getText().toString());

        View getCode = activity.findViewById(R.id.btn_cashier_get_code);
        PayRetrofit.setAnswer(new Gson().fromJson("{\"ok\":true}", SMSCodeResult.class));
        getCode.performClick();
        ShadowLooper.idleMainLooper();
        // A successful send leaves the get-code button disabled, taken here as the countdown
        // running.
        assertFalse(getCode.isEnabled());

        EditText code = activity.findViewById(R.id.edit_cashier_verify_code);
        // Two digits are refused: the error tip shows and no result intent is set.
        code.setText("12");
        activity.findViewById(R.id.btn_cashier_submit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_tip).getVisibility());
        assertNull(shadowOf(activity).getResultIntent());

        code.setText("123456");
        // Queued before the submit click so the pay request made by that click gets a PayResult.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"pay_type\":\"quickbank\"}", PayResult.class));
        activity.findViewById(R.id.btn_cashier_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PayParams paid = (PayParams) shadowOf(activity).getResultIntent().getSerializableExtra("pay_params");
        assertEquals("123456", paid.smsCode);
        // The params come back with the typed code in smsCode and payPassword set to null, where
        // "old" was passed in.
        assertNull(paid.payPassword);
    }
}
