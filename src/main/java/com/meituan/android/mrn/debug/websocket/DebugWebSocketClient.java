package com.meituan.android.mrn.debug.websocket;

/**
 * The socket to the developer's debugger. Nothing in the app opens it, so it is not connected.
 */
public final class DebugWebSocketClient {
    private DebugWebSocketClient() {
    }

    public static boolean isConnected() {
        return false;
    }
}
