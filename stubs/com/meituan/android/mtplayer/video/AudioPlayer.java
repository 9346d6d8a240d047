// Stand-in for the player library's audio player. There is no decoder here: the player keeps its
// source and settings, and preparing or starting a source tells its callback "preparing" (1) and
// then "error" (-1, code -1: no decoder); reset and release tell it "idle" (0).
package com.meituan.android.mtplayer.video;

import android.content.Context;

import com.meituan.android.mtplayer.video.callback.IPlayerStateCallback;

public class AudioPlayer {
    public AudioPlayerParam dataSource;
    public IPlayerStateCallback callback;
    public boolean looping;
    public float leftVolume = 1f;
    public float rightVolume = 1f;
    public float speed = 1f;
    public int state;

    public AudioPlayer(Context context) {
    }

    public void setPlayStateCallback(IPlayerStateCallback callback) {
        this.callback = callback;
    }

    public void setDataSource(AudioPlayerParam param) {
        this.dataSource = param;
    }

    public void startPrepare() {
        if (dataSource != null) {
            changeState(1, 0);
            changeState(-1, -1);
        }
    }

    public void start() {
        startPrepare();
    }

    public void pause() {
    }

    public void reset() {
        changeState(0, 0);
    }

    public void release() {
        dataSource = null;
        changeState(0, 0);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
    }

    public void setPlaySpeed(float speed) {
        this.speed = speed;
    }

    public void seekTo(int positionMs) {
    }

    public void seekToPercent(float percent) {
    }

    private void changeState(int newState, int code) {
        int old = state;
        state = newState;
        if (callback != null) {
            callback.onStateChanged(newState, old, code);
        }
    }
}
