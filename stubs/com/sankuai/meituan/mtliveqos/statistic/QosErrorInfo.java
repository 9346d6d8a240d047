// Stand-in for the live QoS SDK's error record.
package com.sankuai.meituan.mtliveqos.statistic;

public class QosErrorInfo {
    public int code;
    public String category;
    public String message;
}
