package com.dianping.live.live.mrn;

import com.sankuai.meituan.mtlive.rtmp.pull.PullConfig;

/**
 * The live player's settings for a room's pre-play: the pull settings' defaults with a short
 * cache, so the first frame comes fast.
 */
public class PlayerConfig {
    private final PullConfig playConfig = new PullConfig();

    public PlayerConfig() {
        playConfig.minCache = 1;
        playConfig.maxCache = 1;
    }

    public PullConfig getPlayConfig() {
        return playConfig;
    }
}
