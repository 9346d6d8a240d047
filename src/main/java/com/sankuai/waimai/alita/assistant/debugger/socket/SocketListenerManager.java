package com.sankuai.waimai.alita.assistant.debugger.socket;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

/**
 * Hands the socket's connection events and the server's "client" messages to a logger, with the
 * event's name as its tag.
 */
public class SocketListenerManager {
    public static final String[] EVENTS = {"connect", "connecting", "disconnect", "error", "connect_error",
            "connect_timeout", "reconnect", "reconnect_error", "reconnect_failed", "reconnect_attempt",
            "reconnecting", "client"};

    public void bind(Socket socket, final SocketLogger logger) {
        for (final String event : EVENTS) {
            socket.on(event, new Emitter.Listener() {
                @Override
                public void call(Object... args) {
                    logger.log(event, args);
                }
            });
        }
    }

    public void unbind(Socket socket) {
        for (String event : EVENTS) {
            socket.off(event);
        }
    }
}
