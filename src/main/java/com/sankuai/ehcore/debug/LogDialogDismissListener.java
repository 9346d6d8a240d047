/*
 * A stateless shared dismiss listener that calls LogDialog.onDialogDismissed, which drops the
 * static dialog reference so the next showDialog builds a fresh dialog with the current log text.
 */
package com.sankuai.ehcore.debug;

import android.content.DialogInterface;

public final class LogDialogDismissListener implements DialogInterface.OnDismissListener {

    public static final LogDialogDismissListener INSTANCE = new LogDialogDismissListener();

    private LogDialogDismissListener() {
        // do nothing
    }

    public static DialogInterface.OnDismissListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogDialog.onDialogDismissed(dialog);
    }
}
