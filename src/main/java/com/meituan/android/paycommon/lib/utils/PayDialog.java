/*
 * Re-exposes the paybase alert dialog and its Builder in this package, adding nothing, so callers
 * here build the same dialog that paybase does.
 */
package com.meituan.android.paycommon.lib.utils;

import android.content.Context;

/**
 * The pay pages' alert dialog.
 */
public class PayDialog extends com.meituan.android.paybase.dialog.PayDialog {

    public PayDialog(Context context) {
        super(context);
    }

    public static class Builder extends com.meituan.android.paybase.dialog.PayDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
