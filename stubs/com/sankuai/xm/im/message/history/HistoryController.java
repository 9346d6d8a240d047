// Stand-in for the IM SDK's message history: the history server is not rebuilt, so history is what
// the client holds.
package com.sankuai.xm.im.message.history;

import com.sankuai.xm.im.session.SessionId;

import java.util.List;

public class HistoryController {
    /** T: the message type of the build that calls it (IMMessage, or its base n). */
    public interface HistoryMessageCallback<T> {
        void onSuccess(SessionId sessionId, List<T> messages, boolean hasMore);

        void onFailure(int code, String message);
    }
}
