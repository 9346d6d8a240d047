// Stand-in for the IM SDK's message base under its shipped name (the SDK is not served): the
// addressing, sender and extension fields that an app sets and reads, and a uuid of its own. No
// wire format.
package com.sankuai.xm.im.message.bean;

public class n {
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
    private final String msgUuid = java.util.UUID.randomUUID().toString();

    public n(int msgType) {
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
}
