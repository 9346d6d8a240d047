/*
 * Declares an empty BaseAgent subclass whose only member is the static redirect field.
 */
package com.dianping.ad.commonsdk.pegasus.pureRec;

import com.dianping.agentsdk.agent.BaseAgent;
import com.meituan.robust.ChangeQuickRedirect;

public class PureRecAgentBase extends BaseAgent {
    public static ChangeQuickRedirect changeQuickRedirect;
}
