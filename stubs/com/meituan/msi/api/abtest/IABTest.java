// Stand-in for the MSI container's A/B API: the app answers a key's strategy.
package com.meituan.msi.api.abtest;

import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiCallback;

public abstract class IABTest implements IMsiApi {
    public abstract GetABResponse getABStrategy(GetABParam param, ApiCallback callback);
}
