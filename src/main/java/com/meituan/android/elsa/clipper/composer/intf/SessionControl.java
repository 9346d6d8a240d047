/*
 * Static attach, detach and reset operations, each taking one ComposerSession.
 */
package com.meituan.android.elsa.clipper.composer.intf;

public final class SessionControl {
  public static void attach(ComposerSession composerSession) {
  }

  public static void detach(ComposerSession composerSession) {
  }

  public static void reset(ComposerSession composerSession) {
  }
}
