// Stand-in for the audio player library's pooled state event: the new state (what) and the old
// one (extra); obtain takes one from the pool, recycle gives it back.
package com.meituan.android.mtplayer.audio.audioplayercallback;

import java.util.ArrayDeque;

public final class StateEvent {
    private static final ArrayDeque<StateEvent> POOL = new ArrayDeque<>();

    public int what;
    public int extra;

    public static synchronized StateEvent obtain(int what, int extra) {
        StateEvent event = POOL.isEmpty() ? new StateEvent() : POOL.pop();
        event.what = what;
        event.extra = extra;
        return event;
    }

    public static synchronized void recycle(StateEvent event) {
        POOL.push(event);
    }
}
