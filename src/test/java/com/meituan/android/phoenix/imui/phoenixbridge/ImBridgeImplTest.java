/*
 * Checks that a sign-in completed while the blank login screen is open binds the IM client to the
 * signed-in user. The screen is started for a result from a plain activity, the user id is stored,
 * and loginSuccess is raised. One idle of the main looper then lets the screen finish and the
 * bridge bind.
 */
package com.meituan.android.phoenix.imui.phoenixbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meituan.android.cipstorage.CIPStorageConfig;
import com.meituan.android.phoenix.atom.PhxLoginBlankActivity;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.xm.im.IMClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's start registers the chat's IM bridge, so a sign-in binds the IM client to the user. */
@RunWith(RobolectricTestRunner.class)
public class ImBridgeImplTest {

    @Test
    public void signInBindsTheChatToTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7 is passed so the login screen is opened for a result, as a real caller
        // would open it.
        PhxLoginBlankActivity.startForResult(host, 7);
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<PhxLoginBlankActivity> controller = Robolectric.buildActivity(PhxLoginBlankActivity.class, started).setup();
        PhxLoginBlankActivity signIn = controller.get();

        // The user id is stored under the USER storage config before loginSuccess, so anything
        // reading it during the sign-in finds 4242.
        PhxStorageUtils.putLongByConfig(app, "sp_key_mt_user_id", 4242L, CIPStorageConfig.USER);
        User user = new User();
        user.id = 4242L;
        user.token = "token-4242";
        UserCenter.getInstance(app).loginSuccess(user);
        // Sign-in callbacks are posted to the main looper, so they run only after this idle.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(signIn.isFinishing());
        // The IM client's uid matching the signed-in user shows that the bridge bound it.
        assertEquals(4242L, IMClient.getInstance().getUid());
        // the finished screen stops hearing the sign-ins of later tests
        controller.destroy();
    }
}
