// Stand-in for the Shield page framework's agent base under its shrunk name.
package com.dianping.agentsdk.agent;

public class a extends BaseAgent {
}
