package com.dianping.videoview.base;

import com.dianping.cache.CacheDirectory;

/**
 * The player settings that the video debug screen sets: the player (0 the app's own, 1 Android's),
 * the decoding (0 software, 1 hardware, -1 the player's choice), super resolution (1 on, 0 off, -1
 * the player's choice), decoder preloading (kept across starts) and the player info overlay.
 */
public class VideoConfig {
    private static final VideoConfig INSTANCE = new VideoConfig();

    public int playerType;
    public int decodeMode = -1;
    public int vsrMode = -1;
    public boolean preloadDecoderEnable;
    public boolean showPlayerInfo;

    private VideoConfig() {
        preloadDecoderEnable = "true".equals(CacheDirectory.getInstance().get("preloadDecoderEnable", "Switch"));
    }

    public static VideoConfig getInstance() {
        return INSTANCE;
    }
}
