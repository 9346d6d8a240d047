package com.meituan.android.elsa.clipper.composer.intf;

/**
 * onEvent pairs a string key with a value of the same type T that onComplete receives.
 */
public interface ComposerListener<T> {
  void onComplete(T t);

  void onEvent(String str, T t);
}
