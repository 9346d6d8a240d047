// Stand-in for the long-link (pike) SDK's message listener: onMessagesReceived is given the
// messages received.
package com.dianping.sdk.pike.message;

import java.util.List;

public interface MessageListener {
    void onMessagesReceived(List<PikeMessage> messages);
}
