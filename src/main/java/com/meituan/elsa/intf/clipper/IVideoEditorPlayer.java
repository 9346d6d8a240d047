package com.meituan.elsa.intf.clipper;

import android.graphics.Bitmap;
import android.view.Surface;

import com.meituan.elsa.bean.clipper.ElsaClipperMediaInfo;

import java.util.List;

/**
 * The editor's preview player. The calls that one player of the module does not take (an export, a
 * frame dump, looping, mute and the like) do nothing there and answer 0.
 */
public interface IVideoEditorPlayer {

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    int getVideoHeight();

    int pause();

    int resume();

    int seekTo(int msec);

    void setPlayerCallback(IEditorPlayerCallback callback);

    void setSize(int width, int height);

    void setSurface(Surface surface);

    void setVolume(float left, float right);

    void release();

    default int getBufferPercent() {
        return 0;
    }

    default int getPlayState() {
        return 0;
    }

    default void setMute(boolean mute) {
    }

    default void setLooping(boolean looping) {
    }

    default void setProgressListener(ProgressListener listener) {
    }

    default void setPlayerListener(PlayerListener listener) {
    }

    default void stop() {
    }

    default void stopPlayer() {
    }

    default void setSurfaceWithSize(Surface surface, int width, int height) {
    }

    default void setSurfaceSize(Surface surface, int width, int height) {
    }

    default void startExport(List playBeanList, double subTaskRatio, int dumpWidth, int dumpHeight,
                             ExportCallback callback) {
    }

    default void dumpImage(double start, int num, double step, int width, int height, ExportCallback callback) {
    }

    default void dumpImages(double startTime, int rationWidth, double intervalTime, int videoDuration,
                            int imageCount, ExportCallback callback) {
    }

    default void dumpFrameData(List<ElsaClipperMediaInfo> mediaInfos, double internalTime, int w, int h,
                               ExportCallback callback) {
    }

    /** The player's events. */
    interface IEditorPlayerCallback {
        void onPlayerPrepared();

        void onPlayerStart();

        void onPlayerPause();

        void onPlayerStop();

        void onPlayerCompleted();

        void onPlayerSeekComplete(int targetTime);

        void onPlayerError(int errorCode);

        void onPlayerFirstFrameRender(int durationMs);

        void onPlayerUnLocked();

        void onPlayerFreeze();

        void onPlayerLostFrame(int totalFrames, int lostFrames);
    }

    /** The frames a dump or an export gives. */
    interface ExportCallback {
        void onDumpImageList(List<Bitmap> list);
    }

    /** One dumped frame as the engine encodes it, with its length and result (0 is success). */
    interface IDumpImageCallback {
        void onDumpImage(byte[] dataBuffer, int len, int result);
    }

    /** A listener of the player that the module hands on to the engine. */
    interface PlayerListener {
    }

    /** A listener of the playback progress that the module hands on to the engine. */
    interface ProgressListener {
    }
}
