/*
 * Drives the background audio service through start intents, as the system would, and checks
 * player fields and the state events a registered listener hears. Each intent goes through the
 * ServiceController with a rising start id, and the main looper is idled to let simulated playback
 * time pass. The listener sits on a shared singleton, so it is removed in a finally block whatever
 * the outcome.
 */
package com.meituan.android.mtplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.meituan.android.mtplayer.audio.audioplayercallback.PlayerEvent;
import com.meituan.android.mtplayer.audio.audioplayercallback.StateEvent;
import com.meituan.android.mtplayer.video.AudioPlayerParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The background audio player is driven by start intents and tells listeners of its states. */
@RunWith(RobolectricTestRunner.class)
public class MTAudioPlayerServiceTest {
    @Test
    public void startIntentsPlayAGivenFileByItsLengthAndAMissingOneErrs() throws Exception {
        // Resolving the intent through the package manager proves the manifest declares the
        // service under this class name.
        Intent service = new Intent().setClassName(RuntimeEnvironment.getApplication(), MTAudioPlayerService.class.getName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(service, 0);
        assertEquals(MTAudioPlayerService.class.getName(), info.serviceInfo.name);
        // 3 s at 128 kbit/s
        File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "song.mp3");
        // 48000 bytes times 8 is 384000 bits, which at 128000 bit/s lasts exactly 3 s.
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(new byte[48000]);
        }

        // Each state event is recorded as its extra and its what joined by >, so the list keeps
        // both values and their order.
        List<String> heard = new ArrayList<>();
        ContentChangeListener.Listener listener = new ContentChangeListener.Listener() {
            @Override
            public void onStateEvent(StateEvent event) {
                heard.add(event.extra + ">" + event.what);
            }

            @Override
            public void onPlayerEvent(PlayerEvent event) {
            }
        };
        // The listener is registered before any intent is sent, so the first data-source event is
        // already heard.
        ContentChangeListener.getInstance().addListener(listener);
        ServiceController<MTAudioPlayerService> controller = Robolectric.buildService(MTAudioPlayerService.class).create();
        MTAudioPlayerService audio = controller.get();
        try {
            // This param passes true as its second argument, and the check after start expects the
            // music proxy server to be enabled.
            controller.withIntent(new Intent("MUSIC_ACTICON_SET_DATASOURCE")
                    .putExtra("extra_key_set_datasource", new AudioPlayerParam(Uri.fromFile(song).toString(), true))).startCommand(0, 1);
            // The first volume intent carries only a left value and the second sets both; the
            // asserts show the last one wins, with 0.2 left and 0.3 right rather than 0.5.
            controller.withIntent(new Intent("MUSIC_ACTICON_SET_VOLUMN").putExtra("extra_key_set_volumn_left", 0.5f)).startCommand(0, 2);
            controller.withIntent(new Intent("MUSIC_ACTICON_SET_VOLUMN").putExtra("extra_key_set_volumn_left", 0.2f)
                    .putExtra("extra_key_set_volumn_right", 0.3f)).startCommand(0, 3);
            controller.withIntent(new Intent("MUSIC_ACTICON_START")).startCommand(0, 4);
            assertTrue(audio.player.dataSource.proxyServers.get("music").enabled);
            assertEquals(0.2f, audio.player.leftVolume, 0f);
            assertEquals(0.3f, audio.player.rightVolume, 0f);
            assertEquals(List.of("0>1", "1>2", "2>3"), heard);
            // paused and started again, the song plays on to its end
            controller.withIntent(new Intent("MUSIC_ACTICON_PAUSE")).startCommand(0, 5);
            controller.withIntent(new Intent("MUSIC_ACTICON_START")).startCommand(0, 6);
            // Idling 4 s of clock time outlasts the 3 s song, so playback runs out and the final
            // 3>7 event arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(List.of("0>1", "1>2", "2>3", "3>4", "4>3", "3>7"), heard);

            // Clearing the list leaves only the events caused by the missing file.
            heard.clear();
            // gone.mp3 is never written, and it is passed as a plain path rather than a file URI,
            // with false as the second argument.
            controller.withIntent(new Intent("MUSIC_ACTICON_SET_DATASOURCE")
                    .putExtra("extra_key_set_datasource", new AudioPlayerParam(new File(song.getParent(), "gone.mp3").getPath(), false))).startCommand(0, 7);
            controller.withIntent(new Intent("MUSIC_ACTICON_START")).startCommand(0, 8);
            assertEquals(List.of("7>0", "0>1", "1>-1"), heard);

            // Release makes the service call stopSelf; the player field is then expected to be
            // null once the controller destroys the service.
            controller.withIntent(new Intent("MUSIC_ACTICON_PLAY_RELEASE")).startCommand(0, 9);
            assertTrue(shadowOf(audio).isStoppedBySelf());
            controller.destroy();
            assertNull(audio.player);
        } finally {
            // ContentChangeListener is a shared singleton, so a listener left attached would go on
            // collecting events from later tests.
            ContentChangeListener.getInstance().removeListener(listener);
        }
    }

    @Test
    public void aSeekByPercentPlaysOnFromThatPoint() throws Exception {
        // 4 s at 128 kbit/s
        File song = new File(RuntimeEnvironment.getApplication().getFilesDir(), "long.mp3");
        // 64000 bytes times 8 is 512000 bits, which is 4 s at 128000 bit/s.
        try (FileOutputStream out = new FileOutputStream(song)) {
            out.write(new byte[64000]);
        }
        // No listener is registered here; the outcome is read straight from the player's state
        // field.
        ServiceController<MTAudioPlayerService> controller = Robolectric.buildService(MTAudioPlayerService.class).create();
        MTAudioPlayerService audio = controller.get();
        controller.withIntent(new Intent("MUSIC_ACTICON_SET_DATASOURCE")
                .putExtra("extra_key_set_datasource", new AudioPlayerParam(Uri.fromFile(song).toString(), false))).startCommand(0, 1);
        controller.withIntent(new Intent("MUSIC_ACTICON_START")).startCommand(0, 2);
        controller.withIntent(new Intent("MUSIC_ACTICON_SEEK").putExtra("extra_key_seek_percent", 75f)).startCommand(0, 3);
        // the last quarter, 1 s, is left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Idling 1.5 s reaches the end only because of the seek, since from the start 4 s would be
        // needed; state 7 is the same value the first test hears when its song ends.
        assertEquals(7, audio.player.state);
        controller.destroy();
    }
}
