// Stand-in for the video SDK's output format (its encoder is not rebuilt): whether the source's
// own audio track is kept, and the output's size and bit rate (0: the source's).
package com.dianping.video.videofilter.transcoder.format;

public class FormatStrategy {
    public boolean useOriginalAudio;
    public int width;
    public int height;
    public int bitRate;

    public void setUseOriginalAudio(boolean useOriginalAudio) {
        this.useOriginalAudio = useOriginalAudio;
    }
}
