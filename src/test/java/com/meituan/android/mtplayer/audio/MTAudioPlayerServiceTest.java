package com.meituan.android.mtplayer.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.meituan.android.mtplayer.audio.audioplayercallback.PlayerEvent;
import com.meituan.android.mtplayer.audio.audioplayercallback.StateEvent;
import com.meituan.android.mtplayer.video.AudioPlayerParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** The background audio player is driven by start intents and tells listeners of its states. */
@RunWith(RobolectricTestRunner.class)
public class MTAudioPlayerServiceTest {
    @Test
    public void startIntentsSetTheSourceAndPlayWhichTheListenersHearFail() {
        Intent service = new Intent().setClassName(RuntimeEnvironment.getApplication(), MTAudioPlayerService.class.getName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(service, 0);
        assertEquals(MTAudioPlayerService.class.getName(), info.serviceInfo.name);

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
        ContentChangeListener.getInstance().addListener(listener);
        ServiceController<MTAudioPlayerService> controller = Robolectric.buildService(MTAudioPlayerService.class).create();
        MTAudioPlayerService audio = controller.get();
        try {
            controller.withIntent(new Intent("MUSIC_ACTICON_SET_DATASOURCE")
                    .putExtra("extra_key_set_datasource", new AudioPlayerParam("http://127.0.0.1/song.mp3", true))).startCommand(0, 1);
            controller.withIntent(new Intent("MUSIC_ACTICON_SET_VOLUMN").putExtra("extra_key_set_volumn_left", 0.5f)).startCommand(0, 2);
            controller.withIntent(new Intent("MUSIC_ACTICON_SET_VOLUMN").putExtra("extra_key_set_volumn_left", 0.2f)
                    .putExtra("extra_key_set_volumn_right", 0.3f)).startCommand(0, 3);
            controller.withIntent(new Intent("MUSIC_ACTICON_START")).startCommand(0, 4);
            assertEquals("http://127.0.0.1/song.mp3", audio.player.dataSource.url);
            assertTrue(audio.player.dataSource.proxyServers.get("music").enabled);
            assertEquals(0.2f, audio.player.leftVolume, 0f);
            assertEquals(0.3f, audio.player.rightVolume, 0f);
            assertEquals(List.of("0>1", "1>-1"), heard);

            controller.withIntent(new Intent("MUSIC_ACTICON_PLAY_RELEASE")).startCommand(0, 5);
            assertTrue(org.robolectric.Shadows.shadowOf(audio).isStoppedBySelf());
            controller.destroy();
            assertNull(audio.player);
        } finally {
            ContentChangeListener.getInstance().removeListener(listener);
        }
    }
}
