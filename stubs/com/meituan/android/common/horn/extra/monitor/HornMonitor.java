// Stand-in for the remote-config SDK's monitor hook (none is set in this build).
package com.meituan.android.common.horn.extra.monitor;

public interface HornMonitor {
}
