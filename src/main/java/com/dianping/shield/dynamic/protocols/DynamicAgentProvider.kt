/*
 * Contract for objects that expose an Agent through a read-only property.
 */
package com.dianping.shield.dynamic.protocols

import com.dianping.agentsdk.framework.Agent

interface DynamicAgentProvider {

    val agent: Agent

}
