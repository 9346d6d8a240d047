// Stand-in for the live QoS SDK's kind of live engine.
package com.sankuai.meituan.mtliveqos.common;

public enum SdkType {
    MLVB,
    TRTC
}
