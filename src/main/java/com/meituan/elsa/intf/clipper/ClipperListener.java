/*
 * Receives a clip job's progress, messages, final result (success, code, message, time) and
 * completion.
 */
package com.meituan.elsa.intf.clipper;

public interface ClipperListener {

    /** 处理进度 */
    void onProgress(int progress);

    /** 处理信息 */
    void onMessage(String message);

    /** 输出结果 */
    void onResult(boolean success, int code, String msg, long time);

    /** 输出完成 */
    void onFinish();
}
