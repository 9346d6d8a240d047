// Stand-in for the live QoS SDK's report header: which end, engine, stream and engine version.
package com.sankuai.meituan.mtliveqos.statistic;

import com.sankuai.meituan.mtliveqos.common.LiveRole;
import com.sankuai.meituan.mtliveqos.common.SdkType;

public class QosBaseInfo {
    public LiveRole role;
    public SdkType sdkType;
    public String id;
    public String sdkVersion;
}
