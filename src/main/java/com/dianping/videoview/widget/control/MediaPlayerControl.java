/*
 * Commands a control panel sends to a player: pause, play, fullscreen, control enabling and buffer
 * display, plus duration.
 */
package com.dianping.videoview.widget.control;

public interface MediaPlayerControl extends DurationProvider {

    void setPaused(boolean byControlPanel);

    void setPlayerState(boolean byControlPanel, int lightFlag);

    boolean isPlaying();

    void setFullscreen(boolean on);

    void setControlsEnabled(boolean h, boolean v);

    void setBufferState(int mode, boolean show);
}
