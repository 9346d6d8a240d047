/*
 * Opens the video page from router links. A link with a percent-encoded url query should give the
 * decoded address and the numeric poiId to the VideoFragment in the page's container. A link
 * without a url should make the page finish. The route that UriRouter builds for "phoenix/video"
 * is also resolved and must land on this page.
 */
package com.meituan.android.phoenix.common.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.common.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {
    /** The link's video plays in the page's fragment; with no decoder here, the player shows its error view. */
    @Test
    public void linkedVideoIsHandedToThePlayerAndAPageWithoutOneCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iaphx://router.example/video?url=http%3A%2F%2F127.0.0.1%2Fv.mp4&title=t&poiId=12&productId=34"));
        PlayVideoActivity page = Robolectric.buildActivity(PlayVideoActivity.class, link).setup().get();
        // Drained so fragment transactions and player callbacks posted during setup have run.
        shadowOf(Looper.getMainLooper()).idle();

        VideoFragment fragment = (VideoFragment) page.getSupportFragmentManager().findFragmentById(ResourceIds.video_container);
        assertEquals("http://127.0.0.1/v.mp4", fragment.player.videoView.dataSource);
        assertEquals(12L, fragment.poiId);
        // The error view is expected to be visible because no decoder is available under
        // Robolectric.
        assertEquals(View.VISIBLE, fragment.player.controlView.findViewById(ResourceIds.error).getVisibility());

        PlayVideoActivity empty = Robolectric.buildActivity(PlayVideoActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("iaphx://router.example/video"))).setup().get();
        assertTrue(empty.isFinishing());

        // a video picked or recorded is opened on the app's route to this page
        HashMap<String, String> picked = new HashMap<>();
        picked.put("localPath", "/sdcard/v.mp4");
        // Resolving the built intent through the package manager checks that the manifest maps the
        // route to this page.
        assertEquals(PlayVideoActivity.class.getName(), page.getPackageManager().resolveActivity(UriRouter.buildIntent("phoenix/video", picked), 0).activityInfo.name);
    }
}
