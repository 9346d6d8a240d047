package com.dianping.picassocontroller.debug;

import org.json.JSONObject;

import rx.Observable;

/**
 * The live-load debugger's link to a developer's machine. Nothing in the app opens that socket, so
 * a request fails.
 */
public class LiveLoadWebSocketClient {
    private static final LiveLoadWebSocketClient INSTANCE = new LiveLoadWebSocketClient();

    public static LiveLoadWebSocketClient getInstance() {
        return INSTANCE;
    }

    public Observable<String> request(String method, JSONObject params) {
        return Observable.error(new IllegalStateException("live load is not connected: " + method));
    }
}
