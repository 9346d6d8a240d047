package com.dianping.skrplayer;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.dianping.skrplayer.abs.AbstractPlayer;
import com.dianping.skrplayer.tools.VsrModelLocator;
import com.meituan.android.loader.DynLoader;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * Player backed by native libraries. Native events are posted to the main thread, and listener
 * callbacks are always invoked there.
 */
public class SkrMediaPlayer extends AbstractPlayer {
  public static final String TAG = "SkrMediaPlayer";
  public static final int SKR_MSG_ERROR = 100;
  public static final int SKR_MSG_MEDIA_PREPARED = 200;
  public static final int SKR_MSG_COMPLETED = 300;
  public static final int SKR_MSG_SAMPLE_ASPECT_RATIO_CHANGED = 401;
  public static final int SKR_MSG_VIDEO_RENDERING_START = 402;
  public static final int SKR_MSG_AUDIO_RENDERING_START = 403;
  public static final int SKR_MSG_VIDEO_ROTATION_CHANGED = 404;
  public static final int SKR_MSG_CODE_LOG = 800;
  public static final int SKR_MSG_VIDEO_SIZE_CHANGED = 400;
  public static final int SKR_MSG_SEEK_COMPLETE = 601;
  public static final int SKR_MSG_SEEK_RENDERING = 602;
  public static final int SKR_MSG_BUFFERING_START = 500;
  public static final int SKR_MSG_BUFFERING_END = 501;
  public static final int SKR_MSG_VSR_ERROR = 900;
  public static final int SKR_MSG_VSR_LOAD_MODEL = 901;
  public static final int SKR_MSG_VSR_INIT = 902;
  public static final int SKR_MSG_VSR_SAMPLE = 903;
  public static final int SKR_MSG_VSR_START = 904;
  public static final int SKR_MSG_OPEN_HARDWARE_DECODER_ERROR = 103;
  public static final int SKR_MSG_OPEN_INPUT_START = 415;
  public static final int SKR_MSG_OPEN_INPUT_END = 416;
  public static final int SKR_MSG_FIND_STREAM_INFO = 408;
  public static final int SKR_MSG_COMPONENT_OPEN = 409;
  public static final int SKR_MSG_FIRST_AUDIO_FRAME_DECODED = 405;
  public static final int SKR_MSG_FIRST_VIDEO_FRAME_DECODED = 406;
  public static final int SKR_MSG_PLAYBACK_STATE_CHANGED = 700;
  /**
   * These flags are static and shared by every instance. Each library is loaded at most once per
   * process, and a failed load is retried the next time a player is constructed.
   */
  public static volatile boolean skrplayerLoaded = false;
  public static volatile boolean mtffmpegLoaded = false;
  public static volatile boolean tfliteLoaded = false;
  public static volatile boolean global_inited = false;

  /**
   * This class only reads this field. handleMessage treats 0 as no native player and drops any
   * event that arrives while it is 0.
   */
  public long nativeSkrPlayer;
  public EventHandler mEventHandler;
  public int mVideoWidth;
  public int mVideoHeight;
  public int sar_num;
  public int sar_den;
  public Context mAppContext;
  public PlayerConfig playerConfig;

  /**
   * Order matters here. Libraries must be loaded before any native call. mEventHandler must exist
   * before native_setup, because eventFromNative drops events while it is null. mAppContext must
   * be set before setVSRModelFile reads it.
   */
  public SkrMediaPlayer(Context context) {
    loadNativeLibs(context);
    global_initialize();
    mEventHandler = new EventHandler(this, Looper.getMainLooper());
    mAppContext = context;
    native_setup(new WeakReference(this));
    setVSRModelFile();
  }

  /**
   * Returns false without trying to load when the library is not reported available. A null
   * context uses the context-less availability check.
   */
  private static boolean doLoad(Context context, String libName) {
    boolean result = false;
    if (context != null) {
      if (DynLoader.available(context, libName, 1)) {
        result = DynLoader.load(libName);
        com.dianping.codelog.CodeLog.error(SkrMediaPlayer.class, "context not null, available true, finish DynLoader.load so: " + libName + ", result: " + result);
      }
    } else {
      if (DynLoader.available(libName, 1)) {
        result = DynLoader.load(libName);
        com.dianping.codelog.CodeLog.error(SkrMediaPlayer.class, "context null, available true, finish DynLoader.load so: " + libName + ", result: " + result);
      }
    }
    return result;
  }

