/*
 * Holds the one chat session the IM UI is currently showing, with its conversation parameter and
 * input state, in a lazily created singleton. setSession resets the previous state, releasing any
 * ConversationParam, and wraps the SessionId in a ChatSession; the query methods then read that
 * SessionId. The checks build on each other: session category 3 marks a business chat,
 * SessionUtils.isSystemPubId on the chat id decides whether the channel is a system public id, and
 * chat types 5 and 4 pick public and group chats. getTargetId runs those checks in a fixed order
 * to choose the id the conversation is addressed to.
 */
package com.meituan.android.phoenix.imui.business;

import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.android.phoenix.imui.util.SessionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.session.SessionId;

import java.util.UUID;

public class ChatCenter {
    /**
     * Each method first asks PatchProxy whether it supports the method's numeric id; if so, the
     * call and its result are handed to PatchProxy and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by the first getInstance call and kept for the process; setSession and reset change
     * its state rather than replacing it.
     */
    public static ChatCenter instance;
    /**
     * Set only by the constructor; reset leaves it untouched, so a value assigned from outside
     * survives session changes.
     */
    public String inputHint;
    /**
     * Owned by this object: reset calls release() on it before dropping it. setSession runs reset,
     * so setParam must come after setSession, or the new param is released at once.
     */
    public ConversationParam param;
    /**
     * Null until setSession; the getters below check it and return a default while it is null
     * (category 1, chat id 0, peer uid 0, an empty SessionId).
     */
    public ChatSession session;
    public boolean enabled;
    public boolean voiceActive;

