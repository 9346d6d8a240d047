/*
 * Identifies the two sides of a conversation by guest uid, host uid and host public-account id,
 * read from ChatCenter's current session. Lists of these pairs form the request body of
 * MessagesService.queryOrder. equals compares all three ids, and buildKey turns them into a string
 * key.
 */
package com.meituan.android.phoenix.imui.bean;

import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.business.ChatCenter;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class UserPair implements Serializable {
    public long guestDxUid;
    public long hostDxUid;
    public long hostPubId;

    /**
     * Fields are set only once the conversation is ready; otherwise all three stay 0. For session
     * type 1, the channel id is the guest and the current user is the host. For a group chat, the
     * channel id becomes hostPubId and the current user the guest. For a public chat, the channel
     * id becomes hostPubId and the session uid the guest. Any id not assigned stays 0.
     */
    public UserPair(ChatCenter center) {
        if (center.isConversationReady()) {
            if (center.getSessionType() == 1) {
                guestDxUid = center.getSessionChannelId();
                hostDxUid = ImuiManager.getInstance().getCurrentUid();
            } else if (center.isGroupChat()) {
                hostPubId = center.getSessionChannelId();
                guestDxUid = ImuiManager.getInstance().getCurrentUid();
            } else if (center.isPublicChat()) {
                hostPubId = center.getSessionChannelId();
                guestDxUid = center.getSessionUid();
            }
        }
    }

    /**
     * Two pairs are equal only when guest, host and pub ids all match.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UserPair) {
            UserPair userPair = (UserPair)obj;
            return !(userPair.getGuestDxUid() != this.guestDxUid || userPair.getHostDxUid() != this.hostDxUid || userPair.getHostPubId() != this.hostPubId);
        }
        return false;
    }

    /**
     * 生成用户对的唯一键，公众号会话以 "pub:" 开头
     */
    public String buildKey() {
        // For a public account, the uids that are above 0 are appended with no separator. For
        // example, pub 7, guest 12, host 0 gives "pub:7-12", and pub 7, guest 12, host 34 gives
        // "pub:7-1234".
        if (hostPubId > 0) {
            return "pub:" + hostPubId + "-" + (guestDxUid > 0 ? guestDxUid : "") + (hostDxUid > 0 ? hostDxUid : "");
        }
        // Without a pub id, both uids are printed even when 0, so guest 12 and host 0 gives
        // "12-0".
        return guestDxUid + "-" + hostDxUid;
    }

    public long getGuestDxUid() {
        return guestDxUid;
    }

    public long getHostDxUid() {
        return hostDxUid;
    }

    public long getHostPubId() {
        return hostPubId;
    }
}
