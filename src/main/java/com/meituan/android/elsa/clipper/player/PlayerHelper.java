/*
 * Final helper class with a static attachListener that takes a raw MediaPlayer2.PlayerListener.
 */
package com.meituan.android.elsa.clipper.player;

public final class PlayerHelper<INFO> {

  public static void attachListener(MediaPlayer2.PlayerListener listener) {
  }
}
