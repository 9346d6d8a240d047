// Stand-in for the Picasso engine's library registry: scripts that pages may load by name, kept in
// memory (the engine that would load them is not rebuilt).
package com.dianping.picassocontroller;

import java.util.HashMap;
import java.util.Map;

public class PicassoLibRegistry {
    private static final Map<String, String> LIBS = new HashMap<>();

    public static synchronized void registerLib(String name, String script) {
        LIBS.put(name, script);
    }
}
