// Stand-in for the IM SDK's message base (the SDK is not served): the
// addressing, sender and extension fields that an app sets and reads, and a uuid of its own. No
// wire format.
package com.sankuai.xm.im.message.bean;

public class XmMessage {
    private int msgType;
    private int category;
    private int pubCategory;
    private long chatId;
    private long toUid;
    private long fromUid;
    private long peerUid;
    private short peerAppId;
    private short toAppId;
    private short channel;
    private long sts;
    private String groupName;
    private String fromName;
    private String extension;
    private short fromAppId;
    private final String msgUuid = java.util.UUID.randomUUID().toString();

    public XmMessage(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setPubCategory(int pubCategory) {
        this.pubCategory = pubCategory;
    }

    public long getChatId() {
        return chatId;
    }

    public void setChatId(long chatId) {
        this.chatId = chatId;
    }

    public void setToUid(long toUid) {
        this.toUid = toUid;
    }

    public long getFromUid() {
        return fromUid;
    }

    public void setFromUid(long fromUid) {
        this.fromUid = fromUid;
    }

    public long getPeerUid() {
        return peerUid;
    }

    public void setPeerUid(long peerUid) {
        this.peerUid = peerUid;
    }

    public short getPeerAppId() {
        return peerAppId;
    }

    public void setPeerAppId(short peerAppId) {
        this.peerAppId = peerAppId;
    }

    public void setToAppId(short toAppId) {
        this.toAppId = toAppId;
    }

    public short getChannel() {
        return channel;
    }

    public void setChannel(short channel) {
        this.channel = channel;
    }

    public long getSts() {
        return sts;
    }

    public void setSts(long sts) {
        this.sts = sts;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getMsgUuid() {
        return msgUuid;
    }

    public int getPubCategory() {
        return pubCategory;
    }

    public long getToUid() {
        return toUid;
    }

    public String getFromName() {
        return fromName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setFromAppId(short fromAppId) {
        this.fromAppId = fromAppId;
    }

    /** Addresses the message to the session's chat, peer, category, peer app and channel. */
    public void setSessionId(com.sankuai.xm.im.session.SessionId sessionId) {
        chatId = sessionId.getChatId();
        peerUid = sessionId.getPeerUid();
        category = sessionId.getCategory();
        peerAppId = sessionId.getPeerAppId();
        channel = sessionId.getChannel();
    }

    // What the IM server gives a message (its id and sequence, states, direction, the peer's
    // device) is not kept: no server is rebuilt, so none is given.
    public long getMsgId() {
        return 0;
    }

    public long getMsgSeqid() {
        return 0;
    }

    public int getDirection() {
        return 0;
    }

    public int getMsgStatus() {
        return 0;
    }

    public int getFileStatus() {
        return 0;
    }

    public int getMsgOppositeStatus() {
        return 0;
    }

    public boolean isReceipt() {
        return false;
    }

    public int getPeerDeviceType() {
        return 0;
    }
}
