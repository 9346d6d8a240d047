package com.meituan.android.phoenix.atom;

/**
 * Style resource ids under the names used in this package.
 */
public final class PhxResources {
    private PhxResources() {
    }

    public static final int BottomDialogFragment = R.style.BottomDialogFragment;
    public static final int PhxStartPopWindowAnimation = R.style.PhxStartPopWindowAnimation;
    public static final int phx_popup_window_anim = R.style.phx_popup_window_anim;
}
