/*
 * Opens the avatar upload screen with from_type 1 and checks that its save button reads "continue
 * completing the order" and that a skip link is visible. Saving without an avatar only toasts a
 * request to set one, while skipping finishes the screen.
 */
package com.meituan.phoenix.user.avatar;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AvatarUploadActivityTest {

    @Test
    public void beforeAnOrderTheScreenAsksForAnAvatarAndMayBeSkipped() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, AvatarUploadActivity.class.getName()).putExtra("from_type", 1);
        // Confirms that the manifest declares the activity before it is built.
        assertEquals(AvatarUploadActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        AvatarUploadActivity screen = Robolectric.buildActivity(AvatarUploadActivity.class, intent).setup().get();
        assertEquals("继续完成订单", ((TextView) screen.findViewById(R.id.tv_save_text)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ignore).getVisibility());

        screen.findViewById(R.id.tv_save_text).performClick();
        // Saving without an avatar toasts and leaves the screen open; only the skip link closes
        // it.
        assertEquals("请设置头像", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.ignore).performClick();
        assertTrue(screen.isFinishing());
    }
}
