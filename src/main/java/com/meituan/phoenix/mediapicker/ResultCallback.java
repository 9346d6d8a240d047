/*
 * Two-method result callback whose success value may be null.
 */
package com.meituan.phoenix.mediapicker;

import android.support.annotation.Nullable;

public interface ResultCallback<T> {
  void onSuccess(@Nullable T response);

  void onFailed(@Nullable Throwable error);

}
