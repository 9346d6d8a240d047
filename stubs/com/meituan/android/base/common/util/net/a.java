// Stand-in for the platform's device-id provider type under its shrunk name.
package com.meituan.android.base.common.util.net;

public interface a {
    String getUUID();
}
