/*
 * Serializable result holding a contract status code and a contract id, both exposed through
 * getters. Being primitives, both read 0 when the response lacks them.
 */
package com.meituan.phoenix.host.housing.list.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class HostImageDisclaimerResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int contractStatus;
    public long contractId;

    public int getContractStatus() {
        return contractStatus;
    }

    public long getContractId() {
        return contractId;
    }
}
