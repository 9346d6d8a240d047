// Stand-in for the long-link (pike) SDK's client: newClient makes one for a config,
// setMessageListener sets the listener messages go to, start starts it and stop stops it. No push server is reached, so
// no message arrives.
package com.dianping.sdk.pike;

import android.content.Context;

import com.dianping.sdk.pike.message.MessageListener;

public class PikeClient {
    public final PikeConfig config;
    public MessageListener listener;
    public boolean started;

    PikeClient(PikeConfig config) {
        this.config = config;
    }

    public static PikeClient newClient(Context context, PikeConfig config) {
        return new PikeClient(config);
    }

    public void setMessageListener(MessageListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }
}
