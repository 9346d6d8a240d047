/*
 * Connects the remote-debug socket to message handling. The SocketClient built in connect reports
 * events through log, which maps each event tag to a state code. Incoming "client" payloads go
 * through dispatchMessage, which parses them into an AlitaDebugMessage for the MessageHandler.
 * Only the connect and disconnect codes reach the ConnectionListener. Events that arrive while the
 * listener or handler is null are dropped.
 */
package com.sankuai.waimai.alita.assistant.debugger.controller;

import android.support.annotation.NonNull;

import com.sankuai.waimai.alita.assistant.debugger.socket.SocketClient;
import com.sankuai.waimai.alita.assistant.debugger.socket.SocketConfig;
import com.sankuai.waimai.alita.assistant.debugger.socket.SocketLogger;

import org.json.JSONObject;

/**
 * 远程调试触发调试部分逻辑实现
 */
public class DebugController implements SocketLogger {

    // 连接状态的种类
    public static final int STATE_INIT = 0;
    /**
     * The tag "connect" maps to STATE_INIT, value 0, which is also the state field's default. So 0
     * means both a fresh controller and a live connection.
     */
    private static final int STATE_CONNECTING = 1;
    public static final int STATE_DISCONNECT = 2;
    private static final int STATE_ERROR = 3;
    private static final int CONNECT_ERROR = 4;
    private static final int CONNECT_TIMEOUT = 5;
    private static final int RECONNECT = 6;
    private static final int RECONNECT_ERROR = 7;
    private static final int RECONNECT_FAILED = 8;
    private static final int RECONNECT_ATTEMPT = 9;
    private static final int RECONNECTING = 10;

    public MessageHandler messageHandler;
    public SocketClient socketClient;
    public int state;
    public ConnectionListener connectionListener;

    public DebugController() {
    }

    public void disconnect() {
        if (this.socketClient != null) {
            this.socketClient.disconnect();
        }

    }

    public final void setConnectionState(int state) {
        this.state = state;

        // Only STATE_INIT and STATE_DISCONNECT notify the listener. Error and reconnect codes just
        // overwrite state without notifying.
        if (connectionListener != null && state == STATE_INIT) {
            connectionListener.onConnectSuccess();
        }


        if (connectionListener != null && state == STATE_DISCONNECT) {
            connectionListener.onDisconnect();
        }
    }

    @Override
    public void log(String tag, Object... message) {
        // Tags not listed leave state unchanged, and a null tag throws NullPointerException from
        // the string switch.
        switch (tag) {
            case "connect":
                setConnectionState(STATE_INIT);
                break;
            case "connecting":
                setConnectionState(STATE_CONNECTING);
                break;
            case "disconnect":
                setConnectionState(STATE_DISCONNECT);
                break;
            case "error":
                setConnectionState(STATE_ERROR);
                break;
            case "connect_error":
                setConnectionState(CONNECT_ERROR);
                break;
            case "connect_timeout":
                setConnectionState(CONNECT_TIMEOUT);
                break;
            case "reconnect":
                setConnectionState(RECONNECT);
                break;
            case "reconnect_error":
                setConnectionState(RECONNECT_ERROR);
                break;
            case "reconnect_failed":
                setConnectionState(RECONNECT_FAILED);
                break;
            case "reconnect_attempt":
                setConnectionState(RECONNECT_ATTEMPT);
                break;
            case "reconnecting":
                setConnectionState(RECONNECTING);
                break;
            case "client":
                // Only the first element is read, and it must be a JSONObject. For example, a
                // String payload sets CONNECT_ERROR instead of being dispatched.
                if (message != null && message.length > 0 &&
                        message[0] instanceof JSONObject) {
                    this.dispatchMessage((JSONObject) message[0]);
                } else {
                    // 消息格式不正确时按连接错误处理
                    setConnectionState(CONNECT_ERROR);
                }
                break;
        }
    }

    public final void dispatchMessage(JSONObject json) {
        // With no handler set, the JSON is not even parsed. A null json reaches the handler as a
        // null message and a null json.
        if (messageHandler != null) {
            AlitaDebugMessage message = AlitaDebugMessage.fromJson(json);
            messageHandler.onMessage(message, json);
        }
    }

    public void connect(@NonNull SocketConfig config) {
        // Each call disconnects the previous socketClient before replacing it.
        disconnect();
        this.socketClient = new SocketClient(this, config);
        this.socketClient.connect();
    }

    public void sendMessage(JSONObject json) {
        if (this.socketClient != null) {
            // Outgoing messages use the same "client" event name as incoming ones. Before the
            // first connect, the message is silently dropped.
            this.socketClient.emit("client", json);
        }
    }

    public void setConnectionListener(ConnectionListener listener) {
        this.connectionListener = listener;
    }


    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public interface MessageHandler {
        void onMessage(AlitaDebugMessage message, JSONObject json);
    }

    public interface ConnectionListener {
        void onConnectSuccess();

        void onDisconnect();
    }
}
