// Stand-in for the effects engine's track types, with the engine's numbers.
package com.meituan.elsa.enumation;

public enum ElsaTrackType {
    TRACK_VIDEO(0),
    TRACK_AUDIO(1);

    private final int type;

    ElsaTrackType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
