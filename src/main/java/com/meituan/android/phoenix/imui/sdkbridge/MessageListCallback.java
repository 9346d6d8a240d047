/*
 * Declares a callback that receives a list of XmMessage objects.
 */
package com.meituan.android.phoenix.imui.sdkbridge;

import com.sankuai.xm.im.message.bean.XmMessage;

import java.util.List;

public interface MessageListCallback {
    void onMessages(List<XmMessage> messages);
}
