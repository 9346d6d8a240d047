/*
 * Exposes one static redirect hook, null until something assigns it.
 */
package com.meituan.android.elsa.mrn;

import com.meituan.robust.ChangeQuickRedirect;

public class PatchRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
