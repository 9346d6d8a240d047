// Stand-in for the Shield page framework's agent registry under its shrunk name: a() is the
// registry, b(key, agent class) registers a page module's agent; the framework finds it by key.
package com.dianping.shield;

import java.util.HashMap;
import java.util.Map;

public class b {
    private static final b INSTANCE = new b();
    private final Map<String, Class<?>> agents = new HashMap<>();

    public static b a() {
        return INSTANCE;
    }

    public synchronized void b(String key, Class<?> agentClass) {
        agents.put(key, agentClass);
    }

    public synchronized Class<?> getAgentClass(String key) {
        return agents.get(key);
    }
}
