/*
 * Adapts Android's MediaPlayer to the VideoPlayer interface. The constructor creates the platform
 * player, sets the music audio stream and registers one MediaPlayerListener for all seven platform
 * callbacks. Control calls such as setDataSource, prepareAsync, start, pause and seekTo forward
 * directly to that MediaPlayer, while platform events return through the listener into
 * BasePlayer's notify methods. A start position stored by setStartPosition is sought when
 * preparation finishes, before the prepared listener runs. release frees the platform player and
 * then clears every listener slot.
 */
package com.meituan.android.mtplayer.video.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class MediaPlayerWrapper extends BasePlayer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor; every forwarding method below calls into this one instance.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Single bridge object registered for every platform callback; it is kept in a field so
     * attachListeners registers the same instance seven times.
     */
    public MediaPlayerListener listener;
    /**
     * Start position in milliseconds, later handed to seekTo; the default 0, like any negative
     * value, means no pending seek.
     */
    public long pendingSeekPosition;

    // Holds the wrapper weakly and forwards MediaPlayer callbacks to it.
    public static class MediaPlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak so that the MediaPlayer, which holds this listener, does not keep the wrapper
         * reachable; every callback returns early once the wrapper has been collected.
         */
        public WeakReference<MediaPlayerWrapper> playerRef;

        public MediaPlayerListener(MediaPlayerWrapper mediaPlayer) {
            Object[] objArr = {mediaPlayer};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7010390)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7010390);
            } else {
                this.playerRef = new WeakReference<>(mediaPlayer);
            }
        }

        @Override // android.media.MediaPlayer.OnBufferingUpdateListener
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            Object[] objArr = {mp, new Integer(percent)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15093353)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15093353);
                return;
            }
            // If the wrapper has been collected the update is dropped without notice.
            MediaPlayerWrapper wrapper = this.playerRef.get();
            if (wrapper == null) {
                return;
            }
            wrapper.notifyBufferingUpdate(percent);
        }

        @Override // android.media.MediaPlayer.OnCompletionListener
        public void onCompletion(MediaPlayer mp) {
            Object[] objArr = {mp};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3932206)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3932206);
                return;
            }
            MediaPlayerWrapper wrapper = this.playerRef.get();
            if (wrapper == null) {
                return;
            }
            wrapper.notifyCompletion();
        }

        @Override // android.media.MediaPlayer.OnErrorListener
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Object[] objArr = {mp, new Integer(what), new Integer(extra)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13209662)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13209662)).booleanValue();
            }
            // With no wrapper, or with a wrapper whose error listener declines, false goes back to
            // MediaPlayer, which then treats the error as unhandled and calls its completion
            // listener, so notifyCompletion can follow an error.
            MediaPlayerWrapper wrapper = this.playerRef.get();
            return wrapper != null && wrapper.notifyError(what, extra);
        }

        @Override // android.media.MediaPlayer.OnInfoListener
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Object[] objArr = {mp, new Integer(what), new Integer(extra)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 575579)) {
                return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 575579)).booleanValue();
            }
            // Same pattern as onError: false is returned when the wrapper has been collected or no
            // info listener handles the event.
            MediaPlayerWrapper wrapper = this.playerRef.get();
            return wrapper != null && wrapper.notifyInfo(what, extra);
        }

        @Override // android.media.MediaPlayer.OnPreparedListener
        public void onPrepared(MediaPlayer mp) {
            Object[] objArr = {mp};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12870027)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12870027);
                return;
            }
            MediaPlayerWrapper wrapper = this.playerRef.get();
            if (wrapper == null) {
                return;
            }
            // The pending seek is issued before listeners learn of preparation, so a listener that
            // starts playback at once begins from the stored position; MediaPlayer seeks
            // asynchronously, so the seek's completion arrives later through onSeekComplete.
            wrapper.seekToPending();
            wrapper.notifyPrepared();
        }

        @Override // android.media.MediaPlayer.OnSeekCompleteListener
        public void onSeekComplete(MediaPlayer mp) {
            Object[] objArr = {mp};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2590582)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2590582);
                return;
            }
            MediaPlayerWrapper wrapper = this.playerRef.get();
            if (wrapper == null) {
                return;
            }
            wrapper.notifySeekComplete();
        }

        @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            Object[] objArr = {mp, new Integer(width), new Integer(height)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 602981)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 602981);
                return;
            }
            MediaPlayerWrapper wrapper = this.playerRef.get();
            if (wrapper == null) {
                return;
            }
            // MediaPlayer reports no sample aspect ratio, so square pixels are assumed: a 1280x720
            // frame reaches listeners as 1280, 720, 1, 1.
            wrapper.notifyVideoSizeChanged(width, height, 1, 1);
        }
    }

    public MediaPlayerWrapper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1923946)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1923946);
            return;
        }
        // The platform player is created eagerly, so each wrapper owns one MediaPlayer from
        // construction until release.
        this.mediaPlayer = new MediaPlayer();
        // 3 is AudioManager.STREAM_MUSIC; setAudioStreamType can replace it before the player is
        // prepared.
        this.mediaPlayer.setAudioStreamType(3);
        // The listener must exist before attachListeners runs, since every registration there uses
        // this same instance.
        this.listener = new MediaPlayerListener(this);
        attachListeners();
    }

    /**
     * Each setter replaces any listener of that kind the MediaPlayer already had, so calling this
     * again is harmless and leaves exactly this wrapper's listener attached.
     */
    public final void attachListeners() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5663547)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5663547);
            return;
        }
        this.mediaPlayer.setOnPreparedListener(this.listener);
        this.mediaPlayer.setOnCompletionListener(this.listener);
        this.mediaPlayer.setOnBufferingUpdateListener(this.listener);
        this.mediaPlayer.setOnSeekCompleteListener(this.listener);
        this.mediaPlayer.setOnVideoSizeChangedListener(this.listener);
        this.mediaPlayer.setOnErrorListener(this.listener);
        this.mediaPlayer.setOnInfoListener(this.listener);
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void pause() throws IllegalStateException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2042500)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2042500);
        } else {
            // An IllegalStateException from MediaPlayer reaches the caller here, unlike the
            // position, duration and playing getters below, which catch it.
            this.mediaPlayer.pause();
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void setSurface(Surface surface) {
        Object[] objArr = {surface};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2307067)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2307067);
        } else {
            this.mediaPlayer.setSurface(surface);
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void setAudioStreamType(int stream_type) {
        Object[] objArr = {new Integer(stream_type)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4803543)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4803543);
        } else {
            this.mediaPlayer.setAudioStreamType(stream_type);
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void seekTo(int msec) throws IllegalStateException {
        Object[] objArr = {new Integer(msec)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1168854)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1168854);
        } else if (Build.VERSION.SDK_INT >= 26) {
            this.mediaPlayer.seekTo((long) msec, 3);
        } else {
            this.mediaPlayer.seekTo(msec);
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public int getBufferPercent() {
        // Always reports 0, whatever buffering percentages have arrived through onBufferingUpdate.
        return 0;
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void setDisplay(SurfaceHolder display) {
        Object[] objArr = {display};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 521186)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 521186);
        } else {
            this.mediaPlayer.setDisplay(display);
        }
    }

    /**
     * Takes no action; the value is not forwarded to MediaPlayer.
     */
    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void setUserAgent(String userAgent) {
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        Object[] objArr = {path};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14649598)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14649598);
        } else {
            this.mediaPlayer.setDataSource(path);
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void setPlaybackSpeed(float speed) {
        Object[] objArr = {new Float(speed)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15790995)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15790995);
        } else if (Build.VERSION.SDK_INT >= 23) {
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(speed);
            // Any Throwable from setPlaybackParams is caught and discarded, so this method returns
            // normally whether or not the speed took effect.
            try {
                this.mediaPlayer.setPlaybackParams(params);
            } catch (Throwable th) {
            }
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
        Object[] objArr = {fd, new Long(offset), new Long(length)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5110147)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5110147);
        } else {
            this.mediaPlayer.setDataSource(fd, offset, length);
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void setVolume(float left_volume, float right_volume) {
        Object[] objArr = {new Float(left_volume), new Float(right_volume)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9571631)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9571631);
        } else {
            this.mediaPlayer.setVolume(left_volume, right_volume);
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void start() throws IllegalStateException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16359339)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16359339);
        } else {
            this.mediaPlayer.start();
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7409946)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7409946);
        } else {
            this.mediaPlayer.reset();
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8048416)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8048416);
            return;
        }
        // The platform player is released first and the listener slots cleared after, so any
        // callback the bridge still forwards later finds no listener and is dropped.
        this.mediaPlayer.release();
        clearListeners();
    }

    public void seekToTime(long position) throws IllegalStateException {
        Object[] objArr = {new Long(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1362336)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1362336);
        } else {
            // The long is narrowed to int, keeping only its low 32 bits: 90000 stays 90000, but
            // 3000000000 becomes -1294967296 before it reaches seekTo.
            seekTo((int) position);
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public long getCurrentPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 588932)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 588932)).longValue();
        }
        // Returns 0 instead of throwing when MediaPlayer rejects the call in its current state;
        // otherwise the int position is widened to long.
        try {
            return (long) this.mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public long getDuration() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11485764)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11485764)).longValue();
        }
        // Same guard as getCurrentPosition: 0 when MediaPlayer rejects the call in its current
        // state.
        try {
            return (long) this.mediaPlayer.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void setScreenOnWhilePlaying(boolean screenOn) {
        Object[] objArr = {new Byte(screenOn ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16516344)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16516344);
        } else {
            this.mediaPlayer.setScreenOnWhilePlaying(screenOn);
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public int getVideoHeight() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8902981)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8902981)).intValue();
        }
        // No exception guard here; whatever MediaPlayer returns or throws reaches the caller, as
        // in getVideoWidth.
        return this.mediaPlayer.getVideoHeight();
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public boolean isPlaying() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9551680)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9551680)).booleanValue();
        }
        // Reads as not playing whenever MediaPlayer rejects the call with IllegalStateException,
        // so callers polling this never see that exception.
        try {
            return this.mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public Map<String, Object> getStatistics() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13797698)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13797698);
        }
        // A new empty map on each call; this wrapper exposes no statistics from the platform
        // player.
        return new HashMap();
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public int getVideoWidth() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8343572)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8343572)).intValue();
        }
        return this.mediaPlayer.getVideoWidth();
    }

    // Applies the start position set before preparation, if any.
    public void seekToPending() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2652382)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2652382);
        } else if (this.pendingSeekPosition > 0) {
            seekToTime(this.pendingSeekPosition);
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void setStartPosition(long position) {
        Object[] objArr = {new Long(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5143672)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5143672);
        } else {
            // Only stored here; the seek happens in seekToPending when onPrepared fires, so a
            // value set after preparation has no effect until the player is prepared again.
            this.pendingSeekPosition = position;
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void setDataSource(Context context, Uri url, Map<String, String> headers) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        Object[] objArr = {context, url, headers};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8203807)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8203807);
        } else {
            // The headers map is handed to the platform player together with the Uri, so request
            // headers apply to that source.
            this.mediaPlayer.setDataSource(context, url, headers);
        }
    }

    @Override // com.meituan.android.mtplayer.video.player.VideoPlayer
    public void prepareAsync() throws IllegalStateException {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9779573)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9779573);
        } else {
            // Returns at once; success arrives later through onPrepared, which also applies the
            // pending start position, and failure through onError.
            this.mediaPlayer.prepareAsync();
        }
    }
}
