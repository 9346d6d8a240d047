/*
 * Wraps a socket.io client socket that is forced onto the WebSocket transport and built from a
 * SocketConfig's host URL and query. The constructor creates the socket and, when given a logger,
 * binds it through SocketListenerManager. After that, connect, emit and disconnect act only while
 * isActive holds. Disconnect clears the flag, so the same instance stays inactive afterwards.
 */
package com.sankuai.waimai.alita.assistant.debugger.socket;

import android.support.annotation.NonNull;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.engineio.client.transports.WebSocket;

import java.net.URISyntaxException;

/**
 * socket client
 */
public class SocketClient {

    /**
     * Stays null if the host URL fails to parse.
     */
    public Socket socket = null;

    /**
     * Set true once the socket object is built, not when the server link opens.
     */
    public boolean connected = false;

    public SocketListenerManager listenerManager;

    public SocketLogger logger;

    public SocketClient(SocketLogger logger, @NonNull final SocketConfig config) {
        IO.Options options = new IO.Options();
        options.transports = new String[] {WebSocket.NAME};
        options.query = config.getQuery();
        try {
            socket = IO.socket(config.getHostUrl(), options);
            if (logger != null) {
                attachLogger(logger);
            }
            connected = true;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            connected = false;
        }
    }

    public void connect() {
        if (isActive()) {
            socket.connect();
        }
    }

    public void disconnect() {
        if (isActive()) {
            socket.disconnect();
            unbindListeners();
            connected = false;
        }
    }

    public final void attachLogger(SocketLogger logger) {
        this.logger = logger;
        if (listenerManager == null) {
            listenerManager = new SocketListenerManager();
        }
        listenerManager.bind(socket, logger);
    }

    public final void unbindListeners() {
        if (listenerManager != null) {
            listenerManager.unbind(socket);
        }
    }

    public void emit(String event, Object... args) {
        // Only a null array stops here; emit(event) with no extra arguments still sends an empty
        // array.
        if (args == null) {
            return;
        }
        if (isActive()) {
            socket.emit(event, args);
        }
    }

    public final boolean isActive() {
        return socket != null && connected;
    }

}
