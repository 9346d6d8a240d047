package com.meituan.android.phoenix.imui.sdkbridge;

import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.message.bean.MediaMessage;

/**
 * Receives send outcomes. MainThreadSendCallback calls each method on the main thread. onProgress
 * takes only q, the type media sends use.
 */
public interface SendMessageListener {

    /**
     * @param xmMessage 需要发送的消息实体
     * @param code      状态码
     */
    public void onSent(XmMessage xmMessage, int code);

    /**
     * @param xmMessage 需要发送的消息实体
     */
    public void onSuccess(XmMessage xmMessage);

    /**
     * 消息发送失败
     *
     * @param xmMessage 需要发送的消息实体
     * @param code      发送失败错误码
     */
    public void onFailure(XmMessage xmMessage, int code);

    /**
     * 消息正在发送中,可获取当前的发送进度
     *
     * @param xmMessage 正在发送的消息实体
     * @param current   当前进度
     * @param total     总量
     */
    public void onProgress(MediaMessage xmMessage, double current, double total);
}
