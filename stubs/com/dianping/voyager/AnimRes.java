// Stand-in for the voyager modules' resource holder of their animations (AnimRes), over the app's resources.
package com.dianping.voyager;

public final class AnimRes {
    public static final int anim_marquee_in = R.anim.anim_marquee_in;
    public static final int anim_marquee_out = R.anim.anim_marquee_out;
}
