// Stand-in for the IM SDK's call record message under its shipped name (type 15): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class c extends IMMessage {
    private int status;
    private long callDuration;
    private boolean hasCallback;
    private long uid;
    private int roles;
    private int callType;
    private long startCallTs;
    private long startTalkTs;
    private long endTs;

    public c() {
        super(15);
    }

    public int m() {
        return status;
    }

    public void w(int status) {
        this.status = status;
    }

    public long k() {
        return callDuration;
    }

    public void u(long callDuration) {
        this.callDuration = callDuration;
    }

    public boolean t() {
        return hasCallback;
    }

    public void A(boolean hasCallback) {
        this.hasCallback = hasCallback;
    }

    public long o() {
        return uid;
    }

    public void y(long uid) {
        this.uid = uid;
    }

    public int q() {
        return roles;
    }

    public void B(int roles) {
        this.roles = roles;
    }

    public int n() {
        return callType;
    }

    public void x(int callType) {
        this.callType = callType;
    }

    public long r() {
        return startCallTs;
    }

    public void C(long startCallTs) {
        this.startCallTs = startCallTs;
    }

    public long s() {
        return startTalkTs;
    }

    public void D(long startTalkTs) {
        this.startTalkTs = startTalkTs;
    }

    public long p() {
        return endTs;
    }

    public void z(long endTs) {
        this.endTs = endTs;
    }

}
