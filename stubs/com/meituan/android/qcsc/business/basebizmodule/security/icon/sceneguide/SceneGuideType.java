// Stand-in for the ride security kit's scene guide types (its package is in no file): the stage of
// the trip that the security icon's guide is for, with the index its click report carries.
package com.meituan.android.qcsc.business.basebizmodule.security.icon.sceneguide;

public enum SceneGuideType {
    UNKNOWN(0),
    CONFIRM(1),
    ARRIVE(2),
    DRIVING(3),
    DELIVERED(4),
    FINISH(5);

    private final int index;

    SceneGuideType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
