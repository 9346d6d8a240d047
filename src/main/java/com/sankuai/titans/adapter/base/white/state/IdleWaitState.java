/*
 * State 4 waits for the UI thread's message queue to go idle, then takes a scaled screenshot into
 * the machine's bitmap. enterState posts a PostIdleTask to the UI thread. That task schedules an
 * idle timeout and registers an IdleHandler, and when the queue first idles the handler calls
 * tryScreenshot. The screenshot callback, a cancel, or a thrown error then schedules an advance.
 * nextState chooses ScreenshotState unless the check was canceled or the config turns analysis
 * off.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;
import android.util.Pair;

import com.sankuai.titans.adapter.base.white.CheckSession;
import com.sankuai.titans.adapter.base.white.WhiteScreenChecker;

public class IdleWaitState extends BaseState {
  public IdleWaitState(StateMachine context) {
    super(context);
  }

  @NonNull
  @Override
  public State nextState(@NonNull CheckSession session) {
    // Cancellation from any earlier step, or analysis being turned off, sends the check to
    // CancelState even if a bitmap was captured.
    if (context.isCanceled() || !session.getConfig().shouldAnalyse()) {
      return new CancelState(context);
    }
    return new ScreenshotState(context);
  }

  @Override
  public void enterState(@NonNull CheckSession session) {
    super.enterState(session);
    // Without an activity there is nothing to capture, so the check cancels and advances right
    // away instead of waiting for idle.
    if (session.getActivity() == null) {
      context.cancel(null, "activity is unavailable");
      context.advanceState();
      return;
    }

    if (context.isCanceled()) {
      context.advanceState();
      return;
    }

    // Taken before posting, so "idleWaitingTime" also includes the wait for the UI thread to run
    // the task.
    final long startTime = System.currentTimeMillis();
    session.getConfig().executeOnUIThread(new PostIdleTask(this, startTime, session));
  }

  /**
   * Runs as the idle callback and always returns false, so the queue removes the IdleHandler after
   * one call. If context.tryFinish() returns false it does nothing else, and this method schedules
   * no advance.
   */
  public final boolean tryScreenshot(final long startTime, @NonNull final CheckSession session) {
    if (!context.tryFinish()) {
      return false;
    }

    // The check was canceled while it waited, so it only schedules the advance, and nextState then
    // picks CancelState.
    if (context.isCanceled()) {
      context.scheduleAdvance();
      return false;
    }
    session.setTag("idleWaitingTime", System.currentTimeMillis() - startTime);

    long timestamp = System.currentTimeMillis();
    if (!session.getConfig().shouldScreenshot()) {
      context.cancel(null, "should not screenshot");
      context.scheduleAdvance();
      return false;
    }
    session.setTag("shouldScreenshotCost", System.currentTimeMillis() - timestamp);

    try {
      final Pair<Float, Float> scale = session.getConfig().getScreenshotScale();
      // Each factor must be non-null and within 0 to 1; for example, (0.5, 0.5) captures at half
      // width and half height.
      if (scale.first == null || scale.first < 0 || scale.first > 1 ||
              scale.second == null || scale.second < 0 || scale.second > 1) {
        context.cancel(null, "invalid scale");
        context.scheduleAdvance();
        return false;
      }

      // Capture can finish later, through PixelCopy on a callback, so the advance is scheduled
      // inside the callback and not after this call.
      final long captureStart = System.currentTimeMillis();
      ScreenCapture.captureScreenshot(session.getActivity(), scale.first, scale.second, new ScreenCapture.ScreenshotCallback() {
        @Override
        public void onScreenshot(Bitmap bitmap) {
          long captureCost = System.currentTimeMillis() - captureStart;
          session.setTag("screenShotDuration", captureCost);
          // A null bitmap means the capture failed. In both branches the advance is still
          // scheduled so the machine moves on.
          if (bitmap == null) {
            context.cancel(null, "fail to take screenshot: get null");
          } else {
            context.setBitmap(bitmap);
            session.getLogger().info(WhiteScreenChecker.TAG, "screenshot: scale=" + scale + " w=" + bitmap.getWidth() + " h=" + bitmap.getHeight());
          }
          context.scheduleAdvance();
        }
      });
    } catch (Throwable throwable) {
      // Any throwable from reading the scale or starting the capture cancels the check with its
      // stack trace as the reason.
      context.cancel(null, "fail to take screenshot: " + Log.getStackTraceString(throwable));
      context.scheduleAdvance();
    }

    return false;
  }

  @Override
  public int getState() {
    return 4;
  }

  /**
   * Carries the owning state, start time and session from enterState to the idle callback that
   * runs on the UI thread.
   */
  private class PostIdleTask implements Runnable {
    final IdleWaitState owner;
    final long startTime;
    final CheckSession session;

    PostIdleTask(IdleWaitState self, long startTime, CheckSession session) {
      this.owner = self;
      this.startTime = startTime;
      this.session = session;
    }

    @Override
    public void run() {
      // The timeout is scheduled before the idle handler is registered, on the same thread.
      owner.context.scheduleIdleTimeout();
      // myQueue() is the queue of the thread that runs this task, which is the thread passed to
      // executeOnUIThread.
      Looper.myQueue().addIdleHandler(new IdleQueueCallback(this));
    }

    private class IdleQueueCallback implements MessageQueue.IdleHandler {
      final PostIdleTask task;

      IdleQueueCallback(PostIdleTask task) {
        this.task = task;
      }

      @Override
      public boolean queueIdle() {
        return runIdleCheck(task.owner, task.startTime, task.session);
      }
    }
  }

  /**
   * Static bridge from the idle callback to tryScreenshot. Its result decides whether the
   * IdleHandler stays registered.
   */
  public static boolean runIdleCheck(IdleWaitState state, long time, CheckSession session) {
    return state.tryScreenshot(time, session);
  }
}
