/*
 * Operations a stream player offers: start and pause, mute and volume, render view, config,
 * listener, and queries for playing state, cache status, video width and int options.
 */
package com.sankuai.meituan.mtlive.rtmp.pull;

import android.view.View;

public interface PullPlayer {

    void setMute(boolean mute);

    void start();

    void setVolume(int volume);

    void setPlayMode(int mode);

    int getCacheStatus(boolean isTls);

    boolean enableHardwareDecode(boolean enable);

    int getVideoWidth();

    void setRenderView(View view);

    boolean isPlaying();

    void setPlayConfig(PullConfig config);

    int getIntOption(String key, int defaultValue);

    void setPlayListener(PlayListener listener);

    void pause();
}
