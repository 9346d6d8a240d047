/*
 * Static helpers that take a RecordSession to prepare it, attach a RecordListener, share an
 * EGLContext or set the recording fps; every body is empty, so none of them touches the session.
 */
package com.meituan.elsa.intf.recorder;

import android.opengl.EGLContext;

public final class RecorderHelper {

    /**
     * 初始化
     */
    public static void prepareRecorder(RecordSession session) {
    }

    /**
     * 绑定录制监听器
     * @param session
     * @param listener
     */
    public static void bindListener(RecordSession session, RecordListener listener) {
    }

    /**
     * 设置共享的GL环境
     * @param session
     * @param eglContext
     */
    public static void setSharedEglContext(RecordSession session, EGLContext eglContext){
    }

    public static void setRecordFps(RecordSession session, int recordFps){
    }
}
