// Stand-in for the DSP launch SDK's core helper, with the members its callers use.
package com.sankuai.meituan.mbc.dsp.core;

import android.view.ViewGroup;
import android.view.Window;

public class DspCoreHelper {
    /** A consent dialog's window fills the screen. */
    public static void setupDialogWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
