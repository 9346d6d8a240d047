package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * setBLEMTU's answer: the MTU in force (with an error when it is not the one asked for).
 */
@MsiSupport
public class BLEMTUResponse extends BaseBlueToothApiResult {
    public int mtu;

    public BLEMTUResponse(int mtu) {
        this.mtu = mtu;
    }

    public BLEMTUResponse(String errMsg, int errCode, int mtu) {
        super(errMsg, errCode);
        this.mtu = mtu;
    }
}
