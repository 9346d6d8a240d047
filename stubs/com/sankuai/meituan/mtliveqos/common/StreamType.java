// Stand-in for the live QoS SDK's stream direction.
package com.sankuai.meituan.mtliveqos.common;

public enum StreamType {
    PLAY,
    PUSH
}
