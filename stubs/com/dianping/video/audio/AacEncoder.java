// Stand-in for the video SDK's AAC encoder (an audio codec engine, not rebuilt): nothing is
// encoded, so each call reports failure.
package com.dianping.video.audio;

public final class AacEncoder {
    private AacEncoder() {
    }

    public static boolean encodePcmToAac(String pcmPath, String aacPath) {
        return false;
    }

    public static boolean createSilentAac(String aacPath, long pcmBytes) {
        return false;
    }
}
