// Stand-in for the live QoS SDK's statistics record header.
package com.sankuai.meituan.mtliveqos.statistic;

import com.sankuai.meituan.mtliveqos.common.SdkType;
import com.sankuai.meituan.mtliveqos.common.StreamType;

public class LogData {
    public StreamType streamType;
    public SdkType sdkType;
    public String logType;
    public String sdkVersion;
}
