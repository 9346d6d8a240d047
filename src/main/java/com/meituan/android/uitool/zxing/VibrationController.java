/*
 * Vibrates the device for 200 ms through the activity's Vibrator service when vibrate2 is called,
 * but only after setVibrateEnabled(true). vibrateEnabled starts false, so by default vibrate2 does
 * nothing.
 */
package com.meituan.android.uitool.zxing;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 振动提醒，可开关
 */
public final class VibrationController {

  public static ChangeQuickRedirect changeQuickRedirect;
  public boolean vibrateEnabled;
  public Activity activity;

  public VibrationController(Activity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 3352692)) {
      PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 3352692);
      return;
    }
    this.activity = activity;
  }

  /**
   * Synchronized on this controller, so concurrent calls run the enabled check and the vibrate
   * call one at a time.
   */
  public synchronized void vibrate2() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15672668)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15672668);
      return;
    }
    if (vibrateEnabled) {
      Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
      v.vibrate(200L);
    }
  }

  public void setVibrateEnabled(boolean enabled) {
    vibrateEnabled = enabled;
  }
}
