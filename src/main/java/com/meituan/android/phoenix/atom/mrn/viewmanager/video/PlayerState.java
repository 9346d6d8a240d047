package com.meituan.android.phoenix.atom.mrn.viewmanager.video;

/**
 * The video view's states as JavaScript gets them: each is sent as an event of its own name (the
 * progress one with the play time, duration and buffered percent).
 */
public enum PlayerState {
    STATE_PREPARING("onPreparing"),
    STATE_PREPARED("onPrepared"),
    STATE_PLAYING("onPlaying"),
    STATE_PAUSED("onPaused"),
    STATE_BUFFERING_PLAYING("onBufferingPlaying"),
    STATE_BUFFERING_PAUSED("onBufferingPaused"),
    STATE_PLAYBACK_COMPLETED("onCompleted"),
    STATE_ERROR("onError"),
    STATE_PROGRESS("onProgress");

    public final String eventName;

    PlayerState(String eventName) {
        this.eventName = eventName;
    }
}
