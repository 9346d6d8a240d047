/*
 * Builds the owner-avatar page with an image URL extra, then checks that the URL reaches the
 * page's imageUrl field and that a click on the avatar layout finishes the page.
 */
package com.meituan.android.phoenix.common.product.detail.general.v2.owner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OwnerAvatarDetailActivityTest {
    @Test
    public void showsTheTappedAvatarAndClosesOnATap() {
        // The PhoenixAtom singleton is created from the application before the page is built, so
        // it already exists while setup() runs.
        PhoenixAtom.getInstance(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OwnerAvatarDetailActivity.class)
                .putExtra("extra_share_image_url", "http://localhost/avatar.png");
        // setup() drives create, start and resume, so the page is on screen before its fields are
        // read.
        OwnerAvatarDetailActivity activity = Robolectric.buildActivity(OwnerAvatarDetailActivity.class, intent).setup().get();

        assertEquals("http://localhost/avatar.png", activity.imageUrl.get());
        // Checked before the click, so the later isFinishing() result can only come from the tap.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.owner_avatar_layout).performClick();
        assertTrue(activity.isFinishing());
    }
}
