// Stand-in for the Horn dev tools' drawable holder, as the dev screens use it.
package com.meituan.android.common.horn.devtools;

public final class Drawables {
    public static final int bg_dialog = R.drawable.bg_dialog;

    private Drawables() {
    }
}
