package com.meituan.android.mtplayer.video.callback;

import android.view.View;

/**
 * The controls laid over a video view: told of the play state and progress, given the player.
 */
public interface PlayerCoverView {
    void onProgressUpdate(int position, int duration, int bufferPercentage);

    void onPlayStateChanged(int state);

    void setPlayerController(PlayerController controller);

    View getView();
}
