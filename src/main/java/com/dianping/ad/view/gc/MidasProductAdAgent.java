/*
 * An agent that adds nothing to PureRecAgentBase; AdAgentMap registers it under
 * "midas_productad_v2".
 */
package com.dianping.ad.view.gc;

import com.dianping.ad.commonsdk.pegasus.pureRec.PureRecAgentBase;
import com.meituan.robust.ChangeQuickRedirect;

public class MidasProductAdAgent extends PureRecAgentBase {
    public static ChangeQuickRedirect changeQuickRedirect;
}
