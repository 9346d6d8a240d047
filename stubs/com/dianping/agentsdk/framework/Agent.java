// Stand-in for the agent framework's agent: the type a dynamic agent provider hands out.
package com.dianping.agentsdk.framework;

public interface Agent {
}
