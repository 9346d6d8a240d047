// Stand-in for the Shield page framework's agent registry by class name, under another version's
// shrunk names: e() is the registry, g(key, class name) registers a page module's agent by the
// name of its class (the framework that would load it is not in the tree).
package com.dianping.shield;

import java.util.HashMap;
import java.util.Map;

public class c {
    private static final c INSTANCE = new c();
    private final Map<String, String> agentClassNames = new HashMap<>();

    public static c e() {
        return INSTANCE;
    }

    public synchronized void g(String key, String agentClassName) {
        agentClassNames.put(key, agentClassName);
    }
}
