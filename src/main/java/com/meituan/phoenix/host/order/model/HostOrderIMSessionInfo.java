/*
 * Serializable, @Keep-annotated carrier of a chat session's identifiers: the own uid, the peer
 * uid, a string session type and an int channel id, each with a plain getter and setter that read
 * or overwrite the field directly.
 */
package com.meituan.phoenix.host.order.model;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class HostOrderIMSessionInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String uid;
    public String peerUid;
    public String sessionType;
    /**
     * A primitive int, so it reads 0 until set, while the String fields start as null.
     */
    public int channelId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPeerUid() {
        return peerUid;
    }

    public void setPeerUid(String peerUid) {
        this.peerUid = peerUid;
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
