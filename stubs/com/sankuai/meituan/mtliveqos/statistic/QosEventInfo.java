// Stand-in for the live QoS SDK's event record.
package com.sankuai.meituan.mtliveqos.statistic;

public class QosEventInfo {
    public String action;
    public String message;
    public String tag;
}