    public ChatCenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3148341)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3148341);
            return;
        }
        this.param = null;
        this.enabled = true;
        this.inputHint = "禁止输入";
        this.voiceActive = false;
    }

    public static ChatCenter getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 14899204)) {
            return (ChatCenter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 14899204);
        }
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from building two objects.
        if (instance == null) {
            synchronized (ChatCenter.class) {
                if (instance == null) {
                    instance = new ChatCenter();
                }
            }
        }
        return instance;
    }

    public void reset() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5575172)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5575172);
            return;
        }
        // The param is released before the reference is cleared, so it is freed once; a null param
        // is skipped.
        if (this.param != null) {
            this.param.release();
            this.param = null;
        }
        this.session = null;
        this.enabled = true;
        this.voiceActive = false;
    }

    /**
     * Checks run in this order and the first match wins: a locked business chat gives the chat id,
     * a public chat the peer uid, a group chat the uid the session store has cached for the chat
     * id, and anything else the chat id.
     */
    public long getTargetId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6853652)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6853652)).longValue();
        }
        if (isBusinessLocked()) {
            return getSessionChannelId();
        }
        if (isPublicChat()) {
            return getSessionUid();
        }
        if (isGroupChat()) {
            return ImuiManager.getInstance().getSessionStore().getCachedLinkedUid(getSessionChannelId());
        }
        return getSessionChannelId();
    }

    public boolean isConversationReady() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16018960)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16018960)).booleanValue();
        }
        // Also true when no session is set, because getSessionType reports 1 for a null session.
        if (getSessionType() == 1 || isPublicChat() || isGroupChat()) {
            return true;
        }
        return false;
    }

    /**
     * Needs a chat id that is not a system public id and chat type 5; getSessionId substitutes an
     * empty SessionId when no session is set, so getChatType has an object to read.
     */
    public boolean isPublicChat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15042531)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15042531)).booleanValue();
        }
        return (!isBusinessChat() || getSessionId() != null) && !isChannelValid() && getSessionId().getChatType() == 5;
    }

    /**
     * Same guards as isPublicChat but matches chat type 4; a chat id that is a system public id
     * rules it out, which sends such chats on to the final branch of getTargetId.
     */
    public boolean isGroupChat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14250176)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14250176)).booleanValue();
        }
        return (!isBusinessChat() || getSessionId() != null) && !isChannelValid() && getSessionId().getChatType() == 4;
    }

    /**
     * reset runs first, so the old param is released and the enabled and voice flags return to
     * their defaults before the new ChatSession, with its own random chatId, is stored and logged.
     */
    public void setSession(SessionId sessionId) {
        if (PatchProxy.isSupport(new Object[]{sessionId}, this, changeQuickRedirect, 13485839)) {
            PatchProxy.accessDispatch(new Object[]{sessionId}, this, changeQuickRedirect, 13485839);
            return;
        }
        reset();
        this.session = new ChatSession(sessionId);
        ImLogger.logWarning("ChatCenter.setConversationId:" + this.session.toString());
    }

    public int getSessionType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2582340)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2582340)).intValue();
        }
        // Category 1 is the no-session default, which keeps isBusinessChat false and
        // isConversationReady true until setSession is called.
        if (this.session == null) {
            return 1;
        }
        return ChatSession.getSessionId(this.session).getCategory();
    }

    public long getSessionChannelId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10658253)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10658253)).longValue();
        }
        // With no session, isChannelValid and the chat-id branches of getTargetId work on chat id
        // 0.
        if (this.session == null) {
            return 0L;
        }
        return ChatSession.getSessionId(this.session).getChatId();
    }

    public SessionId getSessionId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1060915)) {
            return (SessionId) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1060915);
        }
        if (this.session == null) {
            // A new empty SessionId is built on each call and not stored, so callers can use the
            // result without a null check.
            return new SessionId();
        }
        return ChatSession.getSessionId(this.session);
    }

    public ConversationParam getParam() {
        return this.param;
    }

    public long getSessionUid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 133548)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 133548)).longValue();
        }
        if (this.session == null) {
            return 0L;
        }
        return ChatSession.getSessionId(this.session).getPeerUid();
    }

    public String getInputHint() {
        return this.inputHint;
    }

    public boolean isBusinessChat() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7389241)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7389241)).booleanValue();
        }
        return getSessionType() == 3;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Both must hold: session category 3 and a chat id that SessionUtils.isSystemPubId accepts;
     * getTargetId tests this first.
     */
    public boolean isBusinessLocked() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9780882)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9780882)).booleanValue();
        }
        return isBusinessChat() && isChannelValid();
    }

    public final boolean isChannelValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3213746)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3213746)).booleanValue();
        }
        return SessionUtils.isSystemPubId(getSessionChannelId());
    }

    public void setParam(ConversationParam conversationParam) {
        this.param = conversationParam;
    }

    /**
     * Inner class, so each instance is bound to the ChatCenter that created it; it pairs the
     * SessionId with a random id of its own.
     */
    public class ChatSession {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String chatId;
        public SessionId sessionId;

        public ChatSession(SessionId sessionId) {
            if (PatchProxy.isSupport(new Object[]{ChatCenter.this, sessionId}, this, changeQuickRedirect, 4106025)) {
                PatchProxy.accessDispatch(new Object[]{ChatCenter.this, sessionId}, this, changeQuickRedirect, 4106025);
            } else {
                // A new UUID for each ChatSession, so two sessions built from the same SessionId
                // are still unequal under equals.
                this.chatId = UUID.randomUUID().toString();
                // Null input becomes an empty SessionId, which lets toString and the ChatCenter
                // getters use the field without checks.
                this.sessionId = sessionId == null ? new SessionId() : sessionId;
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, 10508320)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, 10508320)).booleanValue();
            }
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ChatSession chatSession = (ChatSession) obj;
            // Equal only when chatId and sessionId both match, each compared null-safely.
            if (this.chatId != null ? this.chatId.equals(chatSession.chatId) : chatSession.chatId == null) {
                return this.sessionId != null ? this.sessionId.equals(chatSession.sessionId) : chatSession.sessionId == null;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14337963)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14337963)).intValue();
            }
            // Uses the same two fields as equals, so equal objects hash alike: with a chatId hash
            // h and a sessionId hash s the result is 31*h + s, with 0 for a null field.
            return ((this.chatId != null ? this.chatId.hashCode() : 0) * 31) + (this.sessionId != null ? this.sessionId.hashCode() : 0);
        }

        @Override
        public String toString() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1480133)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1480133);
            }
            // Relies on sessionId being non-null, as the constructor ensures.
            return "Chat{mId='" + this.chatId + "', mSessionId=" + this.sessionId.getIdString() + '}';
        }

        /**
         * Static accessor that takes the session explicitly; ChatCenter reads every SessionId
         * through it.
         */
        public static SessionId getSessionId(ChatSession chatSession) {
            return chatSession.sessionId;
        }
    }
}
