// Stand-in for the live QoS SDK's role of a stream end.
package com.sankuai.meituan.mtliveqos.common;

public enum LiveRole {
    PUSH,
    PULL
}
