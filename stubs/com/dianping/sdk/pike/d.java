// Stand-in for the long-link (pike) SDK's client under its shipped name: Y makes one for a config,
// c0 sets the listener messages go to, P starts it and R stops it. No push server is reached, so
// no message arrives.
package com.dianping.sdk.pike;

import android.content.Context;

import com.dianping.sdk.pike.message.MessageListener;

public class d {
    public final PikeConfig config;
    public MessageListener listener;
    public boolean started;

    d(PikeConfig config) {
        this.config = config;
    }

    public static d Y(Context context, PikeConfig config) {
        return new d(config);
    }

    public void c0(MessageListener listener) {
        this.listener = listener;
    }

    public void P() {
        started = true;
    }

    public void R() {
        started = false;
    }
}
