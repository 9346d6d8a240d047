// Stand-in for the Shield page framework's agent (a page module): the framework, not rebuilt here,
// makes and lays out the agents that a page's mapping names.
package com.dianping.agentsdk.agent;

public class BaseAgent {
}
