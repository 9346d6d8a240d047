/*
 * Supplies the video's duration as an int.
 */
package com.dianping.videoview.widget.control;

/**
 * 提供视频的duration信息
 */
public interface DurationProvider {

    int getDuration();

}
