package com.meituan.android.mtc.api.use;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.meituan.android.mtc.callback.Callback2;

/**
 * 用户定制 bridge 操作接口
 */
public interface MTCCustomizeBridgeAbility {

    /**
     * 调用结果通过 responder 返回
     * @param event 事件
     * @param args 事件参数
     * @param responder 消息返回
     */
    @WorkerThread
    void call(@NonNull String event, @Nullable String args, @NonNull Callback2<String> responder);
}
