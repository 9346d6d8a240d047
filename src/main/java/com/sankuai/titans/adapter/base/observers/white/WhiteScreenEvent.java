/*
 * A statistics record for one white-screen report. Its code and type, which are inherited from
 * StatisticsRecord, are set by one of four factory methods. The exposed string fields carry the
 * detection details that ServiceWhiteScreenLogger copies from report tags, and they are serialized
 * under their SerializedName names.
 */
package com.sankuai.titans.adapter.base.observers.white;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sankuai.titans.statistics.impl.base.StatisticsRecord;

public class WhiteScreenEvent extends StatisticsRecord {
    private static final String CODE_START = "32100";
    private static final String CODE_NOT_WHITE = "32101";
    private static final String CODE_WHITE = "12390";
    private static final String CODE_FINISH_UNKNOWN = "32102";
    private static final String TYPE_WHITE_EXCEPTION = "WebWhiteScreenException";
    private static final String TYPE_WHITE = "WebWhiteScreen";

    // 检测时间间隔
    @Expose
    @SerializedName("timerInterval")
    public String timerInterval;
    // 最大等待时间
    @Expose
    @SerializedName("idleWaitingTime")
    public String idleWaitingTime;
    // 截屏分析的白屏阈值
    @Expose
    @SerializedName("whiteRatio")
    public String whiteRatio;
    // 截屏的时长
    @Expose
    @SerializedName("screenShotDuration")
    public String screenShotDuration;
    // 判断是否需要截屏的耗时
    @Expose
    @SerializedName("shouldScreenshotCost")
    public String shouldScreenshotCost;
    // 图像分析时长
    @Expose
    @SerializedName("imageAnalyseDuration")
    public String imageAnalyseDuration;
    // 是否截屏
    @Expose
    @SerializedName("snapshotScreen")
    public boolean snapshotScreen;
    // 结束原因
    @Expose
    @SerializedName("reasonForEnding")
    public String reasonForEnding;
    // 检测时长
    @Expose
    @SerializedName("detectionDuration")
    public String detectionDuration;
    // 检测到的白屏数
    @Expose
    @SerializedName("whiteCount")
    public String whiteCount;
    // 检测总数
    @Expose
    @SerializedName("totalCount")
    public String totalCount;

    /**
     * Marks the start of a detection run; it shares the WebWhiteScreen type with the not-white and
     * unknown results and differs from them only in its code.
     */
    public static WhiteScreenEvent createStart() {
        WhiteScreenEvent event = new WhiteScreenEvent();
        event.code = CODE_START;
        event.type = TYPE_WHITE;
        return event;
    }

    /**
     * 上报白屏检测结束，未检测到白屏
     *
     * @return WhiteScreenEvent
     */
    public static WhiteScreenEvent createNotWhite() {
        WhiteScreenEvent event = new WhiteScreenEvent();
        event.code = CODE_NOT_WHITE;
        event.type = TYPE_WHITE;
        return event;
    }

    /**
     * 上报白屏结束时，无法判断是否是白屏
     *
     * @return WhiteScreenEvent
     */
    public static WhiteScreenEvent createFinishUnknown() {
        WhiteScreenEvent event = new WhiteScreenEvent();
        event.code = CODE_FINISH_UNKNOWN;
        event.type = TYPE_WHITE;
        return event;
    }

    /**
     * 上报白屏异常
     *
     * @return WhiteScreenEvent
     */
    public static WhiteScreenEvent createException() {
        // The only factory that pairs the white code with the WebWhiteScreenException type, so its
        // events are the only ones isException accepts.
        WhiteScreenEvent event = new WhiteScreenEvent();
        event.code = CODE_WHITE;
        event.type = TYPE_WHITE_EXCEPTION;
        return event;
    }

    /**
     * Tests the code alone, not the type, so any record that carries the white code counts as an
     * exception.
     */
    public boolean isException() {
        return code.equals(CODE_WHITE);
    }
}
