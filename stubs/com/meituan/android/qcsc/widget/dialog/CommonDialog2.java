// Stand-in for the ride UI library's alert dialog: an Android alert dialog with its builder.
package com.meituan.android.qcsc.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class CommonDialog2 {
    private CommonDialog2() {
    }

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
