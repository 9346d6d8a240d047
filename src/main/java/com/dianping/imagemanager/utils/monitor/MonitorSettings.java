package com.dianping.imagemanager.utils.monitor;

/**
 * 图片监控检测配置类
 *
 */
public class MonitorSettings {

    /**
     * These defaults are public and mutable. Field initializers copy them at construction, so
     * changing one affects only MonitorSettings created afterwards.
     */
    public static int DEFAULT_MAX_EDGE = 1400;

    /**
     * 300 * 1024 = 307200 bytes.
     */
    public static int DEFAULT_MAX_FILE_SIZE = 300 * 1024;

    /**
     * 500 * 1024 = 512000 bytes. This limit applies only to animated WebP and GIF.
     */
    public static int DEFAULT_MAX_ANIMATED_FILE_SIZE = 500 * 1024;

    public static int DEFAULT_SCALE_FACTOR = 3;

    public static int DEFAULT_UPSCALE_DIVISOR = 3;

    // 尺寸检测总开关
    public boolean dimensionCheck = true;
    // 边长最大检测值。默认1400
    public int maxEdge = DEFAULT_MAX_EDGE;
    // 边长检测是否要求两边都超出（否则任意一边超出即命中）
    public boolean matchEitherAxis = false;
    // 文件大小检测总开关
    public boolean fileSizeCheck = true;
    // 文件大小最大检测值，默认为300KB
    public int maxFileSize = DEFAULT_MAX_FILE_SIZE;
    // 动图文件大小最大检测值，默认为500KB
    public int maxAnimatedFileSize = DEFAULT_MAX_ANIMATED_FILE_SIZE;
    // 缩放过大检测总开关
    public boolean scaleCheck = true;
    // 缩放过大检测倍数
    public int scaleFactor = DEFAULT_SCALE_FACTOR;
    // 缩放过大需两边都命中才上报
    public boolean scaleBothAxes = true;
    // 放大过小检测开关，默认不检测
    public boolean upscaleCheck = false;
    // 放大过小检测阈值
    public int upscaleDivisor = DEFAULT_UPSCALE_DIVISOR;
    // 放大过小需两边都命中才上报
    public boolean upscaleBothAxes = true;

    /**
     * Every check uses the field defaults. Upscale detection is the only check that starts
     * disabled.
     */
    public MonitorSettings() {

    }

    /**
     * Gets max edge.
     *
     * @return the max edge
     */
    public int getMaxEdge() {
        return maxEdge;
    }

    /**
     * Gets max animated file size.
     *
     * @return the max animated file size
     */
    public int getMaxAnimatedFileSize() {
        return maxAnimatedFileSize;
    }

    /**
     * Gets upscale divisor.
     *
     * @return the upscale divisor
     */
    public int getUpscaleDivisor() {
        return upscaleDivisor;
    }

    /**
     * Gets scale factor.
     *
     * @return the scale factor
     */
    public int getScaleFactor() {
        return scaleFactor;
    }

    /**
     * Gets max file size.
     *
     * @return the max file size
     */
    public int getMaxFileSize() {
        return maxFileSize;
    }

    /**
     * Is match either axis boolean.
     *
     * @return the boolean
     */
    public boolean isMatchEitherAxis() {
        return matchEitherAxis;
    }

    /**
     * Is dimension check boolean.
     *
     * @return the boolean
     */
    public boolean isDimensionCheck() {
        return dimensionCheck;
    }

    /**
     * Is file size check boolean.
     *
     * @return the boolean
     */
    public boolean isFileSizeCheck() {
        return fileSizeCheck;
    }

    /**
     * Is upscale both axes boolean.
     *
     * @return the boolean
     */
    public boolean isUpscaleBothAxes() {
        return upscaleBothAxes;
    }

    /**
     * Is upscale check boolean.
     *
     * @return the boolean
     */
    public boolean isUpscaleCheck() {
        return upscaleCheck;
    }

    /**
     * Is scale both axes boolean.
     *
     * @return the boolean
     */
    public boolean isScaleBothAxes() {
        return scaleBothAxes;
    }

    /**
     * Is scale check boolean.
     *
     * @return the boolean
     */
    public boolean isScaleCheck() {
        return scaleCheck;
    }
}
