/*
 * Reports an operation's end: a non-null result, a possibly null error, or cancellation.
 */
package com.meituan.phoenix.mediapicker;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface CancelableCallback<T> {
  void onSuccess(@NonNull T response);

  void onFailed(@Nullable Throwable error);
  
  void onCancel();
}
