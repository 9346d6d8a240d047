// Stand-in for the web container's JS bridge registry: messages published to the web pages that
// subscribe to them. No web page runs here, so each message is kept, in order, for getPublished().
package com.dianping.titans.js;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsHandlerFactory {
    private static final List<JSONObject> PUBLISHED = new ArrayList<>();

    public static void publish(JSONObject message) {
        synchronized (PUBLISHED) {
            PUBLISHED.add(message);
        }
    }

    /** The messages published so far, oldest first. */
    public static List<JSONObject> getPublished() {
        synchronized (PUBLISHED) {
            return new ArrayList<>(PUBLISHED);
        }
    }
}
