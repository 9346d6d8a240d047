/*
 * Takes a scaled RGB_565 snapshot of an activity's decor view and hands it to a
 * ScreenshotCallback, where a null bitmap means failure. On API 26 and up it copies the window's
 * pixels with PixelCopy, and the callback fires later on the main looper. Below that it draws the
 * view into a canvas, and the callback runs before captureScreenshot returns.
 */
package com.sankuai.titans.adapter.base.white.state;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.PixelCopy;
import android.view.View;
import android.view.Window;

public class ScreenCapture {
  public static void captureScreenshot(@NonNull Activity activity, float scaleX, float scaleY, ScreenshotCallback callback) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      captureWithPixelCopy(activity, scaleX, scaleY, callback);
    } else {
      callback.onScreenshot(captureViewBitmap(activity, scaleX, scaleY));
    }
  }

  public static View findDecorView(Activity activity) {
    Window window = activity.getWindow();
    if (window != null) {
      return window.getDecorView();
    } else {
      return null;
    }
  }

  public static Bitmap captureViewBitmap(@NonNull Activity activity, float scaleX, float scaleY) {
    try {
      View decorView = findDecorView(activity);
      if (decorView == null) {
        return null;
      }
      // The size is the measured size times the scale, truncated; for example, 1080x1920 at 0.5
      // gives 540x960. A size of zero makes createBitmap throw, which is caught and returns null.
      int width = (int) (decorView.getMeasuredWidth() * scaleX);
      int height = (int) (decorView.getMeasuredHeight() * scaleY);
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

      Canvas canvas = new Canvas(bitmap);
      // Scaling the canvas shrinks the full-size view drawing to fit the smaller bitmap.
      canvas.scale(scaleX, scaleY);
      decorView.draw(canvas);
      return bitmap;
    } catch (Throwable ignored){}
    return null;
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  public static void captureWithPixelCopy(@NonNull Activity activity, float scaleX, float scaleY, final ScreenshotCallback callback) {
    try {
      View decorView = findDecorView(activity);
      if (decorView == null) {
        callback.onScreenshot(null);
        return;
      }
      int width = (int) (decorView.getMeasuredWidth() * scaleX);
      int height = (int) (decorView.getMeasuredHeight() * scaleY);
      final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
      final Window window = activity.getWindow();
      // PixelCopy scales the window content to fill the destination bitmap, so no canvas scaling
      // is needed here. The listener runs on a handler bound to the activity's main looper.
      PixelCopy.request(window, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
        @Override
        public void onPixelCopyFinished(int copyResult) {
          if (copyResult == PixelCopy.SUCCESS) {
            callback.onScreenshot(bitmap);
          } else {
            callback.onScreenshot(null);
          }
        }
      }, new Handler(activity.getMainLooper()));
    } catch (Throwable ignored) {
      // A failure while setting up the request still reaches the caller as a null bitmap, so the
      // state machine is not left waiting.
      callback.onScreenshot(null);
    }
  }

  public interface ScreenshotCallback {
    void onScreenshot(Bitmap bitmap);
  }
}
