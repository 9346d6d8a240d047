/*
 * Starts the video screen through its start() helper with a title and a URL, and checks that the
 * intent resolves through the manifest. The player's currentState is then checked as the control
 * is tapped twice, and close finishes the screen. The second test builds the screen with no video,
 * and the control then only shows the no_url toast.
 */
package com.meituan.phoenix.main.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The video screen: it plays the video it is started with, its control pauses and resumes it, and close leaves. */
@RunWith(RobolectricTestRunner.class)
public class PhxVideoPlayerActivityTest {
    @Test
    public void theControlPausesAndResumesTheVideoAndCloseLeaves() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhxVideoPlayerActivity.start(host, "房源视频", "https://video.example/room.mp4");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PhxVideoPlayerActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0).activityInfo.name);
        PhxVideoPlayerActivity screen = Robolectric.buildActivity(PhxVideoPlayerActivity.class, started).setup().get();
        PhxVideoPlayer player = screen.findViewById(R.id.phx_video_player);
        // currentState is 3 right after setup. One tap on iv_control makes it 5, and a second tap
        // brings it back to 3.
        assertEquals(3, player.currentState);

        screen.findViewById(R.id.iv_control).performClick();
        assertEquals(5, player.currentState);
        screen.findViewById(R.id.iv_control).performClick();
        assertEquals(3, player.currentState);

        screen.findViewById(R.id.iv_close_video).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAVideoTheControlOnlySaysSo() {
        // This intent has no extras, so the screen has no URL to play.
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), PhxVideoPlayerActivity.class);
        PhxVideoPlayerActivity screen = Robolectric.buildActivity(PhxVideoPlayerActivity.class, bare).setup().get();
        screen.findViewById(R.id.iv_control).performClick();
        assertEquals(screen.getString(R.string.no_url), ShadowToast.getTextOfLatestToast());
    }
}
