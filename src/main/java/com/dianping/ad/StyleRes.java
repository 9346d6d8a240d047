package com.dianping.ad;

/**
 * Holds style values as named int fields, as IdRes and LayoutIds hold ids and layouts.
 */
public final class StyleRes {
    private StyleRes() {
    }

    public static final int Mrn_CommonToolBarStyle = R.style.Mrn_CommonToolBarStyle;
}
