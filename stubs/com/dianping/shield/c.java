// Stand-in for the Shield page framework's agent registry under another version's shrunk names:
// e() is the registry, g(key, class name) registers a page module's agent by the name of its class
// in the one registry (`AgentMappingRegistry`); a name that no class in the tree has registers nothing, as the
// framework could make no agent of it.
package com.dianping.shield;

public class c {
    private static final c INSTANCE = new c();

    public static c e() {
        return INSTANCE;
    }

    public void g(String key, String agentClassName) {
        try {
            AgentMappingRegistry.getInstance().register(key, Class.forName(agentClassName, false, c.class.getClassLoader()));
        } catch (ClassNotFoundException e) {
            // no such agent in the tree
        }
    }
}
