/*
 * Generic player contract, typed by the source passed to prepare and by the info type that its
 * PlayerListener receives along with completion and error events.
 */
package com.meituan.android.elsa.clipper.player;

public interface MediaPlayer2<URL, INFO> {
    void prepare(URL url);

    void start();

    void stop();

    void pause();

    void reset();

    void release();

    void seekTo(int msec);

    boolean isPlaying();

    void setLooping(boolean looping);

    void setListener(PlayerListener<INFO> listener);

    interface PlayerListener<INFO> {
        void onPlayerCompleted();

        void onError(Throwable throwable);

        void onInfo(INFO info);
    }
}
