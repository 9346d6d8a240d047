// Stand-in for the video player's preloader. Streaming and its cache are not rebuilt: each request
// is kept, in order, as the task the player's cache would run (its level, the URLs and the source),
// and nothing is fetched.
package com.dianping.videoview.cache;

import android.content.Context;

import com.dianping.videocache.model.VideoModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class VideoPreloader {
    /** How far ahead to go: open a connection, fetch the first part, or get the player ready. */
    public enum CacheLevel {
        PRECONNECTION,
        PRELOAD,
        PREPLAY
    }

    public interface PreloadListener {
        void onPreloadFinished(String url, boolean success);
    }

    public static class Task {
        public final CacheLevel level;
        public final List<String> urls;
        public final String source;

        Task(CacheLevel level, List<String> urls, String source) {
            this.level = level;
            this.urls = urls;
            this.source = source;
        }
    }

    private static final VideoPreloader INSTANCE = new VideoPreloader();
    /** The requests so far, oldest first. */
    public final List<Task> tasks = Collections.synchronizedList(new ArrayList<Task>());

    public static VideoPreloader getInstance() {
        return INSTANCE;
    }

    public void preloadVideo(Context context, String url, String sign, HashMap<String, Object> extra, CacheLevel level) {
        tasks.add(new Task(level, Collections.singletonList(url), sign));
    }

    public void preloadVideos(Context context, List<String> urls, String sign, HashMap<String, Object> extra, CacheLevel level) {
        tasks.add(new Task(level, new ArrayList<>(urls), sign));
    }

    public void preload(Context context, VideoModel model, String cid, PreloadListener listener) {
        tasks.add(new Task(CacheLevel.PRELOAD, Arrays.asList(model.streams), cid));
    }
}
