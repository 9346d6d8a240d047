// Stand-in for the video SDK's output format presets (its encoder is not rebuilt).
package com.dianping.video.videofilter.transcoder.format;

public final class FormatStrategyPresets {
    private FormatStrategyPresets() {
    }

    public static FormatStrategy createDefaultStrategy() {
        return new FormatStrategy();
    }
}
