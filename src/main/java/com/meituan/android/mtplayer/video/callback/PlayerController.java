package com.meituan.android.mtplayer.video.callback;

/**
 * The player that a video view hands to its cover view.
 */
public interface PlayerController {
}
