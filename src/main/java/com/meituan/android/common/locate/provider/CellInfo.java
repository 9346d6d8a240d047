package com.meituan.android.common.locate.provider;

/**
 * One cell that the phone's radio sees: its radio type ("gsm" or "cdma"), its network code and
 * its ids (a GSM cell's area code and cell id, a CDMA cell's system, network and base station ids).
 */
public class CellInfo {
    public String type;
    public int mcc;
    public int mnc;
    public long lac;
    public long cid;
    public long systemId;
    public long networkId;
    public long baseStationId;
}
