// Stand-in for the IM SDK's session key (not served): chat id, peer uid, category, peer app id
// and channel, compared by value.
package com.sankuai.xm.im.session;

public class SessionId {
    private long chatId;
    private long peerUid;
    private int category;
    private short peerAppId;
    private short channel;
    private int subCategory;
    private int pubCategory;
    private String sid;

    public static SessionId obtain(long chatId, long peerUid, int category, short peerAppId, short channel) {
        SessionId sessionId = new SessionId();
        sessionId.chatId = chatId;
        sessionId.peerUid = peerUid;
        sessionId.category = category;
        sessionId.peerAppId = peerAppId;
        sessionId.channel = channel;
        return sessionId;
    }

    /** The session a message belongs to. */
    public static SessionId fromMessage(com.sankuai.xm.im.message.bean.XmMessage message) {
        return obtain(message.getChatId(), message.getPeerUid(), message.getCategory(), message.getPeerAppId(), message.getChannel());
    }

    /** The same key with the session's sid (kept; keys compare without it). */
    public static SessionId obtainWithExtra(long chatId, long peerUid, int category, short peerAppId, short channel, String sid) {
        SessionId sessionId = obtain(chatId, peerUid, category, peerAppId, channel);
        sessionId.sid = sid;
        return sessionId;
    }

    public static SessionId create(long chatId, long peerUid, int category, short peerAppId, short channel, String sid) {
        return obtainWithExtra(chatId, peerUid, category, peerAppId, channel, sid);
    }

    public long getChatId() {
        return chatId;
    }

    public long getPeerUid() {
        return peerUid;
    }

    public int getCategory() {
        return category;
    }

    public int getChatType() {
        return category;
    }

    public int getSubCategory() {
        return subCategory;
    }

    public int getPubCategory() {
        return pubCategory;
    }

    public short getAppId() {
        return peerAppId;
    }

    public short getPeerAppId() {
        return peerAppId;
    }

    public short getChannel() {
        return channel;
    }

    public String getIdString() {
        return chatId + "_" + peerUid + "_" + category + "_" + peerAppId + "_" + channel;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SessionId && ((SessionId) obj).getIdString().equals(getIdString());
    }

    @Override
    public int hashCode() {
        return getIdString().hashCode();
    }

    @Override
    public String toString() {
        return "SessionId{" + getIdString() + "}";
    }
}
