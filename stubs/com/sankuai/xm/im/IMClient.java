// Stand-in for the IM SDK's client (the SDK is not served; a chat backend is not rebuilt): it
// connects to no server. Credentials given through i0 count as a connection; messages sent and
// received (receive) are kept in memory by session, and unread counts are answered from the
// messages it holds.
// Method names are the SDK's shipped (shrunk) names as the app calls them.
package com.sankuai.xm.im;

import android.content.Context;

import com.sankuai.xm.im.connection.b;
import com.sankuai.xm.im.message.bean.n;
import com.sankuai.xm.im.message.bean.q;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.entry.IConversationItem;
import com.sankuai.xm.network.setting.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMClient {
    private static final IMClient INSTANCE = new IMClient();

    private Context context;
    private String appKey;
    private long uid;
    private String token;
    private boolean connected;
    private o connectListener;
    private final List<Registered<ChannelMessageListener>> messageListeners = new CopyOnWriteArrayList<>();
    private final List<Registered<SessionsChangeListener>> sessionListeners = new CopyOnWriteArrayList<>();
    private final List<Registered<MessagesStatusChangeListener>> statusListeners = new CopyOnWriteArrayList<>();
    private final List<DataSyncStatusListener> syncListeners = new CopyOnWriteArrayList<>();
    private final Map<SessionId, Session> sessions = new LinkedHashMap<>();
    private final Link link = new Link();

    public static IMClient x0() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void T0(Context context, short server, String appKey, e networkSetting, long appId, short channel) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    // The client under its real names, as the ride developer screen calls it.
    public static IMClient getInstance() {
        return x0();
    }

    public long getUid() {
        return uid;
    }

    public void W0(long appId) {
    }

    public String A0(int type) {
        return appKey;
    }

    public long R0() {
        return uid;
    }

    public Link q0() {
        return link;
    }

    // Tags, the data folder, the timeout, special channels, activity and the nick name only
    // tune the connection to a server; without one they change nothing.
    public void a2(String tag) {
    }

    public void f2(String tag) {
    }

    public void X1(String folder) {
    }

    public void b2(int timeoutMillis) {
    }

    public void e2(boolean enable) {
    }

    public void c2(Set<Short> channels) {
    }

    public void Z(boolean active, boolean immediate) {
    }

    public void setNickName(String nickName) {
    }

    public void A1(o listener) {
        connectListener = listener;
    }

    public void H1(short channel, ChannelMessageListener listener) {
        messageListeners.add(new Registered<>(channel, listener));
    }

    public void F1(short channel, SessionsChangeListener listener) {
        sessionListeners.add(new Registered<>(channel, listener));
    }

    public void J1(short channel, MessagesStatusChangeListener listener) {
        statusListeners.add(new Registered<>(channel, listener));
    }

    public void B1(DataSyncStatusListener listener) {
        syncListeners.add(listener);
    }

    /**
     * Takes the user's credentials (uid as text, token): with no server to ask, they are accepted
     * as they are and the client reports itself connected.
     */
    public void i0(String uidText, String token) {
        long newUid;
        try {
            newUid = Long.parseLong(uidText);
        } catch (NumberFormatException ex) {
            if (connectListener != null) {
                connectListener.e(1);
            }
            return;
        }
        if (connected && newUid == uid && token != null && token.equals(this.token)) {
            return;
        }
        if (newUid != uid) {
            synchronized (sessions) {
                sessions.clear();
            }
        }
        uid = newUid;
        this.token = token;
        connected = true;
        if (connectListener != null) {
            connectListener.h(b.CONNECTED);
            connectListener.f(uid, token, "", "");
        }
        for (DataSyncStatusListener listener : syncListeners) {
            listener.onSyncFinished(true);
        }
    }

    public void Y() {
        if (connected) {
            connected = false;
            if (connectListener != null) {
                connectListener.h(b.DISCONNECTED);
            }
        }
    }

    public void K1() {
        Y();
    }

    public void j1() {
        boolean wasLoggedIn = uid != 0;
        uid = 0;
        token = null;
        synchronized (sessions) {
            sessions.clear();
        }
        if (wasLoggedIn && connectListener != null) {
            connectListener.d(false);
        }
    }

    public int Q1(n message, boolean offline, SendMediaMessageCallback callback) {
        return send(message, callback);
    }

    public int P1(q message, boolean offline, SendMediaMessageCallback callback) {
        int result = send(message, callback);
        if (result == 0 && callback != null) {
            callback.onProgress(message, 1, 1);
        }
        return result;
    }

    private int send(n message, SendMediaMessageCallback callback) {
        if (!connected) {
            return 10007;
        }
        message.setFromUid(uid);
        message.setSts(System.currentTimeMillis());
        SessionId key = SessionId.obtain(message.getChatId(), message.getPeerUid(), message.getCategory(),
                message.getPeerAppId(), message.getChannel());
        Session session;
        synchronized (sessions) {
            session = sessions.get(key);
            if (session == null) {
                session = new Session(key);
                sessions.put(key, session);
            }
            session.messages.add(message);
            session.readUpTo = message.getSts();
        }
        if (callback != null) {
            callback.b(message, 0);
            callback.a(message);
        }
        List<n> changed = Collections.singletonList(message);
        for (Registered<MessagesStatusChangeListener> r : statusListeners) {
            if (r.matches(message.getChannel())) {
                r.listener.onStatusChanged(changed);
            }
        }
        List<IConversationItem> changedSessions = Collections.singletonList(session);
        for (Registered<SessionsChangeListener> r : sessionListeners) {
            if (r.matches(message.getChannel())) {
                r.listener.onSessionChanged(changedSessions);
            }
        }
        return 0;
    }

    /**
     * A message the chat server pushes to this client. No server is rebuilt: what stands in for
     * one hands the message in here while connected; it is kept in its session and handed to the
     * message and session listeners of its channel.
     */
    public void receive(n message) {
        if (!connected) {
            return;
        }
        if (message.getSts() == 0) {
            message.setSts(System.currentTimeMillis());
        }
        SessionId key = SessionId.obtain(message.getChatId(), message.getPeerUid(), message.getCategory(),
                message.getPeerAppId(), message.getChannel());
        Session session;
        synchronized (sessions) {
            session = sessions.get(key);
            if (session == null) {
                session = new Session(key);
                sessions.put(key, session);
            }
            session.messages.add(message);
        }
        List<n> received = Collections.singletonList(message);
        for (Registered<ChannelMessageListener> r : messageListeners) {
            if (r.matches(message.getChannel())) {
                r.listener.onReceived(received, false);
            }
        }
        List<IConversationItem> changedSessions = Collections.singletonList(session);
        for (Registered<SessionsChangeListener> r : sessionListeners) {
            if (r.matches(message.getChannel())) {
                r.listener.onSessionChanged(changedSessions);
            }
        }
    }

    /**
     * Unread messages are those from others that came after the last message sent in their
     * session; channel -1 counts every channel.
     */
    public void S0(short channel, r<Integer> callback) {
        int unread = 0;
        synchronized (sessions) {
            for (Session session : sessions.values()) {
                if (channel != -1 && session.key.getChannel() != channel) {
                    continue;
                }
                for (n message : session.messages) {
                    if (message.getFromUid() != uid && message.getSts() > session.readUpTo) {
                        unread++;
                    }
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(unread);
        }
    }

    // Voice recording needs the device's recorder, which this stand-in doesn't drive: starting
    // one reports failure, and there is no level, no playback and nothing to stop.
    public int h2(com.sankuai.xm.base.voicemail.c listener) {
        return -1;
    }

    public double o0() {
        return 0;
    }

    public void i2() {
    }

    public void j2() {
    }

    public void stopPlayVoiceMail() {
    }

    public void setSpeakerphone(boolean on, boolean immediately) {
    }

    /** Connection state; flushing and session properties have no server to go to. */
    public class Link {
        public boolean N() {
            return connected;
        }

        public void S() {
        }

        public void W(String sessionId, String ext) {
        }
    }

    private static class Registered<T> {
        final short channel;
        final T listener;

        Registered(short channel, T listener) {
            this.channel = channel;
            this.listener = listener;
        }

        boolean matches(short messageChannel) {
            return channel == -1 || channel == messageChannel;
        }
    }

    private static class Session implements IConversationItem {
        final SessionId key;
        final List<n> messages = new ArrayList<>();
        long readUpTo;

        Session(SessionId key) {
            this.key = key;
        }

        @Override
        public com.sankuai.xm.im.message.bean.XmMessage getMessage() {
            n last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            return last instanceof com.sankuai.xm.im.message.bean.XmMessage ? (com.sankuai.xm.im.message.bean.XmMessage) last : null;
        }

        @Override
        public SessionId getSessionId() {
            return key;
        }
    }

    /** Connection events. */
    public interface o {
        void b(long uid, int reason);

        void d(boolean offline);

        void e(int code);

        void f(long uid, String token, String alToken, String businessInfo);

        void h(b status);
    }

    public interface r<T> {
        void onSuccess(T result);

        void onFailure(int code, String message);
    }

    /** A success goes to onResult; a failure gives onResult null. */
    public interface ResultCallback<T> {
        void onResult(T result);

        default void onSuccess(T result) {
            onResult(result);
        }

        default void onFailure(int code, String message) {
            onResult(null);
        }
    }

    public interface SendMediaMessageCallback {
        void a(n message);

        void b(n message, int code);

        void onFailure(n message, int code);

        void c(q message, int code);

        void onProgress(q message, double current, double total);
    }

    public interface ChannelMessageListener {
        void onReceived(List<n> messages, boolean offline);
    }

    public interface SessionsChangeListener {
        void onSessionChanged(List<IConversationItem> sessions);
    }

    public interface MessagesStatusChangeListener {
        void onStatusChanged(List<n> messages);
    }

    public interface DataSyncStatusListener {
        void onSyncFinished(boolean success);
    }
}
