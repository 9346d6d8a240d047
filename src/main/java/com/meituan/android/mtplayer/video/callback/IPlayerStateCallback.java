package com.meituan.android.mtplayer.video.callback;

/**
 * What a player tells of itself: a state change (the new state, the old one, and an error code
 * where the new state is an error) and a player event by its code.
 */
public interface IPlayerStateCallback {
    void onStateChanged(int what, int extra, int code);

    void onPlayerEvent(int code);
}
