package com.dianping.nvnetwork.debug;

import android.app.Activity;

/**
 * Stand-in for the Shark network library's debug overlay; there is no tunnel to show, so nothing
 * is drawn.
 */
public class SharkFloatingWindow {
    public static void show(Activity activity) {
    }

    public static void hide() {
    }
}
