package com.meituan.android.common.sniffer;

import android.support.annotation.NonNull;

/**
 * 初始化时传入的用户数据回调
 */
public abstract class SnifferConfig {

    /**
     * 获取 userId，默认为空，可由接入方覆写
     *
     * @return user id
     */
    public String getUserId() {
        // Subclasses override only what they can supply. Every default is an empty string, never
        // null.
        return "";
    }

    ;

    /**
     * 获取 deviceId，默认为空，可由接入方覆写
     *
     * @return did
     */
    public String getDeviceId() {
        return "";
    }

    ;

    /**
     * 获取SessionId
     *
     * @return 当前sessionId
     */
    @NonNull
    public String getSessionId() {
        return "";
    }

    ;

}
