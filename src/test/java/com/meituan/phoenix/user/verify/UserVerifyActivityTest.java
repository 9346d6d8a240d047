/*
 * Checks the identity verification screen for signed-in user 81. A malformed ID number is refused
 * with a toast, and a well-formed one hides the form and shows the name with a masked number.
 * Pressing back then returns OK, and a reopened screen is expected to load the verified state and
 * show the same line.
 */
package com.meituan.phoenix.user.verify;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserVerifyActivityTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void startSignedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        HostUserApps.startSignedIn(app, backend, 81L);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aWellFormedNameAndNumberVerifyTheUserGoingBackSaysSoAndTheScreenOpensVerified() throws Exception {
        Intent intent = new Intent().setClassName(app, UserVerifyActivity.class.getName());
        UserVerifyActivity screen = Robolectric.buildActivity(UserVerifyActivity.class, intent).setup().get();
        View form = screen.findViewById(R.id.ll_verify_form);
        ((EditText) screen.findViewById(R.id.et_verify_name)).setText("王小明");
        ((EditText) screen.findViewById(R.id.et_verify_identity_no)).setText("3301061990");
        screen.findViewById(R.id.tv_verify_submit).performClick();
        // The 10-character number is refused, and a toast asks for a correct ID number.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_verify_identity_no)).setText("33010619900101123X");
        screen.findViewById(R.id.tv_verify_submit).performClick();
        TextView verified = screen.findViewById(R.id.tv_verified);
        HostUserApps.await(() -> form.getVisibility() == View.GONE);
        // Only the number's first and last characters remain visible: the 18 characters become 3,
        // sixteen asterisks and X.
        assertEquals("已认证：王小明（3****************X）", verified.getText().toString());

        // Pressing back after a successful verification reports RESULT_OK to the caller.
        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // A fresh screen built from the same intent must hide the form again and show the same
        // verified text.
        UserVerifyActivity reopened = Robolectric.buildActivity(UserVerifyActivity.class, intent).setup().get();
        HostUserApps.await(() -> reopened.findViewById(R.id.ll_verify_form).getVisibility() == View.GONE);
        assertEquals(verified.getText().toString(), ((TextView) reopened.findViewById(R.id.tv_verified)).getText().toString());
    }
}
