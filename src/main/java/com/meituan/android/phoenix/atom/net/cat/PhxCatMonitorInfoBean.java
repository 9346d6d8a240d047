/*
 * A data holder for one network request's monitoring record: command, start time and timestamp,
 * byte counts, result code, response time, network and tunnel values, and IP. All fields are
 * public and are set directly by callers; toString joins them into one comma-separated key:value
 * line.
 */
package com.meituan.android.phoenix.atom.net.cat;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Marks the class to be kept when code shrinking runs, so its fields survive under their declared
 * names.
 */
@Keep
public class PhxCatMonitorInfoBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String command;
    public long requestStartTime;
    public long timestamp;
    public int responsebyte;
    public int code;
    public int requestbyte;
    public int responsetime;
    public int network;
    public int tunnel;
    public String ip;

    public PhxCatMonitorInfoBean() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "896a05384ff4c08e9c55e7e47fdb7dcc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "896a05384ff4c08e9c55e7e47fdb7dcc", new Class[0], Void.TYPE);
        }
    }

    @Override // java.lang.Object
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ee42dbdbf20c870129861efe870c5ad2", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ee42dbdbf20c870129861efe870c5ad2", new Class[0], String.class);
        }
        // Output order differs from declaration order; for example, requestStartTime 5 and
        // timestamp 9 start the line with "requestStartTime:5,timestamp:9,command:", and a null
        // command or ip prints as "null".
        return ("requestStartTime:" + this.requestStartTime + ",") + "timestamp:" + this.timestamp + ",command:" + this.command + ",network:" + this.network + ",tunnel:" + this.tunnel + ",code:" + this.code + ",requestbyte:" + this.requestbyte + ",responsebyte:" + this.responsebyte + ",responsetime:" + this.responsetime + ",ip:" + this.ip;
    }
}
