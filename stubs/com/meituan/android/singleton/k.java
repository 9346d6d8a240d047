// Stand-in for the platform's device-id provider holder under its shrunk name: a() gives the
// device UUID of the UUID SDK (stand-in) for the bound Application.
package com.meituan.android.singleton;

import com.meituan.uuid.GetUUID;

public class k {
    public static com.meituan.android.base.common.util.net.UUIDProvider a() {
        return () -> GetUUID.getInstance().getUUID(ApplicationSingleton.getInstance());
    }
}
