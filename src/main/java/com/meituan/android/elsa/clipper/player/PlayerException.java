/*
 * Unchecked exception wrapping a cause, with public error and errorMessage fields that the
 * constructor leaves null for the caller to set.
 */
package com.meituan.android.elsa.clipper.player;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PlayerException extends RuntimeException {

  public static ChangeQuickRedirect changeQuickRedirect;
  public PlayerError error;
  public String errorMessage;

  public PlayerException(Throwable e) {
    super(e);
    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 3988916)) {
      PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 3988916);
    }
  }
}
