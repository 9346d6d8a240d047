/*
 * Walks the two-step profile setup guide from its deep link. The avatar step is skipped, the
 * second step saves a nickname and gender, and its OK result closes the first step. A backend is
 * started and user 12 is signed in before each test, and the backend is stopped after each test,
 * so the request log checked at the end comes from a backend started for this test.
 */
package com.meituan.phoenix.user.login.guide;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingGuideTest {
    private Application app;
    private BackendServer backend;

    @Before
    public void startSignedIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        HostUserApps.startSignedIn(app, backend, 12L);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void skippingTheAvatarLeadsToTheNameStepWhichSavesNameAndGender() throws Exception {
        Intent link = HostUserApps.resolved(app, "iaphx://app.example/phoenix/setting/info/guide", SettingGuideStepOneActivity.class);
        SettingGuideStepOneActivity stepOne = Robolectric.buildActivity(SettingGuideStepOneActivity.class, link).setup().get();
        // With no avatar chosen, the next button starts disabled, so the test goes forward through
        // the skip button instead.
        assertFalse(stepOne.findViewById(R.id.tv_next_step).isEnabled());
        stepOne.findViewById(R.id.tv_ignore).performClick();
        // Skipping starts step two for a result with request code 200. The same intent is later
        // handed back to step one along with step two's result.
        ShadowActivity.IntentForResult next = shadowOf(stepOne).getNextStartedActivityForResult();
        assertEquals(200, next.requestCode);

        SettingGuideStepTwoActivity stepTwo = Robolectric.buildActivity(SettingGuideStepTwoActivity.class, next.intent).setup().get();
        // Finish starts disabled and is expected to become enabled once a nickname is typed and
        // the man icon is tapped.
        assertFalse(stepTwo.findViewById(R.id.tv_finish).isEnabled());
        ((EditText) stepTwo.findViewById(R.id.et_input_nick_name)).setText("小明");
        stepTwo.findViewById(R.id.iv_man).performClick();
        assertTrue(stepTwo.findViewById(R.id.tv_finish).isEnabled());
        stepTwo.findViewById(R.id.tv_finish).performClick();
        // Finishing waits on the save request to the backend, so the test waits for the step to
        // finish instead of asserting it at once.
        HostUserApps.await(stepTwo::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(stepTwo).getResultCode());
        assertTrue(backend.requests().contains("POST /user/api/v1/guest/info"));

        // Delivers step two's OK result to step one, which is expected to close the guide when it
        // receives it.
        shadowOf(stepOne).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertTrue(stepOne.isFinishing());
    }
}
