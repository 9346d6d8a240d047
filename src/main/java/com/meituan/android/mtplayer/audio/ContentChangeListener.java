package com.meituan.android.mtplayer.audio;

import com.meituan.android.mtplayer.audio.audioplayercallback.PlayerEvent;
import com.meituan.android.mtplayer.audio.audioplayercallback.StateEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the background audio player's state changes and events to those who listen. Events are
 * pooled: a listener reads them during the call and keeps none.
 */
public class ContentChangeListener {
    public interface Listener {
        void onStateEvent(StateEvent event);

        void onPlayerEvent(PlayerEvent event);
    }

    private static final ContentChangeListener INSTANCE = new ContentChangeListener();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static ContentChangeListener getInstance() {
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void notifyStateEvent(StateEvent event) {
        for (Listener listener : listeners) {
            listener.onStateEvent(event);
        }
    }

    public void notifyPlayerEvent(PlayerEvent event) {
        for (Listener listener : listeners) {
            listener.onPlayerEvent(event);
        }
    }
}
