/*
 * Static helpers that take a ComposerListener and an event value, with an added string key in the
 * keyed variant.
 */
package com.meituan.android.elsa.clipper.composer.intf;

public final class ComposerHelper<T> {
  public static void dispatchEvent(ComposerListener composerListener, Object obj) {
  }

  public static void dispatchEventWithKey(ComposerListener composerListener, String str,
      Object obj) {
  }
}
