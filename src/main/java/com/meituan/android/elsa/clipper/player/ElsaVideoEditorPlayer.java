/*
 * Wraps an ElsaPlayer behind IVideoEditorPlayer, passing playback, sizing, surface and listener
 * calls through unchanged, and adds batch frame capture. dumpImage refuses overlapping requests
 * through the dumping flag. It pauses a playing player and records that in resumeAfterDump, then
 * collects each decoded frame and hands the whole list to the caller once the last one arrives.
 * The pause is undone only inside the callback wrapper that setPlayerCallback installs, on the
 * player's next onPlayerUnLocked, so that wrapper must be in place for playback to resume. Each
 * method of the class itself, except startExport and isResumeAfterDump, first offers its arguments
 * to PatchProxy and, when a redirect matches its id, uses the dispatched result instead of running
 * its body.
 */
package com.meituan.android.elsa.clipper.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.elsa.intf.clipper.IVideoEditorPlayer;
import com.meituan.elsa.intf.clipper.PlayerExporter;
import com.meituan.elsa.player.ElsaPlayer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ElsaVideoEditorPlayer implements IVideoEditorPlayer {

  /**
   * Static, so shared by all instances; each PatchProxy check pairs it with that method's own
   * numeric id.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set only by dumpImage when it paused a playing player; the unlock handler in the
   * setPlayerCallback wrapper clears it and resumes.
   */
  public boolean resumeAfterDump;
  public ElsaPlayer player;
  /**
   * True from the moment dumpImage accepts a request until its last frame callback; while true,
   * further dumpImage calls are refused.
   */
  public boolean dumping;

  public ElsaVideoEditorPlayer() {
    // When a redirect matches, none of the body runs, including creation of the player.
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3876072)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3876072);
      return;
    }
    resumeAfterDump = false;
    dumping = false;
    // Each wrapper creates and owns its own ElsaPlayer; release() is passed straight to it.
    player = new ElsaPlayer();
  }

  @Override
  public void setSize(int width, int height) {
    if (PatchProxy
        .isSupport(new Object[]{Integer.valueOf(width), Integer.valueOf(height)}, this,
            changeQuickRedirect, 8508698)) {
      PatchProxy.accessDispatch(new Object[]{Integer.valueOf(width), Integer.valueOf(height)},
          this, changeQuickRedirect, 8508698);
      return;
    }
    player.setSize(width, height);
  }

  @Override
  public void setSurface(android.view.Surface surface) {
    if (PatchProxy.isSupport(new Object[]{surface}, this, changeQuickRedirect, 3057288)) {
      PatchProxy.accessDispatch(new Object[]{surface}, this, changeQuickRedirect, 3057288);
      return;
    }
    player.setSurface(surface);
  }

  @Override
  public int getVideoHeight() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3810133)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3810133);
    }
    return player.getVideoHeight();
  }

  @Override
  public int seekTo(int msec) {
    if (PatchProxy
        .isSupport(new Object[]{Integer.valueOf(msec)}, this, changeQuickRedirect, 7007763)) {
      return (Integer) PatchProxy
          .accessDispatch(new Object[]{Integer.valueOf(msec)}, this, changeQuickRedirect, 7007763);
    }
    return player.seekTo(msec);
  }

  @Override
  public int getBufferPercent() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8596046)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8596046);
    }
    return player.getBufferPercent();
  }

  @Override
  public void setLooping(boolean looping) {
    if (PatchProxy
        .isSupport(new Object[]{Byte.valueOf(looping ? (byte) 1 : (byte) 0)}, this,
            changeQuickRedirect, 11440974)) {
      PatchProxy.accessDispatch(new Object[]{Byte.valueOf(looping ? (byte) 1 : (byte) 0)}, this,
          changeQuickRedirect, 11440974);
      return;
    }
    player.setLooping(looping);

  }

  @Override
  public int getCurrentPosition() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13729706)) {
      return (Integer) PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, 13729706);
    }
    return player.getCurrentPosition();
  }

  @Override
  public int getDuration() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8293504)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8293504);
    }
    return player.getDuration();
  }

  @Override
  public void setPlayerCallback(final IEditorPlayerCallback listener) {
    if (PatchProxy
        .isSupport(new Object[]{listener}, this, changeQuickRedirect, 14805613)) {
      PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 14805613);
      return;
    }
    // The player always gets this wrapper, even when listener is null, so the post-dump resume
    // still works; each event is passed on only if listener is non-null.
    player.setPlayerCallback(new IEditorPlayerCallback() {

      @Override
      public void onPlayerUnLocked() {
        if (listener != null) {
          listener.onPlayerUnLocked();
        }
        // The outer listener hears the unlock first; the flag is cleared before resume() so a
        // later unlock does not resume a second time, for example after the user pauses again.
        if (isResumeAfterDump()) {
          resumeAfterDump = false;
          resume();
        }
      }

      @Override
      public void onPlayerLostFrame(int lostFrames, int freezeDuration) {
        if (listener != null) {
          listener.onPlayerLostFrame(lostFrames, freezeDuration);
        }
      }

      @Override
      public void onPlayerError(int errorCode) {
        if (listener != null) {
          listener.onPlayerError(errorCode);
        }
      }

      @Override
      public void onPlayerPause() {
        if (listener != null) {
          listener.onPlayerPause();
        }
      }

      @Override
      public void onPlayerPrepared() {
        if (listener != null) {
          listener.onPlayerPrepared();
        }
      }

      @Override
      public void onPlayerStop() {
        if (listener != null) {
          listener.onPlayerStop();
        }
      }

      @Override
      public void onPlayerSeekComplete(int id) {
        if (listener != null) {
          listener.onPlayerSeekComplete(id);
        }
      }

      @Override
      public void onPlayerStart() {
        if (listener != null) {
          listener.onPlayerStart();
        }
      }

      @Override
      public void onPlayerCompleted() {
        if (listener != null) {
          listener.onPlayerCompleted();
        }
      }

      @Override
      public void onPlayerFreeze() {
        if (listener != null) {
          listener.onPlayerFreeze();
        }
      }

      @Override
      public void onPlayerFirstFrameRender(int timeToFirstRenderMS) {
        if (listener != null) {
          listener.onPlayerFirstFrameRender(timeToFirstRenderMS);
        }
      }
    });

  }

  @Override
  public boolean isPlaying() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12837931)) {
      return (Boolean) PatchProxy
          .accessDispatch(new Object[0], this, changeQuickRedirect, 12837931);
    }
    return player.isPlaying();
  }

  @Override
  public int resume() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9139022)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9139022);
    }
    return player.resume();
  }

  public int getVideoWidth() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15652512)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15652512);
    }
    return player.getVideoWidth();
  }

  @Override
  public void setVolume(float leftVolume, float rightVolume) {
    if (PatchProxy
        .isSupport(new Object[]{Float.valueOf(leftVolume), Float.valueOf(rightVolume)}, this,
            changeQuickRedirect, 11568586)) {
      PatchProxy.accessDispatch(
          new Object[]{Float.valueOf(leftVolume), Float.valueOf(rightVolume)}, this,
          changeQuickRedirect, 11568586);
      return;
    }
    player.setVolume(leftVolume, rightVolume);

  }

  @Override
  public void setProgressListener(ProgressListener listener) {
    if (PatchProxy
        .isSupport(new Object[]{listener}, this, changeQuickRedirect, 6340841)) {
      PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 6340841);
      return;
    }
    // Unlike setPlayerCallback, the listener goes to the player directly with no wrapper.
    player.setProgressListener(listener);

  }

  @Override
  public void stop() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2960154)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2960154);
      return;
    }
    player.stop();

  }

  @Override
  public int pause() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4767957)) {
      return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4767957);
    }
    return player.pause();
  }

  @Override
  public void setSurfaceWithSize(android.view.Surface surface, int width, int height) {
    if (PatchProxy
        .isSupport(new Object[]{surface, Integer.valueOf(width), Integer.valueOf(height)}, this,
            changeQuickRedirect, 15069672)) {
      PatchProxy.accessDispatch(
          new Object[]{surface, Integer.valueOf(width), Integer.valueOf(height)}, this,
          changeQuickRedirect, 15069672);
      return;
    }
    player.setSurfaceWithSize(surface, width, height);

  }

  /**
   * Unlike seekTo, takes a long millisecond time and returns nothing.
   */
  public void seek(long timeMs) {
    if (PatchProxy
        .isSupport(new Object[]{timeMs}, this, changeQuickRedirect, 11400668)) {
      PatchProxy.accessDispatch(new Object[]{timeMs}, this, changeQuickRedirect, 11400668);
      return;
    }
    player.seek(timeMs);

  }

  @Override
  public void release() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2839069)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2839069);
      return;
    }
    player.release();
  }

  @Override
  public void startExport(List playBeanList, double subTaskRatio, int dumpWidth,
                          int dumpHeight, ExportCallback listener) {
    // No patch check here; the wrapper itself and every argument go to PlayerExporter.startExport
    // unchanged.
    PlayerExporter.startExport(this, playBeanList, subTaskRatio, dumpWidth, dumpHeight,
        listener);
  }

  /**
   * Asks the player for num frames starting at start and spaced step apart, at width x height. The
   * decoded bitmaps are delivered together in one onDumpImageList call.
   */
  @Override
  public void dumpImage(double start, int num, double step, int width, int height,
                        ExportCallback callback) {
    if (PatchProxy.isSupport(
        new Object[]{Double.valueOf(start), Integer.valueOf(num), Double.valueOf(step),
            Integer.valueOf(width), Integer.valueOf(height), callback}, this, changeQuickRedirect,
        3277776)) {
      PatchProxy.accessDispatch(
          new Object[]{Double.valueOf(start), Integer.valueOf(num), Double.valueOf(step),
              Integer.valueOf(width), Integer.valueOf(height), callback}, this,
          changeQuickRedirect, 3277776);
      return;
    }
    // A call made while a dump is running gets onDumpImageList(null) at once and leaves the running
    // dump untouched.
    if (dumping) {
      ElsaLogger.warn("ElsaClipper_", "ElsaVideoEditorPlayer",
          "dumpImage is not complete, can not start next dump");
      if (callback != null) {
        callback.onDumpImageList(null);
      }
      return;
    }
    // Set before pausing and before the player is asked, so any dumpImage call from here on is
    // refused until the last frame comes back.
    dumping = true;
    // Playback is paused while dumping and resumed once the player unlocks.
    if (isPlaying()) {
      // Calls this class's own pause(), so a redirected pause applies here too.
      pause();
      resumeAfterDump = true;
    }
    // Used only for the timing logs in the frame callback.
    final long startTime = System.currentTimeMillis();
    // The callback counts frames down from num and collects decoded bitmaps; with num = 3 it fires
    // three times, remaining goes 2, 1, 0, and the list is delivered on the third call.
    player.dumpImage(start, num, step, width, height, new IDumpImageCallback() {
      private final int total;
      private int remaining;
      private final List<Bitmap> images;

      {
        // num is captured from the enclosing call, so total and remaining both start at the
        // requested count.
        this.remaining = num;
        this.total = num;
        this.images = new ArrayList<>();
      }

      @Override
      public void onDumpImage(byte[] dataBuffer, int len, int result) {
        ElsaLogger.info("ElsaClipper_", "ElsaVideoEditorPlayer",
            "one image is dumped, and result:" + result);
        // Counted down on every call, failures included, so a failed frame still moves the dump
        // toward completion but adds no bitmap.
        remaining--;
        if (total == 1) {
          long endTime = System.currentTimeMillis();
          ElsaLogger.info("ElsaClipper_", "ElsaVideoEditorPlayer",
              "single_frame cost time:" + (endTime - startTime));

        }
        // Average per frame by integer division, e.g. 1000 ms over 3 frames logs 333.
        if (remaining == 0 && total > 1) {
          long endTime = System.currentTimeMillis();
          ElsaLogger.info("ElsaClipper_", "ElsaVideoEditorPlayer",
              "batch_frame avg cost time: " + (endTime - startTime) / total);
        }
        // A result of 0 is treated as success; the whole dataBuffer is decoded, and a buffer that
        // does not decode yields null and is dropped.
        if (result == 0) {
          Bitmap bitmap = BitmapFactory.decodeByteArray(dataBuffer, 0, dataBuffer.length);
          if (bitmap != null) {
            images.add(bitmap);
          }
        } else {
          // len goes into the message; nothing is added to images.
          ElsaLogger.error("ElsaClipper_", "ElsaVideoEditorPlayer",
              "dump image fail, and num: " + len);
        }
        // The class-wide lock guards the final check and delivery; dumping is cleared before the
        // callback runs, so the callback may start the next dump.
        synchronized (ElsaVideoEditorPlayer.class) {
          if (remaining == 0) {
            ElsaLogger.info("ElsaClipper_", "ElsaVideoEditorPlayer",
                "all image is dumped,is ready to callback");
            dumping = false;
            if (callback != null) {
              // The list can be shorter than num, or empty, when frames fail or do not decode;
              // with num = 3 and one failure it holds 2 bitmaps.
              callback.onDumpImageList(images);
            }
          }
        }
      }
    });
  }

  /**
   * Read only by the unlock handler in the setPlayerCallback wrapper.
   */
  private boolean isResumeAfterDump() {
    return resumeAfterDump;
  }
}
