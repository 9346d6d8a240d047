// Stand-in for the push SDK under its shipped name: the listener of a push channel.
package com.dianping.sharkpush;

public class d {
    public interface PushListener {
        void onReceive(String channel, byte[] payload);

        void onError(String channel, int code, String msg);
    }
}
