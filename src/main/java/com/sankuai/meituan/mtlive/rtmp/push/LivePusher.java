/*
 * Generic contract for a live stream publisher whose config type T extends PushConfig. It covers
 * starting, pausing and stopping a push, camera controls such as zoom, torch, focus, exposure and
 * switching, encoding and quality settings, the preview view, beauty control, SEI data and
 * listeners. LivePusherProxy implements it with the raw type.
 */
package com.sankuai.meituan.mtlive.rtmp.push;

import android.view.View;

import com.sankuai.meituan.mtlive.beauty.BeautyControl;

public interface LivePusher<T extends PushConfig> {
    void setMute(boolean isMute);

    boolean isRecording();

    boolean isFrontCamera();

    void setBeautyLevel(int level);

    void setPushListener(PushListener listener);

    void setConfig(T config);

    void startPush();

    boolean startPushWithUrl(String rtmpUrl);

    void stopPush();

    BeautyControl getBeautyManager();

    boolean sendSeiMessage(byte[] data);

    boolean setZoom(float level);

    void setTorch(boolean enable);

    int getParam(String key);

    void setSnapshotListener(SnapshotListener snapshotListener);

    boolean setAutoFocus(boolean enable);

    int getCameraId();

    boolean isPreviewing();

    boolean enableHardwareEncode(boolean enableHardwareEncode);

    boolean setExposure(float level);

    boolean isHardwareEncode();

    void setVideoQuality(int level, boolean resolution, boolean landScape);

    void switchCamera();

    void pausePush();

    boolean setVideoRotation(int rotation);

    void setPreviewView(View previewView);
}
