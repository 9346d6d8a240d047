// Stand-in for the Shield page framework's agent registry: getInstance() is the
// registry, register(key, agent class) registers a page module's agent; the framework finds it by key.
package com.dianping.shield;

import java.util.HashMap;
import java.util.Map;

public class AgentMappingRegistry {
    private static final AgentMappingRegistry INSTANCE = new AgentMappingRegistry();
    private final Map<String, Class<?>> agents = new HashMap<>();

    public static AgentMappingRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String key, Class<?> agentClass) {
        agents.put(key, agentClass);
    }

    public synchronized Class<?> getAgentClass(String key) {
        return agents.get(key);
    }
}
