// Stand-in for the MSI container's type of an API that names the permissions each of its calls
// needs and says whether the device supports it.
package com.meituan.msi.api;

import com.meituan.msi.bean.ApiContext;

public interface IPermissionProvider {
    boolean checkSupported(ApiContext event);

    String[] getPermissions(String api);
}
