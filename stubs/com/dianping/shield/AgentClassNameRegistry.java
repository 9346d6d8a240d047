// Stand-in for another version of the Shield page framework's agent registry:
// getInstance() is the registry, register(key, class name) registers a page module's agent by the name of its class
// in the one registry (`AgentMappingRegistry`); a name that no class in the tree has registers nothing, as the
// framework could make no agent of it.
package com.dianping.shield;

public class AgentClassNameRegistry {
    private static final AgentClassNameRegistry INSTANCE = new AgentClassNameRegistry();

    public static AgentClassNameRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String key, String agentClassName) {
        try {
            AgentMappingRegistry.getInstance().register(key, Class.forName(agentClassName, false, AgentClassNameRegistry.class.getClassLoader()));
        } catch (ClassNotFoundException e) {
            // no such agent in the tree
        }
    }
}
