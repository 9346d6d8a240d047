/*
 * Checks a permission request made through the privacy guard from its request to its end. The
 * request adds a headless PermissionFragment to the activity under a fixed tag. The test then
 * plays the system's answer by hand, so the caller's callback gets the status and the fragment
 * removes itself.
 */
package com.sankuai.titans.result.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.privacy.interfaces.Privacy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The privacy guard asks for a permission through the container's headless fragment. */
@RunWith(RobolectricTestRunner.class)
public class PermissionFragmentTest {

    @Test
    public void theFragmentTakesTheSystemsAnswerAndLeaves() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> statuses = new ArrayList<>();
        Privacy.createPermissionGuard().requestPermission(activity, "Camera", "token",
                (permission, status) -> statuses.add(status));

        // This must be the exact tag the fragment is added under; with any other tag
        // findFragmentByTag returns null and the call on the next line throws a
        // NullPointerException.
        String tag = "com.sankuai.titans.result.v4.permission.PermissionRequester";
        PermissionFragment fragment = (PermissionFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // The answer passes the fragment's own requestCode, so it matches the request the fragment
        // made.
        fragment.onRequestPermissionsResult(fragment.requestCode, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});

        // One granted camera answer should reach the callback once, recorded as status 2, so the
        // list prints as "[2]".
        assertEquals("[2]", statuses.toString());
        // Null here shows the fragment took itself off the activity once it had answered.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }
}
