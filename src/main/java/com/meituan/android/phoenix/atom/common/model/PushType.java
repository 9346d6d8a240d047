package com.meituan.android.phoenix.atom.common.model;

/**
 * How the app was woken: by an app share, a system push or an IM (elephant) push.
 */
public enum PushType {
    APP_SHARE,
    PUSH,
    ELEPHANT_PUSH
}
