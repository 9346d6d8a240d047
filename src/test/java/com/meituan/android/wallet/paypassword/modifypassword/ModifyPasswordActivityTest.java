/*
 * Drives the password-change screen through one rejected and one accepted current password, with
 * PayRetrofit's static answer deciding what each check returns. Typing into the input is what
 * submits, so the main looper is idled after each entry to let the posted response be handled
 * before asserting. An accepted password hands off to SetPasswordActivity, and that screen's
 * result code becomes the page's own result.
 */
package com.meituan.android.wallet.paypassword.modifypassword;

import static org.junit.Assert.assertEquals;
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
public class ModifyPasswordActivityTest {

    @After
    public void tearDown() {
        // The answer is static, so it is cleared after each test; otherwise a later test would
        // start with this one's response.
        PayRetrofit.setAnswer(null);
    }

    @Test
    public void theCurrentPasswordIsCheckedThenTheNewOneIsSetAndThePageEnds() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPasswordActivity.class);
        // Fails if the manifest does not declare the screen, because resolveActivity then finds no
        // component.
        assertEquals(ModifyPasswordActivity.class.getName(),
                intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        EditText input = activity.findViewById(R.id.set_password_input);

        // With no answer set yet, the check fails with the unavailable text: the error view shows
        // it, the input is emptied for a retry, and nothing is started.
        input.setText("111111");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_password_error).getVisibility());
        assertEquals(PayRetrofit.UNAVAILABLE, ((TextView) activity.findViewById(R.id.set_password_error)).getText().toString());
        assertEquals("", input.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // The answer is set before the text changes, because setting the text is what sends the
        // check.
        PayRetrofit.setAnswer(new Gson().fromJson("{\"title\":\"设置新密码\"}", PresetPasswordResponse.class));
        input.setText("123456");
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SetPasswordActivity.class.getName(), next.intent.getComponent().getClassName());
        // The next screen gets type 2, and the old password travels along under the modifypassword
        // key.
        assertEquals(2, next.intent.getIntExtra("type", 0));
        assertEquals("123456", next.intent.getStringExtra("modifypassword"));

        // Result code 1 from the set-password screen makes this page finish with that same code.
        shadowOf(activity).receiveResult(next.intent, 1, null);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }
}
