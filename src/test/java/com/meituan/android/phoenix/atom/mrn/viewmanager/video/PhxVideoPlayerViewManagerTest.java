/*
 * Drives the video view through the manager's command ids and its URL prop, and reads the play
 * state after each step. The state is 0 while play arrives without a URL, 1 once a URL is set and
 * play is sent, and 4 after pause.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.video;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;

import com.meituan.phoenix.mrn.AppViewManagers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video view's manager, as the app's package builder makes it: JS sets the URL and sends play and pause; the view's state follows. */
@RunWith(RobolectricTestRunner.class)
public class PhxVideoPlayerViewManagerTest {
    @Test
    public void playNeedsAUrlAndPausesOnlyAPlayingVideo() {
        ReactApplicationContext app = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        PhxVideoPlayerViewManager manager = AppViewManagers.made(app, PhxVideoPlayerViewManager.class);
        MrnVideoPlayerView view = manager.createView(new ThemedReactContext(app, RuntimeEnvironment.getApplication()));
        // Ids are looked up by name in the manager's map, so they follow whatever the manager
        // declares; no command arguments are passed.
        int play = manager.getCommandsMap().get("play");
        int pause = manager.getCommandsMap().get("pause");
        manager.receiveCommand(view, play, null);
        assertEquals(0, view.playState);
        manager.setVideoUrl(view, "http://127.0.0.1/video/room.mp4");
        manager.receiveCommand(view, play, null);
        assertEquals(1, view.playState);
        manager.receiveCommand(view, pause, null);
        assertEquals(4, view.playState);
    }
}
