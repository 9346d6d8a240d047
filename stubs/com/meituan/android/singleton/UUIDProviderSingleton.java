// Stand-in for the platform's device-id provider holder: getInstance() gives the
// device UUID of the UUID SDK (stand-in) for the bound Application.
package com.meituan.android.singleton;

import com.meituan.uuid.GetUUID;

public class UUIDProviderSingleton {
    public static com.meituan.android.base.common.util.net.UUIDProvider getInstance() {
        return () -> GetUUID.getInstance().getUUID(ApplicationSingleton.getInstance());
    }
}
