package com.dianping.pioneer;

/**
 * The pioneer widgets' animations, over the app's resources.
 */
public final class AnimRes {
    private AnimRes() {
    }

    public static final int pioneer_loading_rotate_alpha = R.anim.pioneer_loading_rotate_alpha;
}
