/*
 * Holds one message record (id, text, title, icon, link, action text, send and expiry times, type,
 * position, unread count, read and visible flags) and can be written to and read back from an
 * Android Parcel. Instances are filled either through the chained Builder, whose build() hands
 * back the very object it filled, or rebuilt from a Parcel by CREATOR, which calls the Parcel
 * constructor. writeToParcel and that constructor must list the thirteen fields in the same order
 * and with the same types. The Builder constructor, its setters and both parcel methods first ask
 * PatchProxy whether a runtime patch takes over; if so, they dispatch there and skip their own
 * body.
 */
package com.meituan.android.imsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DisplayInfo implements Parcelable {

    /**
     * Patch hook passed to PatchProxy by the methods below; while PatchProxy reports no patch,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int sequence;
    public static int defaultPriority = 2;

    /**
     * Android looks up this public static field to rebuild instances from a Parcel;
     * createFromParcel defers entirely to the Parcel constructor, so the field order is kept
     * there.
     */
    public static final Creator<DisplayInfo> CREATOR = new Creator<DisplayInfo>() {

        @Override
        public DisplayInfo[] newArray(int size) {
            // Every slot starts as null until the caller fills it.
            return new DisplayInfo[size];
        }

        @Override
        public DisplayInfo createFromParcel(Parcel source) {
            return new DisplayInfo(source);
        }
    };

    /**
     * 消息ID
     */
    public String msgId;

    /**
     * 消息内容
     */
    public String msg;

    /**
     * 位置
     */
    public int position;

    /**
     * 过期时间
     */
    public long expireTime;

    /**
     * 图标地址
     */
    public String icon;

    /**
     * 跳转链接
     */
    public String link;
    /**
     * Set through the Builder and carried through the Parcel directly after msg.
     */
    public String actionText;

    /**
     * 标题
     */
    public String title;

    /**
     * 消息发送时间
     */
    public long msgTime;

    /**
     * 消息类型
     */
    public int type;

    /**
     * 未读数量
     */
    public int unreadCount;

    /**
     * 消息是否已读
     */
    public boolean read;
    /**
     * 是否展示
     */
    public boolean visible;

    /**
     * Each setter writes one field on the single DisplayInfo created in the constructor and
     * returns this, so calls can be chained in any order; fields never set keep Java defaults such
     * as null, 0 and false.
     */
    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public DisplayInfo info;

        public Builder() {

            // When a patch handles this constructor, the else branch is skipped, so info is
            // assigned only on the unpatched path.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11272276)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11272276);
            } else {
                this.info = new DisplayInfo();
            }
        }

        public Builder msgId(String msgId) {

            if (PatchProxy.isSupport(new Object[]{msgId}, this, changeQuickRedirect, 15146102)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{msgId}, this, changeQuickRedirect, 15146102);
            }

            this.info.msgId = msgId;
            return this;
        }

        public Builder msg(String msg) {

            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 13137160)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 13137160);
            }

            this.info.msg = msg;
            return this;
        }

        public Builder position(int position) {

            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 12876833)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 12876833);
            }

            this.info.position = position;
            return this;
        }

        public Builder expireTime(long expireTime) {

            if (PatchProxy.isSupport(new Object[]{expireTime}, this, changeQuickRedirect, 1424564)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{expireTime}, this, changeQuickRedirect, 1424564);
            }

            this.info.expireTime = expireTime;
            return this;
        }

        public Builder icon(String icon) {

            if (PatchProxy.isSupport(new Object[]{icon}, this, changeQuickRedirect, 7707199)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{icon}, this, changeQuickRedirect, 7707199);
            }

            this.info.icon = icon;
            return this;
        }

        public Builder link(String link) {

            if (PatchProxy.isSupport(new Object[]{link}, this, changeQuickRedirect, 1108426)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{link}, this, changeQuickRedirect, 1108426);
            }

            this.info.link = link;
            return this;
        }

        public Builder actionText(String actionText) {

            if (PatchProxy.isSupport(new Object[]{actionText}, this, changeQuickRedirect, 1646254)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{actionText}, this, changeQuickRedirect, 1646254);
            }

            this.info.actionText = actionText;
            return this;
        }

        public Builder title(String title) {

            if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 2579328)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 2579328);
            }

            this.info.title = title;
            return this;
        }

        public Builder read(boolean read) {

            // The boolean is handed to the patch dispatcher as the byte 1 or 0, the same encoding
            // the Parcel methods use.
            if (PatchProxy.isSupport(new Object[]{(byte) (read ? 1 : 0)}, this, changeQuickRedirect, 13372480)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{(byte) (read ? 1 : 0)}, this, changeQuickRedirect, 13372480);
            }

            this.info.read = read;
            return this;
        }

        public Builder msgTime(long msgTime) {

            if (PatchProxy.isSupport(new Object[]{msgTime}, this, changeQuickRedirect, 13495681)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{msgTime}, this, changeQuickRedirect, 13495681);
            }

            this.info.msgTime = msgTime;
            return this;
        }

        public Builder type(int type) {

            if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 2392720)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 2392720);
            }


            this.info.type = type;
            return this;
        }

        public Builder unreadCount(int unreadCount) {

            if (PatchProxy.isSupport(new Object[]{unreadCount}, this, changeQuickRedirect, 273201)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{unreadCount}, this, changeQuickRedirect, 273201);
            }


            this.info.unreadCount = unreadCount;
            return this;
        }

        public Builder visible(boolean visible) {

            if (PatchProxy.isSupport(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, 13089282)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{(byte) (visible ? 1 : 0)}, this, changeQuickRedirect, 13089282);
            }


            this.info.visible = visible;
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so setter calls made after build() still
         * change the returned object, and calling build() twice yields the same object.
         */
        public DisplayInfo build() {

            return this.info;
        }
    }

    /**
     * Leaves every field at its Java default; the Builder starts from this state.
     */
    public DisplayInfo() {

    }

    /**
     * Reads in exactly the order and types that writeToParcel writes: msgId is the first string
     * and msg the fifth, so swapping two readString calls would silently swap their values instead
     * of failing.
     */
    public DisplayInfo(Parcel in) {

        if (PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, 8996181)) {
            PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, 8996181);
            return;
        }

        this.msgId = in.readString();
        this.title = in.readString();
        this.icon = in.readString();
        this.link = in.readString();
        this.msgTime = in.readLong();
        // Booleans travel as one byte, and only the value 1 reads back as true, which matches the
        // 1 or 0 that writeToParcel writes.
        this.read = in.readByte() == 1;
        this.unreadCount = in.readInt();
        this.type = in.readInt();
        this.position = in.readInt();
        this.msg = in.readString();
        this.actionText = in.readString();
        this.expireTime = in.readLong();
        this.visible = in.readByte() == 1;
    }

    /**
     * Zero tells Android that the flattened form holds no file descriptors; every field is a
     * String or a primitive.
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Writes all thirteen fields in a fixed order that the Parcel constructor mirrors, and the
     * body ignores flags; null strings pass through, because Parcel.writeString accepts null and
     * readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        if (PatchProxy.isSupport(new Object[]{dest, flags}, this, changeQuickRedirect, 14741751)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, 14741751);
            return;
        }

        dest.writeString(this.msgId);
        dest.writeString(this.title);
        dest.writeString(this.icon);
        dest.writeString(this.link);
        dest.writeLong(this.msgTime);
        // true is written as 1 and false as 0.
        dest.writeByte((byte) (this.read ? 1 : 0));
        dest.writeInt(this.unreadCount);
        dest.writeInt(this.type);
        dest.writeInt(this.position);
        dest.writeString(this.msg);
        dest.writeString(this.actionText);
        dest.writeLong(this.expireTime);
        dest.writeByte((byte) (this.visible ? 1 : 0));
    }

    /**
     * Plain accessors; the fields are also public, so values can be read or set directly without
     * these methods or the Builder.
     */
    public String getMsgId() {

        return msgId;
    }

    public String getMsg() {

        return msg;
    }

    public int getPosition() {

        return position;
    }

    public long getExpireTime() {

        return expireTime;
    }

    public String getIcon() {

        return icon;
    }

    public String getLink() {

        return link;
    }

    public String getActionText() {

        return actionText;
    }

    public String getTitle() {

        return title;
    }

    public long getMsgTime() {

        return msgTime;
    }

    public int getType() {

        return type;
    }

    public int getUnreadCount() {

        return unreadCount;
    }

    public boolean isRead() {

        return read;
    }

    public boolean isVisible() {

        return visible;
    }
}
