// Stand-in for the effects engine's track params: output path and size, frame rate, bitrate, key
// frame interval, time range and transition, as a builder sets them.
package com.meituan.elsa.bean.clipper;

public class ClipperTrackParams {
    private String outputPath;
    private int width;
    private int height;
    private int frameRate;
    private int bitrate;
    private int keyFrameInterval;
    private float startTime;
    private float endTime;
    private String transitionType;
    private float transitionDuration;

    public String getOutputPath() {
        return outputPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getKeyFrameInterval() {
        return keyFrameInterval;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public String getTransitionType() {
        return transitionType;
    }

    public float getTransitionDuration() {
        return transitionDuration;
    }

    public static class Builder {
        private final ClipperTrackParams params = new ClipperTrackParams();

        public Builder setOutputPath(String outputPath) {
            params.outputPath = outputPath;
            return this;
        }

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            params.height = height;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            params.frameRate = frameRate;
            return this;
        }

        public Builder setBitrate(int bitrate) {
            params.bitrate = bitrate;
            return this;
        }

        public Builder setKeyFrameInterval(int keyFrameInterval) {
            params.keyFrameInterval = keyFrameInterval;
            return this;
        }

        public Builder setTimeRange(float startTime, float endTime) {
            params.startTime = startTime;
            params.endTime = endTime;
            return this;
        }

        public Builder setTransition(String transitionType, float transitionDuration) {
            params.transitionType = transitionType;
            params.transitionDuration = transitionDuration;
            return this;
        }

        public ClipperTrackParams build() {
            return params;
        }
    }
}