  /**
   * Throws UnsatisfiedLinkError unless all three groups are loaded, so construction never
   * continues with a missing library.
   */
  private static void loadNativeLibs(Context context) {
    if (!mtffmpegLoaded) {
      mtffmpegLoaded = doLoad(context,"mtffmpeg");
    }
    if (!tfliteLoaded) {
      // the GPU delegate is only loaded once the base library is available
      boolean isJniLoaded = doLoad(context,"tensorflowlite_jni");
      // tfliteLoaded is true only when both libraries loaded. If the base library fails, the GPU
      // library is not attempted, and both are retried together next time.
      tfliteLoaded = isJniLoaded && doLoad(context,"tensorflowlite_gpu_jni");
    }
    if (!skrplayerLoaded) {
      skrplayerLoaded = doLoad(context,"skrplayer");
    }
    if (!mtffmpegLoaded || !skrplayerLoaded || !tfliteLoaded) {
      throw new UnsatisfiedLinkError("load library failed!");
    }
  }

  private static native void native_global_init();

  /**
   * global_inited becomes true even when the native init is skipped. From the constructor,
   * loadNativeLibs has already thrown if either library were missing, so the native init does run
   * there.
   */
  private void global_initialize() {
    if (!global_inited) {
      if (mtffmpegLoaded && skrplayerLoaded) {
        native_global_init();
      }
      global_inited = true;
    }
  }

  /**
   * The value goes to native first and is then recorded. playerConfig is created on the first
   * call, so getPlayerConfig returns null until then.
   */
  public void setPlayerConfig(int key, int value) {
    _setPlayerConfig(key, value);
    if (playerConfig == null) {
      playerConfig = new PlayerConfig();
    }
    playerConfig.put(key, value);
  }

  public PlayerConfig getPlayerConfig() {
    return playerConfig;
  }

  @Override
  public void init() {
    _init(new WeakReference(this));
    // The model file path is sent again after _init, the same way the constructor does after
    // native_setup.
    setVSRModelFile();
  }

  private void setVSRModelFile() {
    String modelFilePath = VsrModelLocator.getModelFilePath(mAppContext);
    // A null or empty path skips the native call, leaving no model file set.
    if (!TextUtils.isEmpty(modelFilePath)) {
      _setVSRModelFile(modelFilePath);
    }
  }

  /**
   * Sets the data source (file path or content URI) to use.
   *
   * @param context The Context to use when resolving the Uri.
   * @param uri     the Content URI of the data you want to play
   * @throws IllegalStateException        if it is called in an invalid state
   */
  @Override
  public void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
    String scheme = uri.getScheme();
    AssetFileDescriptor assetFileDescriptor = null;
    // file URIs go straight to the path overload and never open a descriptor.
    if ("file".equals(scheme)) {
      setDataSource(uri.getPath());
      return;
    } else if ("content".equals(scheme) && Settings.AUTHORITY.equals(uri.getAuthority())) {
      // Redirect ringtones to go directly to underlying provider
      uri = RingtoneManager.getActualDefaultRingtoneUri(context,
              RingtoneManager.getDefaultType(uri));
      // This throws when the settings URI resolves to no default ringtone.
      if (uri == null) {
        throw new FileNotFoundException("Failed to resolve default ringtone");
      }
    }

