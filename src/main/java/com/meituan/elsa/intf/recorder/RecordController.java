package com.meituan.elsa.intf.recorder;

import java.io.File;

/**
 * Recording settings on top of RecordSession's start, pause and stop. Size is given as width then
 * height, and speed is a float.
 */
public interface RecordController extends RecordSession {

    /**
     * 设置是否静音
     * @param isMute
     */
    void setMuted(boolean isMute);

    /**
     * 设置录制视频分辨率
     * @param width
     * @param height
     */
    void setSize(int width, int height);

    /**
     * 设置录制视频模式
     * @param mode
     */
    void setMode(int mode);

    /**
     * 设置是否竖屏
     * @param orientation
     */
    void setOrientation(int orientation);

    /**
     * 设置输出视频保存路径
     * @param file
     */
    void setOutputFile(File file);

    /**
     * 录制前准备
     */
    void prepare();

    /**
     * 设置水印路径
     * @param watermarkPath
     */
    void setWatermarkPath(String watermarkPath);

    /**
     * 设置录制倒计时
     * @param time
     */
    void setCountdown(int time);

    /**
     * 设置录制速度
     * @param speed
     */
    void setSpeed(float speed);
}
