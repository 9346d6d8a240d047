/*
 * Holds one row of the sync_read table: a chat key that is the entity's id, two short fields for
 * channel and peer app id, four long fields, an unread count and a direction int. The tinyorm
 * annotations mark which fields are stored and which methods read and write them.
 * DBWrongSyncRead$$TableProxy moves values between these getters and setters and the table's
 * columns. Apart from PatchProxy redirects, the accessors are plain field reads and writes with no
 * checks.
 */
package com.sankuai.xm.im.cache.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.tinyormapt.annotation.Entity;
import com.sankuai.xm.tinyormapt.annotation.GetM;
import com.sankuai.xm.tinyormapt.annotation.Id;
import com.sankuai.xm.tinyormapt.annotation.NotNull;
import com.sankuai.xm.tinyormapt.annotation.Property;
import com.sankuai.xm.tinyormapt.annotation.SetM;

@Entity
public final class DBWrongSyncRead {

    /**
     * Column names for the table. The table proxy spells the same strings as literals, so changing
     * one here alone does not rename the column the proxy uses.
     */
    public static final String TABLE_NAME = "sync_read";
    public static final String CHAT_KEY = "chat_key";
    public static final String CHANNEL = "channel";
    public static final String PEER_APPID = "peerAppid";
    public static final String LOCAL_SERVER_STAMP = "lsts";
    public static final String REMOTE_SERVER_STAMP = "rsts";
    public static final String REMOTE_UNREAD = "r_unread";
    public static final String REMOTE_UPDATE_STAMP = "r_uts";
    public static final String REMOTE_MAX_UNREAD_STS = "r_mu_sts";
    public static final String DIRECTION = "dir";
    public static ChangeQuickRedirect changeQuickRedirect;
    @Property
    @Id
    @NotNull
    private String mChatKey;
    @Property
    private short mChannel;
    @Property
    private short mPeerAppId;
    @Property
    private long mLsts;
    @Property
    private long mRsts;
    @Property
    private int mUnread;
    @Property
    private long mUts;
    @Property
    private long mMaxUnreadSts;
    @Property
    private int mDir;

    /**
     * Channel and peer app id are set to 0, the same as Java's default for short, and the other
     * fields keep their defaults of 0 or null. If PatchProxy redirects this constructor, these two
     * assignments are skipped.
     */
    public DBWrongSyncRead() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "272b537e5818e6d56d1d09a3f4085d7b", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "272b537e5818e6d56d1d09a3f4085d7b", new Class[0], Void.TYPE);
        } else {
            mChannel = 0;
            mPeerAppId = 0;
        }
    }

    @GetM
    public final short getChannel() {
        return mChannel;
    }

    @SetM
    public final void setChannel(short channel) {
        mChannel = channel;
    }

    @GetM
    public final String getChatKey() {
        return mChatKey;
    }

    @SetM
    public final void setChatKey(String chatKey) {
        mChatKey = chatKey;
    }

    @GetM
    public final int getDir() {
        return mDir;
    }

    @SetM
    public final void setDir(int dir) {
        mDir = dir;
    }

    @GetM
    public final long getLsts() {
        return mLsts;
    }

    /**
     * Only the four long setters go through PatchProxy, boxing the value in a new Long for the
     * argument array; the int, short and String setters assign directly.
     */
    @SetM
    public final void setLsts(long lsts) {
        if (PatchProxy.isSupport(new Object[]{new Long(lsts)}, this, changeQuickRedirect, false, "b5d3c8fd6df84bd487f813b65eaa4ee6", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(lsts)}, this, changeQuickRedirect, false, "b5d3c8fd6df84bd487f813b65eaa4ee6", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            mLsts = lsts;
        }
    }

    @GetM
    public final long getMaxUnreadSts() {
        return mMaxUnreadSts;
    }

    @SetM
    public final void setMaxUnreadSts(long maxUnreadSts) {
        if (PatchProxy.isSupport(new Object[]{new Long(maxUnreadSts)}, this, changeQuickRedirect, false, "981b3b2df3f7c203f88c3f0ae861efa3", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(maxUnreadSts)}, this, changeQuickRedirect, false, "981b3b2df3f7c203f88c3f0ae861efa3", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            mMaxUnreadSts = maxUnreadSts;
        }
    }

    /**
     * The getter and setter spell Appid while the field spells AppId. The table proxy calls these
     * method names, so they must keep this spelling.
     */
    @GetM
    public final short getPeerAppid() {
        return mPeerAppId;
    }

    @SetM
    public final void setPeerAppid(short peerAppId) {
        mPeerAppId = peerAppId;
    }

    @GetM
    public final long getRsts() {
        return mRsts;
    }

    @SetM
    public final void setRsts(long rsts) {
        if (PatchProxy.isSupport(new Object[]{new Long(rsts)}, this, changeQuickRedirect, false, "20d2bb7a0c03ca4fde4aee0d415eded1", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(rsts)}, this, changeQuickRedirect, false, "20d2bb7a0c03ca4fde4aee0d415eded1", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            mRsts = rsts;
        }
    }

    @GetM
    public final int getUnread() {
        return mUnread;
    }

    @SetM
    public final void setUnread(int unread) {
        mUnread = unread;
    }

    @GetM
    public final long getUts() {
        return mUts;
    }

    @SetM
    public final void setUts(long uts) {
        if (PatchProxy.isSupport(new Object[]{new Long(uts)}, this, changeQuickRedirect, false, "1e0cac5008b9ba74df43f8cb7fd224b0", 6917529027641081856L, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(uts)}, this, changeQuickRedirect, false, "1e0cac5008b9ba74df43f8cb7fd224b0", new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            mUts = uts;
        }
    }
}