    try {
      assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
      // A provider that returns no descriptor ends the call with no data source set and no
      // fallback.
      if (assetFileDescriptor == null) return;
      // A negative declared length means the length is unknown, so the whole descriptor is used.
      // Otherwise, for example, offset 4096 and length 1000 are passed on.
      if (assetFileDescriptor.getDeclaredLength() < 0) {
        setDataSource(assetFileDescriptor.getFileDescriptor());
      } else {
        setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getDeclaredLength());
      }
      return;
    } catch (SecurityException | IOException ex) {
    } finally {
      // This runs after the return at 178 as well. Closing is fine because the descriptor overload
      // hands native only a duplicate.
      if (assetFileDescriptor != null) {
        assetFileDescriptor.close();
      }
    }

    Log.d(TAG, "Couldn't open file on client side, trying server side");
    // Reached only when opening the descriptor threw SecurityException or IOException. The URI
    // string is then passed to native as a path.
    setDataSource(uri.toString());
  }

  @Override
  public void setDataSource(FileDescriptor fd) throws IOException, IllegalArgumentException, IllegalStateException {
    // the native player gets a duplicate, which is closed again afterwards
    try (ParcelFileDescriptor pfd = ParcelFileDescriptor.dup(fd)) {
      // try-with-resources closes the duplicate once _setDataSourceFd returns, and the caller's
      // descriptor is never closed here.
      _setDataSourceFd(pfd.getFd());
    }
  }

  /**
   * Sets the data source (FileDescriptor) to use. It is the caller's responsibility
   * to close the file descriptor. It is safe to do so as soon as this call returns.
   *
   * @param fd     the FileDescriptor for the file you want to play
   * @param offset the offset into the file where the data to be played starts, in bytes
   * @param length the length in bytes of the data to be played
   * @throws IllegalStateException        if it is called in an invalid state
   */
  @Override
  public void setDataSource(FileDescriptor fd, long offset, long length) throws IOException, IllegalArgumentException, IllegalStateException {
    // FIXME: handle offset, length
    setDataSource(fd);
  }

  /**
   * Sets the data source (file-path or http URL) to use.
   *
   * @param path the path of the file, or the http URL
   * @throws IllegalStateException        if it is called in an invalid state
   */
  @Override
  public void setDataSource(String path) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
    // The base class records the path before native receives it.
    super.setDataSource(path);
    _setDataSource(path);
  }

  /**
   * _setDataSource
   *
   * @param path the path of the file, or the http URL
   * @throws IOException,IllegalArgumentException
   */
  private synchronized native void _setDataSource(String path) throws IOException, IllegalArgumentException;

  private synchronized native void _setDataSourceFd(int fd) throws IllegalArgumentException;

  @Override
  public void setVideoCodec(int codec) {
    _setVideoCodec(codec);
  }

  private synchronized native void _setVideoCodec(int codec) throws IllegalArgumentException;

  /**
   * Does nothing; the video sink is set through {@link #setSurface(Surface)}.
   *
   * @param sh the SurfaceHolder to use for video display
   */
  public void setDisplay(SurfaceHolder sh) {
  }

  /**
   * Sets the {@link Surface} to be used as the sink for the video portion of
   * the media.
   *
   * @param surface The {@link Surface} to be used for the video portion of
   *                the media.
   */
  @Override
  public void setSurface(Surface surface) {
    _setSurface(surface);
  }

  private synchronized native void _setSurface(Surface surface);

  /**
   * Prepares the player for playback, asynchronously.
   *
   * @throws IllegalStateException if it is called in an invalid state
   */
  @Override
  public void prepareAsync() throws IllegalStateException {
    _prepareAsync();
  }

  private synchronized native void _prepareAsync() throws IllegalStateException;

  /**
   * Starts or resumes playback.
   *
   * @throws IllegalStateException if it is called in an invalid state
   */
  @Override
  public void start() throws IllegalStateException {
    _start();
  }

  private synchronized native void _start() throws IllegalStateException;

  /**
   * Stops playback.
   *
   * @throws IllegalStateException if the internal player engine has not been initialized.
   */
  public void stop() throws IllegalStateException {
    _stop();
  }

  private synchronized native void _stop() throws IllegalStateException;

  /**
   * Pauses playback. Call start() to resume.
   *
   * @throws IllegalStateException if the internal player engine has not been initialized.
   */
  @Override
  public void pause() throws IllegalStateException {
    _pause();
  }

  private synchronized native void _pause() throws IllegalStateException;

  @Override
  public int getVideoWidth() {
    return mVideoWidth;
  }

  @Override
  public int getVideoHeight() {
    return mVideoHeight;
  }

  public int getAudioSessionId() {
    // This always reports 0.
    return 0;
  }

  public int getVideoSarNum() {
    return sar_num;
  }

  public int getVideoSarDen() {
    return sar_den;
  }

  /**
   * Checks whether the player is playing.
   *
   * @return true if currently playing, false otherwise
   */
  @Override
  public native boolean isPlaying();

  /**
   * Seeks to specified time position.
   *
   * @param msec the offset in milliseconds from the start to seek to
   * @throws IllegalStateException if the internal player engine has not been
   *                               initialized
   */
  @Override
  public native void seekTo(long msec) throws IllegalStateException;

  /**
   * Gets the current playback position.
   *
   * @return the current position in milliseconds
   */
  @Override
  public native long getCurrentPosition();

  /**
   * Gets the duration of the file.
   *
   * @return the duration in milliseconds
   */
  @Override
  public native long getDuration();

  @Override
  public native float getDropFrameRate();

  @Override
  public native long getBitrate();

  @Override
  public native long getRenderMinsize();

  @Override
  public void setScreenOnWhilePlaying(boolean screenOn) {
  }

  /**
   * Does nothing for this player.
   */
  @Override
  public void setAudioStreamType(int streamtype) {
  }

  /**
   * Sets the looping for this MediaPlayer. 若设置为true，播放结束后重新开始播放.
   */
  @Override
  public void setLooping(boolean looping) {
    // Looping is sent directly as config key 1006 and does not pass through setPlayerConfig.
    // isLooping reads the value back from native.
    _setPlayerConfig(1006, looping ? 1 : 0);
  }

  public boolean isLooping() {
    return _isPlayLooping() != 0;
  }

  /**
   * Releases resources associated with this player.
   */
  @Override
  public void release() {
    _release();
  }

  private synchronized native void _release() throws IllegalStateException;

  private synchronized native int _isPlayLooping();

  /**
   * 释放解码器资源
   */
  @Override
  public void reset() {
    // Queued events are removed so that messages from before the reset are not delivered
    // afterwards. Zeroing the size means notifyVideoSizeChange stays silent until both dimensions
    // arrive again.
    _reset();
    if (mEventHandler != null) {
      mEventHandler.removeCallbacksAndMessages(null);
    }
    mVideoWidth = 0;
    mVideoHeight = 0;
    sar_num = 0;
    sar_den = 0;
    // The map is emptied but kept, so getPlayerConfig stays non-null after a reset once it has
    // been created.
    if (playerConfig != null) {
      playerConfig.clear();
    }
  }

  private synchronized native void _reset() throws IllegalStateException;

  /**
   * Sets the volume on this player. The native player takes the larger of the two values.
   *
   * @param leftVolume  left volume scalar
   * @param rightVolume right volume scalar
   */
  @Override
  public void setVolume(float leftVolume, float rightVolume) {
    // Both channels get the louder value. For example, (0.2, 0.8) sends 0.8.
    _setVolume(Math.max(leftVolume, rightVolume));
  }

  public native synchronized void _setVolume(float volume);

  private synchronized native void _init(Object weak_this);

  private synchronized native void _setPlayerConfig(int propID, int propValue);

  @Override
  public int getVideoCodec() {
    return _getVideoCodec(nativeSkrPlayer);
  }

  private synchronized native int _getVideoCodec(long nativeSkrPlayer);

  @Override
  public int getDecodeMode() {
    return _getDecodeMode();
  }

  private synchronized native int _getDecodeMode();

  @Override
  public String getVsrStatistic() {
    return _getVsrStatistic(nativeSkrPlayer);
  }

  private synchronized native String _getVsrStatistic(long nativeSkrPlayer);

  @Override
  public float getVideoFrameRate() {
    return _getVideoFrameRate(nativeSkrPlayer);
  }

  private synchronized native float _getVideoFrameRate(long nativeSkrPlayer);

  /*
   * Called from native code when an interesting event happens.  This method
   * just uses the EventHandler system to post the event back to the main app thread.
   * We use a weak reference to the original MediaPlayer object so that the native
   * code is safe from the object disappearing from underneath it.  (This is
   * the cookie passed to native_setup().)
   */
  private static void eventFromNative(Object weakThiz, int what, int arg1, int arg2,
                                      Object obj) {
    // This runs on the native caller's thread. It only queues a message onto the main looper and
    // does no listener work itself.
    Log.d(TAG, "what = " + what + ",arg1 = " + arg1 + ",arg2 = " + arg2);
    // A cookie that is not a WeakReference, or one whose player was collected, is dropped
    // silently.
    if (!(weakThiz instanceof WeakReference)) {
      return;
    }
    Object tmp = ((WeakReference<?>) weakThiz).get();
    if (tmp instanceof SkrMediaPlayer) {
      SkrMediaPlayer player = (SkrMediaPlayer) tmp;
      if (player.mEventHandler != null) {
        Message m = player.mEventHandler.obtainMessage(what, arg1, arg2, obj);
        player.mEventHandler.sendMessage(m);
      }
    }
  }

  private void notifyVideoSizeChange() {
    // Sizes are only reported once both dimensions are positive. sar_num and sar_den may still be
    // 0 at that point.
    if (mVideoWidth > 0 && mVideoHeight > 0) {
      notifyOnVideoSizeChanged(mVideoWidth, mVideoHeight, sar_num, sar_den);
    }
  }

  private synchronized native void native_setup(Object mediaplayerThis);

  private synchronized native void _setVSRModelFile(String modelFilePath);

  private synchronized native void native_finalize();

  private static class EventHandler extends Handler {
    public WeakReference<SkrMediaPlayer> playerRef;

    /**
     * Only a weak reference is held, so queued messages do not keep the player alive.
     */
    public EventHandler(SkrMediaPlayer playerRef, Looper looper) {
      super(looper);
      this.playerRef = new WeakReference<SkrMediaPlayer>(playerRef);
    }

    @Override
    public void handleMessage(Message msg) {
      SkrMediaPlayer player = playerRef.get();
      // Events are dropped once the player is collected or nativeSkrPlayer is 0.
      if (player == null || player.nativeSkrPlayer == 0) {
        Log.w(TAG, "SKRMediaPlayer went away with unhandled events");
        return;
      }

      switch (msg.what) {
        case SKR_MSG_ERROR:
          Log.e(TAG, "Error (" + msg.arg1 + "," + msg.obj + "," + msg.arg2 + ")");
          // When no error listener consumes the error, completion is reported instead.
          if (!player.notifyOnError(msg.arg1, msg.arg2, msg.obj)) {
            player.notifyOnCompletion();
          }
          break;
        case SKR_MSG_SAMPLE_ASPECT_RATIO_CHANGED:
          player.sar_num = msg.arg1;
          player.sar_den = msg.arg2;
          player.notifyVideoSizeChange();
          break;
        case SKR_MSG_VIDEO_SIZE_CHANGED:
          player.mVideoWidth = msg.arg1;
          player.mVideoHeight = msg.arg2;
          player.notifyVideoSizeChange();
          break;
        case SKR_MSG_VIDEO_ROTATION_CHANGED:
          player.notifyOnInfo(10001, msg.arg1);
          break;
        case SKR_MSG_CODE_LOG:
          int level = msg.arg1;
          // Only levels 2 and 5 are forwarded to the log, and any other level is dropped.
          if (msg.obj != null && level == 2) {
            com.dianping.codelog.CodeLog.error(SkrMediaPlayer.class, msg.obj.toString());
          } else if (msg.obj != null && level == 5) {
            com.dianping.codelog.CodeLog.debug(SkrMediaPlayer.class, msg.obj.toString());
          }
          break;
        case SKR_MSG_MEDIA_PREPARED:
          player.notifyOnPrepared();
          return;
        case SKR_MSG_COMPLETED:
          player.notifyOnCompletion();
          return;
        case SKR_MSG_AUDIO_RENDERING_START:
          player.notifyOnInfo(10002, 0);
          break;
        case SKR_MSG_VIDEO_RENDERING_START:
          // 3, 701 and 702 are the values android.media.MediaPlayer uses for rendering start and
          // buffering start and end.
          player.notifyOnInfo(3, 0);
          break;
        case SKR_MSG_BUFFERING_START:
          player.notifyOnInfo(701, msg.arg1);
          return;
        case SKR_MSG_BUFFERING_END:
          player.notifyOnInfo(702, msg.arg1);
          return;
        case SKR_MSG_SEEK_COMPLETE:
          player.notifyOnSeekComplete();
          return;
        default:
          // Every code not listed above, including the VSR and open/decode progress codes, is
          // passed through unchanged with its args and obj.
          player.notifyOnSkrInfo(msg.what, msg.arg1, msg.arg2, msg.obj);
      }
    }
  }
}
