/*
 * Walks SetPasswordActivity through entering the same six-digit password twice, then checks how a
 * failed backend request is shown: the error view is visible and the entry starts over on its
 * first prompt.
 */
package com.meituan.android.paycommon.lib.paypassword.setpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {

    @Test
    public void passwordEnteredTwiceGoesToThePayBackendAndItsErrorRestartsTheEntry() {
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        EditText input = activity.findViewById(R.id.set_password_input);

        // The same six digits are set twice, once for the entry and once for its confirmation.
        input.setText("135790");
        input.setText("135790");
        // Idling runs the posted submit and its failure handling before any view is read.
        ShadowLooper.idleMainLooper();

        TextView error = activity.findViewById(R.id.set_password_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // PayRetrofit.UNAVAILABLE is the failure text, and it must appear unchanged in the error
        // view.
        assertEquals(PayRetrofit.UNAVAILABLE, error.getText().toString());
        // The tip is back on its first prompt and the page is not finishing, so the failure
        // restarted the entry rather than closing the page.
        assertEquals("请设置6位数字支付密码", ((TextView) activity.findViewById(R.id.set_password_tip)).getText().toString());
        assertFalse(activity.isFinishing());
    }
}
