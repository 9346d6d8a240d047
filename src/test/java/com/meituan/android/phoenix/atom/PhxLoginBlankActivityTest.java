/*
 * Follows PhxLoginBlankActivity from its startForResult helper. The blank page opens a link whose
 * path is /signin. Once a login succeeds for a user whose id matches the one stored under
 * sp_key_mt_user_id, the page must finish with RESULT_OK.
 */
package com.meituan.android.phoenix.atom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meituan.android.cipstorage.CIPStorageConfig;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhxLoginBlankActivityTest {

    @Test
    public void opensSignInAndReturnsOkWhenTheSameUserLogsInAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // The PhoenixAtom singleton is created for the application before any activity starts.
        PhoenixAtom.getInstance(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhxLoginBlankActivity.startForResult(host, 7);
        Intent started = shadowOf(host).getNextStartedActivity();
        // The started intent must resolve to a declared activity; request code 7 itself is not
        // checked.
        assertNotNull(app.getPackageManager().resolveActivity(started, 0));

        PhxLoginBlankActivity activity = Robolectric.buildActivity(PhxLoginBlankActivity.class, started).setup().get();
        assertEquals("/signin", shadowOf(activity).getNextStartedActivity().getData().getPath());

        // The stored id 42 matches the user logged in below, which is the same-user case named in
        // the test.
        PhxStorageUtils.putLongByConfig(app, "sp_key_mt_user_id", 42L, CIPStorageConfig.USER);
        User user = new User();
        user.id = 42L;
        user.token = "token-42";
        UserCenter.getInstance(app).loginSuccess(user);
        // Idling runs any work posted by the login before the finishing state and result code are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
