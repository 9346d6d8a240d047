// Stand-in for the IM SDK: the message listener an app hands to the keep-alive SDK.
package com.sankuai.xm.coredata.processor.base;

import com.sankuai.xm.coredata.bean.b;

import java.util.List;

public interface MessageProcessor {
    void onReceived(List<b> messages, boolean encrypted);

    void onError(int errorCode, b message);
}
