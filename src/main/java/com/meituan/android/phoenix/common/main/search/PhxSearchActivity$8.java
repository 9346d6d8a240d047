/*
 * Cancel button of the clear-history dialog: it only dismisses the dialog through DialogManager,
 * leaving the stored and shown history untouched.
 */
package com.meituan.android.phoenix.common.main.search;

import android.content.DialogInterface;

import com.meituan.android.phoenix.atom.dialog.DialogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PhxSearchActivity$8 implements DialogInterface.OnClickListener {
  public static ChangeQuickRedirect changeRedirect;
  public final PhxSearchActivity activity;

  public PhxSearchActivity$8(PhxSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // A replacement supplied through changeRedirect runs instead of the body and ends the call.
    if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "86e6febe6742249058c9557f8b7bd6a5", 4611686018427387904L,
        new Class[]{DialogInterface.class, int.class}, void.class)) {
      PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeRedirect, false, "86e6febe6742249058c9557f8b7bd6a5",
          new Class[]{DialogInterface.class, int.class}, void.class);
      return;
    }
    // Dismissing through DialogManager matches how the dialog was shown in the activity's onClick.
    DialogManager.getInstance().dismiss(dialog);
  }
}
