package com.meituan.android.elsa.clipper.composer.intf;

/**
 * onEvent pairs a string key with a value of the same type T that onComplete receives. Both do
 * nothing unless a listener gives them.
 */
public interface ComposerListener<T> {
  default void onComplete(T t) {
  }

  default void onEvent(String str, T t) {
  }
}
