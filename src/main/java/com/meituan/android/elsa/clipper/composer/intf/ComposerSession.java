/*
 * Lifecycle contract for a composing session: configured with codec and track parameters, given a
 * ClipperListener callback, started with a string, and able to stop, flush, report running and
 * release.
 */
package com.meituan.android.elsa.clipper.composer.intf;

import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.config.CodecConfig;
import com.meituan.elsa.intf.clipper.ClipperListener;

public interface ComposerSession {
  void configure(CodecConfig codecConfig, ClipperTrackParams clipperTrackParams);

  void flush();

  boolean isRunning();

  void release();

  void setCallback(ClipperListener clipperListener);

  void start(String str);

  void stop();
}
