package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;

/** The payment pages' popup frame: a title bar with back and close over the page it is attached to. */
public class PayPopup {
    public static class PopupBuilder extends com.meituan.android.paycommon.lib.widgets.popup.PopupBuilder {
        public PopupBuilder(Context context) {
            super(context);
        }
    }

    /** Hears the frame's back and close buttons. */
    public static class PopupCallback extends com.meituan.android.paycommon.lib.widgets.popup.PopupCallback {
    }
}
