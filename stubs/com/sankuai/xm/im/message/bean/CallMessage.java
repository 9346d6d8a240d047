// Stand-in for the IM SDK's call record message (type 15): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class CallMessage extends IMMessage {
    private int status;
    private long callDuration;
    private boolean hasCallback;
    private long uid;
    private int roles;
    private int callType;
    private long startCallTs;
    private long startTalkTs;
    private long endTs;

    public CallMessage() {
        super(15);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCallDuration() {
        return callDuration;
    }

    public void setCallDuration(long callDuration) {
        this.callDuration = callDuration;
    }

    public boolean hasCallback() {
        return hasCallback;
    }

    public void setHasCallback(boolean hasCallback) {
        this.hasCallback = hasCallback;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getRoles() {
        return roles;
    }

    public void setRoles(int roles) {
        this.roles = roles;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public long getStartCallTs() {
        return startCallTs;
    }

    public void setStartCallTs(long startCallTs) {
        this.startCallTs = startCallTs;
    }

    public long getStartTalkTs() {
        return startTalkTs;
    }

    public void setStartTalkTs(long startTalkTs) {
        this.startTalkTs = startTalkTs;
    }

    public long getEndTs() {
        return endTs;
    }

    public void setEndTs(long endTs) {
        this.endTs = endTs;
    }

}
