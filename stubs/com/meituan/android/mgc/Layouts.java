// Stand-in for the mini-game container's layout holder, over the app's resources.
package com.meituan.android.mgc;

public final class Layouts {
    public static final int mgc_game_log_info = R.layout.mgc_game_log_info;
    public static final int mgc_view_capsule = R.layout.mgc_view_capsule;

    private Layouts() {
    }
}
