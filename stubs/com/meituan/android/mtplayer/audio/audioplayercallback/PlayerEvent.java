// Stand-in for the audio player library's pooled player event: its code; obtain takes one from the
// pool, recycle gives it back.
package com.meituan.android.mtplayer.audio.audioplayercallback;

import java.util.ArrayDeque;

public final class PlayerEvent {
    private static final ArrayDeque<PlayerEvent> POOL = new ArrayDeque<>();

    public int code;

    public static synchronized PlayerEvent obtain(int code) {
        PlayerEvent event = POOL.isEmpty() ? new PlayerEvent() : POOL.pop();
        event.code = code;
        return event;
    }

    public static synchronized void recycle(PlayerEvent event) {
        POOL.push(event);
    }
}
