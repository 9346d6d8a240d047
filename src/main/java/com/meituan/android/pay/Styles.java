package com.meituan.android.pay;

import com.meituan.android.pay.R;

/**
 * Resource holder: the R.style values under the names the code reads.
 */
public final class Styles {
    private Styles() {
    }

    public static final int mpay__guide_dialog = R.style.mpay__guide_dialog;
    public static final int paycommon__transparent_dialog = R.style.paycommon__transparent_dialog;
}
