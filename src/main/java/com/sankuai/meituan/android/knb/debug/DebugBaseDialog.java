package com.sankuai.meituan.android.knb.debug;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the web container's debug dialogs.
 */
public class DebugBaseDialog extends Dialog {
    public DebugBaseDialog(Context context) {
        super(context);
    }
}
