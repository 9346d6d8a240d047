// Stand-in for the video SDK's output format (its encoder is not rebuilt): whether the source's
// own audio track is kept.
package com.dianping.video.videofilter.transcoder.format;

public class FormatStrategy {
    public boolean useOriginalAudio;

    public void setUseOriginalAudio(boolean useOriginalAudio) {
        this.useOriginalAudio = useOriginalAudio;
    }
}
