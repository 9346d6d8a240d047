/*
 * A Runnable that holds one PxeTakeColorView and, when run, passes it to the static
 * PxeTakeColorView.centerView.
 */
package com.meituan.android.uitool.plugin;

public final class TakeColorRunnable implements Runnable {
  public final PxeTakeColorView target;

  public TakeColorRunnable(PxeTakeColorView target) {
    this.target = target;
  }

  @Override public void run() {
    PxeTakeColorView.centerView(target);
  }

  public static Runnable create(PxeTakeColorView takeColorView) {
    return new TakeColorRunnable(takeColorView);
  }
}
