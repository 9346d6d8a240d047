// Stand-in for the video SDK's output format factory (its encoder is not rebuilt): the default
// format, or one of a given size and bit rate.
package com.dianping.video.videofilter.transcoder.format;

public final class FormatStrategyFactory {
    private FormatStrategyFactory() {
    }

    public static FormatStrategy createDefault() {
        return FormatStrategyPresets.createDefaultStrategy();
    }

    public static FormatStrategy create(int width, int height, int bitRate) {
        FormatStrategy strategy = new FormatStrategy();
        strategy.width = width;
        strategy.height = height;
        strategy.bitRate = bitRate;
        return strategy;
    }
}
