/*
 * Drives the preload module's single, batched and streamed page calls against the shared preloader
 * singleton, then checks the tasks it queued. The task list outlives the test, so counts and
 * indices are taken relative to its size before the calls. Four preload calls are expected to add
 * three tasks: a single call without a URL queues nothing, an empty batch entry is dropped, and a
 * list item that isn't video JSON is skipped. A pre-connect call ends the test.
 */
package com.dianping.videocache.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dianping.picassocontroller.vc.PicassoVCHost;
import com.dianping.videocache.base.VideoCacheContext;
import com.dianping.videoview.cache.VideoPreloader;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The Picasso pages' preload module hands the videos they name to the player's preloader. */
@RunWith(RobolectricTestRunner.class)
public class DPVideoPreloadModuleTest {
    @Test
    public void pagesPreloadSingleBatchedAndStreamedVideosAndPreConnect() throws Exception {
        DPVideoPreloadModule module = new DPVideoPreloadModule();
        PicassoVCHost host = new PicassoVCHost(RuntimeEnvironment.getApplication(), null, null);
        // The list is read live from the singleton, so it also grows with tasks queued by other
        // tests.
        List<VideoPreloader.Task> tasks = VideoPreloader.getInstance().tasks;
        int before = tasks.size();

        module.preloadVideo(host, new JSONObject().put("videoURL", "http://127.0.0.1/one.mp4").put("cid", "feed"), null);
        module.preloadVideo(host, new JSONObject().put("cid", "feed"), null);
        // Three entries, one of them empty; the second new task is expected to carry only the two
        // real URLs.
        module.batchPreloadVideo(host, new JSONObject().put("videoURLs", new JSONArray().put("http://127.0.0.1/a.mp4").put("").put("http://127.0.0.1/b.mp4")), null);
        // Each list item is a JSON string, and the stream URL sits inside a streams array. The
        // plain text item is expected to add no URL.
        module.preManageVideoWithParams(host, new JSONObject().put("videoList", new JSONArray()
                .put(new JSONObject().put("streams", new JSONArray().put(new JSONObject().put("url", "http://127.0.0.1/hls.m3u8"))).toString())
                .put("not a video")), null);
        assertEquals(before + 3, tasks.size());
        assertEquals("feed", tasks.get(before).source);
        assertEquals(2, tasks.get(before + 1).urls.size());
        assertEquals("http://127.0.0.1/hls.m3u8", tasks.get(before + 2).urls.get(0));

        // The check asks about a different path from the one passed. Pre-connecting to one URL is
        // expected to leave a connection that also serves another path on the same host.
        module.preConnection(host, new JSONObject().put("videoURL", "http://video.example/x.mp4"), null);
        assertTrue(VideoCacheContext.getInstance().getCacheHelper().hasConnection("http://video.example/y.mp4"));
    }
}
