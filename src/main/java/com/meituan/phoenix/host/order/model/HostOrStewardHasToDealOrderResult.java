/*
 * Serializable result with two independent flags, one for the host side and one for the steward
 * side, each read through an is-prefixed getter that returns it unchanged.
 */
package com.meituan.phoenix.host.order.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class HostOrStewardHasToDealOrderResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean hostExists;
    public boolean stewardExists;

    public boolean isHostExists() {
        return hostExists;
    }

    public boolean isStewardExists() {
        return stewardExists;
    }
}
