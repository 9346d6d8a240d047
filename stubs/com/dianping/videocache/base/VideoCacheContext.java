// Stand-in for the video cache's context: it holds the one connection helper.
package com.dianping.videocache.base;

import com.dianping.videoview.cache.VideoCacheHelper;

public class VideoCacheContext {
    private static final VideoCacheContext INSTANCE = new VideoCacheContext();
    private final VideoCacheHelper cacheHelper = new VideoCacheHelper();

    public static VideoCacheContext getInstance() {
        return INSTANCE;
    }

    public VideoCacheHelper getCacheHelper() {
        return cacheHelper;
    }
}
