// Stand-in for the long-link (pike) SDK's message listener under its shipped name: c is given the
// messages received.
package com.dianping.sdk.pike.message;

import java.util.List;

public interface b {
    void c(List<PikeMessage> messages);
}
