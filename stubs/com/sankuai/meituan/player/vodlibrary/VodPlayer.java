// Stand-in for the video library's player. No decoder runs here: a player
// takes a URL, keeps its play, pause, loop, mute and position state, and sends no frame events.
package com.sankuai.meituan.player.vodlibrary;

public class VodPlayer implements IVodPlayer {
    private VodPlayConfig config;
    private com.sankuai.meituan.player.vodlibrary.view.VodVideoView view;
    private IVodPlayListener listener;
    private String url;
    private boolean loop;
    private boolean mute;
    private boolean playing;
    private int position;

    /** Sets the config. */
    public void setConfig(VodPlayConfig config) {
        this.config = config;
    }

    /** Loops the video or not. */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /** Sets the view it renders into. */
    public void setPlayerView(com.sankuai.meituan.player.vodlibrary.view.VodVideoView view) {
        this.view = view;
    }

    /** Mutes it or not. */
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** Starts playing the URL: 0 when taken, -1 for none. */
    public int startVodPlay(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        playing = true;
        return 0;
    }

    /** Prepares the URL without playing: 0 when taken, -1 for none. */
    public int prepare(String url) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        return 0;
    }

    /** Resumes. */
    public void resume() {
        if (url != null) {
            playing = true;
        }
    }

    /** Stops, back to the start. */
    public void stopPlay(boolean clearLastFrame) {
        playing = false;
        position = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        playing = false;
    }

    /** Seeks to a position in the video. */
    public void seek(int position) {
        this.position = position;
    }

    public void release() {
        playing = false;
        url = null;
        listener = null;
    }

    /** Sets the event listener. */
    public void setVodListener(IVodPlayListener listener) {
        this.listener = listener;
    }
}
