// Stand-in for the Shield components' resource holder, over the app's resources.
package com.dianping.shield.component;

public final class ShieldResourceIds {
    public static final int shieldc_loading_rotate_anim = R.anim.shieldc_loading_rotate_anim;
}
