/*
 * Defines the playback contract that player implementations fulfil: loading a source, preparing,
 * starting, pausing, seeking, stopping and releasing, plus queries for position, duration, video
 * size and buffering. Results come back through the nested listener interfaces, each registered
 * with its own setter. Several calls declare IllegalStateException, so an implementation may
 * refuse them when the player is not in a suitable state.
 */
package com.meituan.android.mtplayer.video.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

/**
 * 视频播放器接口
 */
public interface VideoPlayer {

  /**
   * Empty marker type; setOnEventListener accepts any object tagged with it and leaves the event
   * methods to the implementation.
   */
  interface PlayerEventMarker {
  }

  interface OnBufferingUpdateListener {

    void onBufferingUpdate(VideoPlayer mp, int percent);
  }

  interface OnCompletionListener {

    void onCompletion(VideoPlayer mp);
  }

  /**
   * The error and info callbacks return a boolean to the player, unlike the void callbacks.
   */
  interface OnErrorListener {

    boolean onError(VideoPlayer mp, int what, int extra);
  }

  interface OnInfoListener {

    boolean onInfo(VideoPlayer mp, int what, int extra);
  }

  interface OnPreparedListener {

    void onPrepared(VideoPlayer mp);
  }

  interface OnSeekCompleteListener {

    void onSeekComplete(VideoPlayer mp);
  }

  /**
   * Reports the new width and height together with the sar_num and sar_den pair.
   */
  interface OnVideoSizeChangedListener {

    void onVideoSizeChanged(VideoPlayer mp, int width, int height, int sar_num, int sar_den);
  }

  void setDataSource(Context applicationContext, Uri uri, Map<String, String> headers)
          throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

  void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

  void setAudioStreamType(int streamtype) throws IllegalStateException;

  void setDataSource(FileDescriptor fd, long offset, long length)
          throws IOException, IllegalArgumentException, IllegalStateException;

  void setDisplay(SurfaceHolder surfaceHolder);

  void prepare() throws IllegalStateException;

  long getCurrentPosition();

  long getDuration();

  int getVideoWidth();

  int getVideoHeight();

  int getBufferPercent();

  boolean isPlaying();

  void setLooping(boolean looping);

  void setOnPreparedListener(OnPreparedListener listener);

  void setOnCompletionListener(OnCompletionListener listener);

  void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);

  void setOnSeekCompleteListener(OnSeekCompleteListener listener);

  void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

  void setSurface(Surface surface);

  void setVolume(float leftVolume, float rightVolume);

  void start() throws IllegalStateException;

  void stop();

  void pause() throws IllegalStateException;

  void setOnErrorListener(OnErrorListener listener);

  void setOnInfoListener(OnInfoListener listener);

  void seekTo(int msec);

  void setUserAgent(String userAgent);

  void release();

  void setOnEventListener(PlayerEventMarker listener);

  void setPlaybackSpeed(float speed);

  /**
   * Takes a long position, unlike seekTo, which takes an int millisecond value.
   */
  void seekToUs(long msec);

  Map<String, Object> getStatistics();

  /**
   * Passes a numeric option, named by name, under mediaCode to the implementation.
   */
  void setOption(int mediaCode, String name, long value);
}
