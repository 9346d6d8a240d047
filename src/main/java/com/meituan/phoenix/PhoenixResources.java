package com.meituan.phoenix;

/** The app's styleable holders, as the chat's message rows read them by index. */
public final class PhoenixResources {
    private PhoenixResources() {
    }

    public static final class IMStyleables {
        /** Index 0: the row's side; index 1: its corner radius in dp. */
        public static final int[] IMMessageRow = R.styleable.IMMessageRow;
    }
}
