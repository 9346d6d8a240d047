package com.meituan.android.phoenix.atom.utils;

/** Text pieces that messages are put together with. */
public final class TextConstants {
    /** Between a message's title and its link. */
    public static final String SEPARATOR = "\n";
}
