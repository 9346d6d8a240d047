/*
 * Shared setup for the guest screen tests. Before each test it starts a local backend server,
 * points the app's debug host and image host at it, recreates the app and signs in a fixed user.
 * After each test it puts the image host back and stops the server. Subclasses call open to launch
 * a screen by way of the manifest, await to poll for asynchronous results while running the main
 * looper, layOut to give views a real size, and showsText to search the view tree.
 */
package com.meituan.phoenix.guest;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.singleton.module.NetworkModule;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guest screens' tests: the app on the backend stand-in, with a guest signed in. */
public abstract class GuestTestSupport {
    /**
     * Both fields are set again before every test and hold that test's application and server.
     */
    protected Application app;
    protected BackendServer backend;
    /** The image storage's host before the test, back in place after it. */
    private final String imageStorage = NetworkModule.venusHost;

    @Before
    public void startTheAppOnTheBackendAndSignIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = BackendServer.start();
        // Both storage values are written before the app is recreated below, so its startup
        // already sees the debug switch and the server's address.
        PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
        PhxStorageUtils.putString(app, "dev_config_host", backend.url());
        NetworkModule.venusHost = backend.url() + "/";
        // The singleton is cleared so that the following onCreate call does not find an instance
        // left over from an earlier test.
        PhoenixAtom.instance = null;
        app.onCreate();
        User guest = new User();
        guest.id = 11L;
        guest.token = "token-11";
        // User 11 with token-11 is signed in, so every subclass test begins with a logged-in
        // guest.
        UserCenter.getInstance(app).loginSuccess(guest);
    }

    @After
    public void stopBackend() {
        // The static host is restored before the server stops, so later test classes never see
        // this test's address.
        NetworkModule.venusHost = imageStorage;
        backend.stop();
    }

    /**
     * Polls at most 250 rounds. Each round sleeps 100 ms of real time for the server's threads,
     * then runs 100 ms of queued main-looper work, for a limit of about 25 s. If the condition is
     * true at the start, the method returns without idling. If it is still false after the last
     * round, the final assert fails the test.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the screen that the manifest resolves the intent to. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setPackage limits resolution to this app. resolveActivity returns null when no manifest
        // entry matches, and the assert then reports the screen's name.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent.setPackage(app.getPackageName()), 0);
        assertNotNull("the manifest declares " + screen.getName(), info);
        // The intent is pointed at the class the manifest resolved. setup then takes the screen
        // through create, start, resume and visible.
        return Robolectric.buildActivity(screen, intent.setClassName(app, info.activityInfo.name)).setup().get();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        // Even this explicit intent goes through the overload above, so a screen missing from the
        // manifest fails the test.
        return open(screen, new Intent().setClassName(app, screen.getName()));
    }

    /** Lays the screen out at a phone's size, so that lists make their rows. */
    protected static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor view to 1080×1920 pixels. Without this measure and layout
        // pass, a RecyclerView has no size and binds no rows, and getChildAt returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    protected static boolean showsText(View view, String text) {
        // A TextView matches only when its whole text equals the string. It then counts only if
        // isShown is true, which needs the view and all its ancestors to be visible. A matching
        // but hidden view returns false, and its branch is not searched further.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view.isShown();
        }
        // Depth-first search over the children that stops at the first shown match.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
