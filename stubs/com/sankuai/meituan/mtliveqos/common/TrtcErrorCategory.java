// Stand-in for the live QoS SDK's error categories, each reported under its name.
package com.sankuai.meituan.mtliveqos.common;

public enum TrtcErrorCategory {
    MLVB_START_PREVIEW,
    MLVB_START_PUSH,
    TRTC_ENTER_ROOM,
    TRTC_EXITROOM,
    TRTC_DEVICE,
    TRTC_CODEC,
    TRTC_CDN,
    TRTC_CONNECTOTHERROOM,
    TRTC_CUSTOMCAPTURE,
    TRTC_SHARESCREEN,
    TRTC_OTHER;

    public String getValue() {
        return name();
    }
}
