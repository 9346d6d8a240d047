/*
 * A process-wide set of muted session ids. Sessions are added or removed by id, and can be looked
 * up either by id or by a MaxLinesWatcher's chat fields.
 */
package com.meituan.android.imsdk;

import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.ui.entity.MaxLinesWatcher;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The sessions the user muted ("do not disturb"), kept for the process. */
public class DndManager {
    private static final DndManager INSTANCE = new DndManager();
    /**
     * A synchronized set, so threads may mute and unmute at the same time. Muting twice or
     * unmuting a session that is not muted changes nothing.
     */
    public final Set<SessionId> muted = Collections.synchronizedSet(new HashSet<>());

    public static DndManager getInstance() {
        return INSTANCE;
    }

    public void enableDnd(SessionId sessionId) {
        muted.add(sessionId);
    }

    public void disableDnd(SessionId sessionId) {
        muted.remove(sessionId);
    }

    public boolean isDndEnabled(SessionId sessionId) {
        return muted.contains(sessionId);
    }

    public boolean isDndEnabled(MaxLinesWatcher session) {
        // Builds an id from the session's five fields, so the lookup matches only when the stored
        // id equals this one.
        return isDndEnabled(SessionId.obtain(session.chatId, session.peerUid, session.category, session.peerAppId, session.channel));
    }
}
