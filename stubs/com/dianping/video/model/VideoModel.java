// Stand-in for the video SDK's edit job (the SDK's transcoding engine is not rebuilt): what a
// video edit reads and writes, with the SDK's defaults (rotation and bitrate unknown).
package com.dianping.video.model;

import com.dianping.video.videofilter.gpuimage.FilterGroup;
import com.dianping.video.videofilter.transcoder.format.FormatStrategy;

import java.util.ArrayList;

public class VideoModel {
    /** The source audio as the transcoder finds it. */
    public static class AudioParams {
        public int sampleRate;
        public int channelCount;
    }

    public String originVideoPath;
    public String targetVideoPath;
    public String audioPath;
    public String aacAudioPath;
    public String pcmPath;
    public String pcmCacheDir;
    public boolean audioTmpFile;
    public int mediaType;
    public boolean needTranscode;
    public long cropStartUs;
    public long cropEndUs;
    public float cropLeft;
    public float cropRight;
    public float cropBottom;
    public float cropTop;
    public boolean needCrop;
    public EffectConfig effectConfig;
    public ArrayList<ArrayList<EffectItem>> effectItems;
    public FormatStrategy formatStrategy;
    public int formatType;
    public int originVideoRotate = -1;
    public int originVideoBitrate = -1;
    public FilterGroup gpuImageFilterGroup;
    public boolean hardwareTranscodeFailed;
    public boolean forceCPU;
    public AudioParams audioParams = new AudioParams();

    @Override
    public String toString() {
        return "VideoModel{origin=" + originVideoPath + ", target=" + targetVideoPath + ", audio=" + audioPath
                + ", crop=[" + cropStartUs + ", " + cropEndUs + "]us, needCrop=" + needCrop + "}";
    }
}
