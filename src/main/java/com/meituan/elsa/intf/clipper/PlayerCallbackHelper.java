/*
 * Static notification points for a player's lifecycle: ready, prepared, resume, progress, seek,
 * pause, size change, stop, complete, error and release. Each takes the
 * IVideoEditorPlayer.IEditorPlayerCallback to notify plus any payload: an int position, a width
 * and height, or an int error result. Every body is empty, so calling any of them leaves the
 * callback untouched and does not throw on a null callback.
 */
package com.meituan.elsa.intf.clipper;

/**
 * Final and stateless: each method depends only on its arguments, so no call relies on an earlier
 * one having been made.
 */
public final class PlayerCallbackHelper {

    /** 初始化完成 */
    public static void notifyReady(IVideoEditorPlayer.IEditorPlayerCallback iEditorPlayerCallback){

    }

    /** 播放进度回调 */
    public static void notifyProgress(IVideoEditorPlayer.IEditorPlayerCallback iEditorPlayerCallback, int process){

    }

    /** 指定播放 */
    public static void notifySeek(IVideoEditorPlayer.IEditorPlayerCallback iEditorPlayerCallback, int process){

    }

    /** 播放暂停 */
    public static void notifyPause(IVideoEditorPlayer.IEditorPlayerCallback iEditorPlayerCallback){

    }

    /** 通知播放宽/高 */
    public static void notifySizeChanged(IVideoEditorPlayer.IEditorPlayerCallback iEditorPlayerCallback,
                                         int width, int height){

    }

    /** 停止播放 */
    public static void notifyStop(IVideoEditorPlayer.IEditorPlayerCallback iEditorPlayerCallback){

    }

    /** 播放完成回调 */
    public static void notifyComplete(IVideoEditorPlayer.IEditorPlayerCallback iEditorPlayerCallback){

    }

    /** 播放失败回调 */
    public static void notifyError(IVideoEditorPlayer.IEditorPlayerCallback iEditorPlayerCallback, int result){

    }

    /** 通知准备回调 */
    public static void notifyPrepared(IVideoEditorPlayer.IEditorPlayerCallback iEditorPlayerCallback){

    }

    /** 播放开始回调 */
    public static void notifyResume(IVideoEditorPlayer.IEditorPlayerCallback iEditorPlayerCallback){

    }

    /** 释放播放器资源 */
    public static void notifyRelease(IVideoEditorPlayer.IEditorPlayerCallback iEditorPlayerCallback){

    }
}
