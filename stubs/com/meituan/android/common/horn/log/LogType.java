// Stand-in for the remote-config SDK's log record kinds.
package com.meituan.android.common.horn.log;

public enum LogType {
    LOAD_FROM_DISK
}
