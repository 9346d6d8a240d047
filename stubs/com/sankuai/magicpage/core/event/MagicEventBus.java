// Stand-in for the magic-page SDK's event bus: posts a page's events to those that subscribed.
package com.sankuai.magicpage.core.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MagicEventBus {
    private static final MagicEventBus INSTANCE = new MagicEventBus();
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public interface Subscriber {
        void onEvent(MagicEvent event);
    }

    public static MagicEventBus getInstance() {
        return INSTANCE;
    }

    public void subscribe(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    public void unsubscribe(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(MagicEvent event) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(event);
        }
    }
}
