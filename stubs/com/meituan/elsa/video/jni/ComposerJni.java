// Stand-in for the effects engine's composer (native, not rebuilt): it renders no video from a
// protocol, so a compose ends at once with -1 and no output; a cancel makes it answer -14.
package com.meituan.elsa.video.jni;

import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.config.CodecConfig;

public class ComposerJni {
    private volatile boolean canceled;
    private volatile double progress;
    private CodecConfig codecConfig;

    public void setCodecConfig(CodecConfig config) {
        codecConfig = config;
    }

    public int compose(String protocol, ClipperTrackParams params) {
        progress = 1.0;
        return canceled ? -14 : -1;
    }

    public double getProgress() {
        return progress;
    }

    public void cancel() {
        canceled = true;
    }

    public void release() {
    }
}
