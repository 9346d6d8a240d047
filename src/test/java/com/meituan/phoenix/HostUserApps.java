package com.meituan.phoenix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the host's and the user's screen tests share: the app on the backend stand-in, signed in. */
public final class HostUserApps {
    private HostUserApps() {
    }

    /** Points the app at backend (as the start command does) and signs in the user with this id. */
    public static void startSignedIn(Application app, BackendServer backend, long userId) {
        PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
        PhxStorageUtils.putString(app, "dev_config_host", backend.url());
        PhoenixAtom.instance = null;
        app.onCreate();
        User user = new User();
        user.id = userId;
        user.token = "token-" + userId;
        UserCenter.getInstance(app).loginSuccess(user);
    }

    /**
     * A screen already open under the next one: a link that opens the only screen of the app goes
     * through the main screen instead (BaseActivity.handleIntentData).
     */
    public static void openUnderneath() {
        Robolectric.buildActivity(Activity.class).setup();
    }

    /** The screen that the manifest resolves for a link. */
    public static Intent resolved(Application app, String link, Class<?> expected) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        assertEquals(expected.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return intent.setClassName(app, expected.getName());
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
