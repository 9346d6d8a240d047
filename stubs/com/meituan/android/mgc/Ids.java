// Stand-in for the mini-game container's view id holder, over the app's resources.
package com.meituan.android.mgc;

public final class Ids {
    public static final int capsule_menu = R.id.capsule_menu;
    public static final int capsule_menu_icon = R.id.capsule_menu_icon;
    public static final int capsule_quit = R.id.capsule_quit;
    public static final int capsule_quit_icon = R.id.capsule_quit_icon;
    public static final int jump_to_bottom = R.id.jump_to_bottom;
    public static final int jump_to_top = R.id.jump_to_top;
    public static final int log_clear = R.id.log_clear;
    public static final int log_rv = R.id.log_rv;
    public static final int log_search_delete_iv = R.id.log_search_delete_iv;
    public static final int log_search_edit_et = R.id.log_search_edit_et;

    private Ids() {
    }
}
