/*
 * Minimal recording-session contract: reset, pause, start and stop drive the lifecycle, while
 * setters supply an ElsaRecordConfig, a shared EGLContext, a RecordListener and an int fps.
 */
package com.meituan.elsa.intf.recorder;

import android.opengl.EGLContext;

import com.meituan.elsa.bean.record.ElsaRecordConfig;

public interface RecordSession {

    // 录制过程控制
    void reset();
    void pause();
    void start();
    void stop();

    // 直接添加配置
    void setRecordConfig(ElsaRecordConfig elsaRecordConfig);

    // 设置共享的GL环境
    void setSharedContext(EGLContext sharedEGLContext);

    // 录制控制回调
    void setRecordListener(RecordListener recordListener);

    // 录制帧率
    void setFps(int fps);
}
