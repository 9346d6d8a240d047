/*
 * Follows the become-a-host guide's identity-verification step against a local backend signed in
 * as user 82. Once the step reads as not yet done, tapping it starts the verify activity for a
 * result. The test builds that activity from the captured intent, submits a name and ID number,
 * and waits for the verified mark. It then pauses and resumes the guide and waits for the step to
 * show as done.
 */
package com.meituan.phoenix.user.guest.guide;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;
import com.meituan.phoenix.user.verify.UserVerifyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ToBeLandlordGuideActivityTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void startSignedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        HostUserApps.startSignedIn(app, backend, 82L);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theVerificationStepOpensTheVerificationAndShowsDoneOnceTheUserIsVerified() throws Exception {
        Intent intent = new Intent().setClassName(app, ToBeLandlordGuideActivity.class.getName());
        // Keeps the controller, so the guide's lifecycle can be driven again later.
        ActivityController<ToBeLandlordGuideActivity> controller = Robolectric.buildActivity(ToBeLandlordGuideActivity.class, intent).setup();
        ToBeLandlordGuideActivity screen = controller.get();
        TextView step = screen.findViewById(R.id.tv_guide_verify);
        // The step's status comes in asynchronously, so the test waits for the "go verify" text.
        HostUserApps.await(() -> "身份认证：去认证".equals(step.getText().toString()));
        step.performClick();
        ShadowActivity.IntentForResult verify = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UserVerifyActivity.class.getName(), verify.intent.getComponent().getClassName());
        // The request code is GuidePresenter's REQUEST_VERIFY.
        assertEquals(GuidePresenter.REQUEST_VERIFY, verify.requestCode);

        // Robolectric does not run started activities, so the verify screen is built from the
        // captured intent.
        UserVerifyActivity verifyScreen = Robolectric.buildActivity(UserVerifyActivity.class, verify.intent).setup().get();
        ((EditText) verifyScreen.findViewById(R.id.et_verify_name)).setText("王小明");
        ((EditText) verifyScreen.findViewById(R.id.et_verify_identity_no)).setText("33010619900101123X");
        verifyScreen.findViewById(R.id.tv_verify_submit).performClick();
        HostUserApps.await(() -> verifyScreen.findViewById(R.id.tv_verified).getVisibility() == View.VISIBLE);
        // No result is handed back to the guide. Its step changes to done only after this pause
        // and resume.
        controller.pause().resume();
        HostUserApps.await(() -> "身份认证：已完成".equals(step.getText().toString()));
    }
}
