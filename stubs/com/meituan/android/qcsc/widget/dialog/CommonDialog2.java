// Stand-in for the ride UI library's alert dialog: an Android alert dialog with its builders.
package com.meituan.android.qcsc.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CommonDialog2 {
    private final AlertDialog dialog;

    private CommonDialog2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public CommonDialog2 show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }

    /** The builder whose dialog is a CommonDialog2. */
    public static class CommonDialogBuilder {
        private final AlertDialog.Builder builder;

        public CommonDialogBuilder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public CommonDialogBuilder setTitle(int title) {
            builder.setTitle(title);
            return this;
        }

        public CommonDialogBuilder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public CommonDialogBuilder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public CommonDialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public CommonDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public CommonDialogBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public CommonDialog2 create() {
            return new CommonDialog2(builder.create());
        }

        public CommonDialog2 show() {
            return create().show();
        }
    }
}
