// Stand-in for the Shield page framework's agent cell, as a type (a user cell key keeps one).
package com.dianping.agentsdk.framework;

public class AgentCell {
}
