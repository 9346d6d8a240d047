/*
 * Playback contract for a video widget: start, pause, stop and seek by position, plus volume,
 * brightness, scale and speed settings.
 */
package com.meituan.android.phoenix.common.video.widget;

public interface VideoControl {
    //开始播放
    void start();

    //当前播放位置
    int getCurrentPosition();

    //获取视频时长
    int getDuration();

    //暂停播放
    void pause();

    //停止播放
    void stop();

    //滑动播放
    void seekTo(int pos);

    void setVolume(float left, float right);

    void setBrightness(float value);

    void setScale(float scale);

    void setSpeed(float speed);
}
