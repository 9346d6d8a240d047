/*
 * Turns one playback status Bundle into a QoS report. It reads fixed keys, converts the numeric
 * stats to floats, parses two packed text fields, and passes float and string maps with stream,
 * SDK and version data to QosReporter. A null bundle sends nothing. Missing int or float keys read
 * as 0, so the fixed numeric entries are always present.
 */
package com.sankuai.meituan.mtlive.common.report;

import android.content.Context;
import android.os.Bundle;

import com.sankuai.meituan.mtliveqos.QosReporter;
import com.sankuai.meituan.mtliveqos.common.SdkType;
import com.sankuai.meituan.mtliveqos.common.StreamType;
import com.sankuai.meituan.mtliveqos.statistic.LogData;

import java.util.HashMap;
import java.util.Map;

public class StatsReporter {

    /**
     * 统一的数据上报函数，从bundle中读取播放状态数据并上报
     */
    public static void reportStats(Context context, Bundle bundle, String logType){

        if (bundle == null) {
            return;
        }

        String cpuUsage = bundle.getString("CPU_USAGE");
        int mVideoWidth = bundle.getInt("VIDEO_WIDTH");
        int mVideoHeight = bundle.getInt("VIDEO_HEIGHT");
        int netSpeed = bundle.getInt("NET_SPEED");
        int videoBitrate = bundle.getInt("VIDEO_BITRATE");
        int audioBitrate = bundle.getInt("AUDIO_BITRATE");
        int videoFps = bundle.getInt("VIDEO_FPS");
        int videoCache = bundle.getInt("VIDEO_CACHE");
        int audioCache = bundle.getInt("AUDIO_CACHE");
        int videoDrop = bundle.getInt("VIDEO_DROP");
        int audioDrop = bundle.getInt("AUDIO_DROP");
        int videoGop = bundle.getInt("VIDEO_GOP");
        String audioPlayInfo = bundle.getString("AUDIO_PLAY_INFO");
        String serverIP = bundle.getString("SERVER_IP");
        int videoDecCache = bundle.getInt("V_DEC_CACHE_SIZE");
        float audioCacheThreshold = bundle.getFloat("AUDIO_CACHE_THRESHOLD");
        int avRecvInterval = bundle.getInt("AV_RECV_INTERVAL");
        bundle.getInt("V_SUM_CACHE_SIZE");
        int avPlayInterval = bundle.getInt("AV_PLAY_INTERVAL");
        int jitter = bundle.getInt("NET_JITTER");


        Map<String, Float> floatValueMap = new HashMap<>();
        Map<String, String> stringValueMap = new HashMap<>();
        // A missing server IP is reported as an empty string; resolution is width*height, e.g.
        // 1280*720, or 0*0 when both sizes are absent.
        stringValueMap.put("MTLIVE_SERVER_IP", serverIP == null ? "" : serverIP);
        stringValueMap.put("MTLIVE_RESOLUTION", mVideoWidth + "*" + mVideoHeight);

        if (cpuUsage != null) {
            try {
                // Expects app and system percentages, e.g. "12.5%/40%" becomes "12.5/40" and
                // yields 12.5 and 40; with fewer than two parts nothing is added.
                String[] strings = cpuUsage.replaceAll("%", "").split("/");
                if (strings.length > 1) {
                    floatValueMap.put("MTLIVE_CPU_APP", Float.parseFloat(strings[0]));
                    // If this parse fails after the app value was stored, the report keeps
                    // MTLIVE_CPU_APP without MTLIVE_CPU_SYS.
                    floatValueMap.put("MTLIVE_CPU_SYS", Float.parseFloat(strings[1]));
                }
            } catch (NumberFormatException e) {
            }
        }

        if (audioPlayInfo != null) {
            try {
                // The pipe is escaped because split takes a regular expression. It needs at least
                // three parts, the AEC type and then "rate, channels" for capture and for
                // playback, e.g. "1|48000,2|44100,1". A bad number stops the remaining parsing but
                // keeps the entries already stored.
                String[] strings = audioPlayInfo.split("\\|");
                if (strings.length > 2) {
                    floatValueMap.put("MTLIVE_AEC_TYPE", Float.valueOf(strings[0]));
                    String[] ss2 = strings[1].split(",");
                    if (ss2.length > 1) {
                        floatValueMap.put("MTLIVE_AUDIO_SAMPLE_RATE", Float.valueOf(ss2[0].trim()));
                        floatValueMap.put("MTLIVE_NUM_OF_CHANNELS", Float.valueOf(ss2[1].trim()));
                    }
                    String[] ss3 = strings[2].split(",");
                    if (ss3.length > 1) {
                        floatValueMap.put("MTLIVE_AUDIO_SAMPLE_RATE_PLAY", Float.valueOf(ss3[0].trim()));
                        floatValueMap.put("MTLIVE_NUM_OF_CHANNELS_PLAY", Float.valueOf(ss3[1].trim()));
                    }
                }
            } catch (NumberFormatException e) {
            }
        }
        floatValueMap.put("MTLIVE_AV_SPEED", (float) netSpeed);
        floatValueMap.put("MTLIVE_VIDEO_BITRATE", (float) videoBitrate);
        floatValueMap.put("MTLIVE_AUDIO_BITRATE", (float) audioBitrate);
        floatValueMap.put("MTLIVE_FPS", (float) videoFps);
        floatValueMap.put("MTLIVE_VIDEO_CACHE", (float) videoCache);
        floatValueMap.put("MTLIVE_AUDIO_CACHE", (float) audioCache);
        floatValueMap.put("MTLIVE_VIDEO_DROP", (float) videoDrop);
        floatValueMap.put("MTLIVE_AIDEO_DROP", (float) audioDrop);
        floatValueMap.put("MTLIVE_GOP", (float) videoGop);
        floatValueMap.put("MTLIVE_V_DEC_CACHE_SIZE", (float) videoDecCache);
        floatValueMap.put("MTLIVE_AV_PLAY_INTERVAL", (float) avPlayInterval);
        floatValueMap.put("MTLIVE_AV_RECV_INTERVAL", (float) avRecvInterval);
        // Already a float, so it is stored without the cast the int stats need.
        floatValueMap.put("MTLIVE_AUDIO_CACHE_THRESHOLD", audioCacheThreshold);
        floatValueMap.put("MTLIVE_JIT",(float) jitter);

        // Metadata is fixed: every report is tagged as a play stream from the MLVB SDK with
        // version 1.0.25, and only logType comes from the caller.
        LogData mLogData = new LogData();
        mLogData.streamType = StreamType.PLAY;
        mLogData.sdkType = SdkType.MLVB;
        mLogData.logType = logType;
        mLogData.sdkVersion = "1.0.25";
        QosReporter.report(context, mLogData, floatValueMap, stringValueMap, null);
    }
}
