/*
 * Covers both outcomes of the SMS verify page, which is built on the pay module's SmsFragment.
 * open sends pay_params holding a password, along with a phone, then sets up the activity and
 * idles the looper so the fragment exists. page fetches that first fragment each time it is
 * needed. Entering six digits submits with no click. A PayResult answer finishes with RESULT_OK
 * and hands back params carrying the code and no password. A PayException answer leaves the page
 * open, clears the code and shows a dialog whose button ends the page with result code 342.
 */
package com.meituan.android.cashier.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.pay.sms.SmsFragment;
import com.meituan.android.paybase.retrofit.PayException;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MTCVerifySMSActivityTest {

    @After
    public void tearDown() {
        // Resets the static answer so the exception queued in one test does not reach the next.
        PayRetrofit.setAnswer(null);
    }

    private static MTCVerifySMSActivity open() {
        PayParams params = new PayParams();
        params.tradeNo = "t1";
        params.payPassword = "old";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MTCVerifySMSActivity.class)
                .putExtra("pay_params", params).putExtra("phone", "138****0000");
        assertEquals(MTCVerifySMSActivity.class.getName(),
                intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        MTCVerifySMSActivity activity = Robolectric.buildActivity(MTCVerifySMSActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Looked up again on each call rather than kept, always taking the first fragment the
     * activity's support manager holds.
     */
    private static SmsFragment page(MTCVerifySMSActivity activity) {
        return (SmsFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void theCodePaysAndThePaymentGoesBackWithIt() {
        MTCVerifySMSActivity activity = open();
        assertEquals("验证码已发送至138****0000", page(activity).hintView.getText().toString());
        PayRetrofit.setAnswer(new Gson().fromJson("{\"pay_type\":\"quickbank\"}", PayResult.class));
        // Setting six digits on the code view submits by itself, so no button is clicked before
        // the looper is idled.
        page(activity).codeView.setText("123456");
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        PayParams paid = (PayParams) shadowOf(activity).getResultIntent().getSerializableExtra("pay_params");
        assertEquals("123456", paid.smsCode);
        assertEquals(null, paid.payPassword);
    }

    @Test
    public void aLockedCodeEndsThePageWithItsOwnResult() {
        MTCVerifySMSActivity activity = open();
        // The exception's code and level are passed as given; the page answers it with a dialog
        // rather than finishing, and the field is left cleared.
        PayRetrofit.setAnswer(new PayException(117003, "验证码错误次数过多", 2, "117003"));
        page(activity).codeView.setText("111111");
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertEquals("", page(activity).codeView.getText().toString());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        java.util.ArrayList<android.view.View> known = new java.util.ArrayList<>();
        // The dialog's button is found by its text in the decor view, since the test holds no
        // reference to the button itself.
        dialog.getWindow().getDecorView().findViewsWithText(known, "知道了", android.view.View.FIND_VIEWS_WITH_TEXT);
        known.get(0).performClick();
        assertTrue(activity.isFinishing());
        // 342 is the result this page sets once that dialog's button is clicked, distinct from
        // RESULT_OK.
        assertEquals(342, shadowOf(activity).getResultCode());
    }
}
