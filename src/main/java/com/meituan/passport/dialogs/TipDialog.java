/*
 * Builds an alert with the builder's message, a confirm button that runs the builder's
 * contentProvider, and a cancel button that only closes the dialog.
 */
package com.meituan.passport.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * The sign-in pages' tip: a message, a confirm button whose action the page gives, and cancel.
 */
public class TipDialog extends DialogFragment {
    /**
     * Set only by Builder.build and kept as a plain field rather than in arguments. onCreateDialog
     * reads all of its texts and the listener from it.
     */
    private Builder builder;

    public static class Builder {
        public DialogInterface.OnClickListener contentProvider;
        public String confirmText;
        public String messageText;

        public static Builder create() {
            return new Builder();
        }

        public TipDialog build() {
            TipDialog dialog = new TipDialog();
            dialog.builder = this;
            return dialog;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(builder.messageText)
                .setPositiveButton(builder.confirmText, builder.contentProvider)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
