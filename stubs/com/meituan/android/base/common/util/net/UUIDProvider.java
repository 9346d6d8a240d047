// Stand-in for the platform's device-id provider type.
package com.meituan.android.base.common.util.net;

public interface UUIDProvider {
    String getUUID();
}
