/*
 * Loads the player package that the service loader finds under the key skrplayer, then tests its
 * first native module and its first view manager. The preload test counts tasks relative to the
 * shared preloader's size beforehand, because earlier tests may already have queued some. The view
 * test expects the player registry to list a view once the view has a URL, and to be empty after
 * release.
 */
package com.dianping.videoview.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dianping.videodebug.PlayerRegistry;
import com.dianping.videoview.cache.VideoPreloader;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The player package that the service loader names: its preload module and its player view. */
@RunWith(RobolectricTestRunner.class)
public class SkrplayerPackageTest {
    private final ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());

    private ReactPackage playerPackage() {
        // Exactly one builder is expected under that key; the package used is the first one that
        // builder returns.
        List<IMRNPackageBuilder> builders = ServiceLoader.loadInstances(IMRNPackageBuilder.class, "skrplayer");
        assertEquals(1, builders.size());
        return builders.get(0).getPackages().get(0);
    }

    private static JavaOnlyArray urls(String... urls) {
        JavaOnlyArray array = new JavaOnlyArray();
        for (String url : urls) {
            array.pushString(url);
        }
        return array;
    }

    @Test
    public void preVideoQueuesThePreloadAtTheGivenLevelAndDropsAnUnknownOne() {
        NativeModule module = playerPackage().createNativeModules(context).get(0);
        assertEquals("MRNPlayerModule", module.getName());
        List<VideoPreloader.Task> tasks = VideoPreloader.getInstance().tasks;
        // Levels 2 and 1 each queue a task, while level 3 is expected to queue nothing, so three
        // calls add two tasks.
        int before = tasks.size();
        ((MRNSkrplayerModule) module).preVideo(urls("http://127.0.0.1/a.mp4"), "feed", null, 2);
        ((MRNSkrplayerModule) module).preVideo(urls("http://127.0.0.1/b.mp4", "http://127.0.0.1/c.mp4"), "feed", null, 1);
        ((MRNSkrplayerModule) module).preVideo(urls("http://127.0.0.1/d.mp4"), "feed", null, 3);
        assertEquals(before + 2, tasks.size());
        // Level 2 is expected to map to the PREPLAY cache level, and the level-1 call keeps both
        // of its URLs in one task.
        assertEquals(VideoPreloader.CacheLevel.PREPLAY, tasks.get(before).level);
        assertEquals(2, tasks.get(before + 1).urls.size());
    }

    @Test
    public void playerViewStartsToAnErrorAndShowsInThePlayerMonitor() {
        MRNSkrplayerViewManager manager = (MRNSkrplayerViewManager) playerPackage().createViewManagers(context).get(0);
        VideoPlayerView view = manager.createView(new ThemedReactContext(context, RuntimeEnvironment.getApplication()));
        manager.setVideoUrl(view, "http://127.0.0.1/video.mp4");
        // Setting the URL alone is enough for the registry to list a player with that URL.
        assertTrue(PlayerRegistry.getInstance().getPlayers().values().stream().anyMatch(p -> "http://127.0.0.1/video.mp4".equals(p.url)));
        manager.receiveCommand(view, manager.getCommandsMap().get("start"), null);
        // The test reads state -1 as the error state that the start ends in.
        assertEquals(-1, view.state);
        manager.receiveCommand(view, manager.getCommandsMap().get("release"), null);
        // Release is expected to empty the registry completely, so this assumes no other player is
        // registered at that point.
        assertTrue(PlayerRegistry.getInstance().getPlayers().isEmpty());
    }
}
