// Stand-in for the IM SDK's client (the SDK is not served; a chat backend is not rebuilt): it
// connects to no server. Credentials given through connect count as a connection; messages sent and
// received (receive) are kept in memory by session, and unread counts are answered from the
// messages it holds. A file message's URL is downloaded over plain HTTP, and the download
// listeners are told how it ends.
// A few method names (e2, K1, i2, j2) are the SDK's shipped (shrunk) names as the app calls them.
package com.sankuai.xm.im;

import android.content.Context;

import com.sankuai.xm.im.connection.ConnectStatus;
import com.sankuai.xm.im.message.bean.XmMessage;
import com.sankuai.xm.im.message.bean.MediaMessage;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.session.entry.IConversationItem;
import com.sankuai.xm.network.setting.EnvType;
import com.sankuai.xm.network.setting.EnvironmentManager;
import com.sankuai.xm.network.setting.NetworkSetting;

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
    private ConnectListener connectListener;
    private final List<Registered<ChannelMessageListener>> messageListeners = new CopyOnWriteArrayList<>();
    private final List<Registered<SessionsChangeListener>> sessionListeners = new CopyOnWriteArrayList<>();
    private final List<Registered<MessagesStatusChangeListener>> statusListeners = new CopyOnWriteArrayList<>();
    private final List<DataSyncStatusListener> syncListeners = new CopyOnWriteArrayList<>();
    private final Map<SessionId, Session> sessions = new LinkedHashMap<>();
    private final Link link = new Link();
    private short appId;
    private final List<Registered<SessionEntryChangeListener>> sessionEntryListeners = new CopyOnWriteArrayList<>();
    private final List<ConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    public static IMClient getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void init(Context context, short server, String appKey, EnvType networkSetting, long appId, short channel) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.appId = (short) appId;
        if (networkSetting != null) {
            setEnvironment(networkSetting);
        }
    }

    /** What the SDK's bridge calls the client through (no caller sets one here). */
    public interface BridgeDelegate {
    }

    // The client under its real names, as the SDK's own screens call it.
    public boolean isUninitialized() {
        return context == null;
    }

    public long getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    /** Messages are kept in memory; this is the name of the database the SDK would keep them in. */
    public String getDatabaseName() {
        return "im_" + uid + ".db";
    }

    public NetworkSetting getSettings() {
        return EnvironmentManager.getInstance().getSetting();
    }

    public void setEnvironment(EnvType type) {
        EnvironmentManager.getInstance().setSetting(new NetworkSetting(type));
    }

    public void setAppId(long appId) {
        this.appId = (short) appId;
    }

    public String getAppKey(int type) {
        return appKey;
    }

    public Link getLink() {
        return link;
    }

    // Tags, the data folder, the timeout, special channels, activity and the nick name only
    // tune the connection to a server; without one they change nothing.
    public void setTag(String tag) {
    }

    public void setDebugTag(String tag) {
    }

    public void setDataFolder(String folder) {
    }

    public void setTimeout(int timeoutMillis) {
    }

    public void e2(boolean enable) {
    }

    private Set<Short> channelWhiteList = Collections.emptySet();

    /** The channels the app takes part in, kept as given. */
    public void setChannelWhiteList(Set<Short> channels) {
        channelWhiteList = channels;
    }

    public void setActive(boolean active, boolean immediate) {
    }

    public void setNickName(String nickName) {
    }

    public void setConnectListener(ConnectListener listener) {
        connectListener = listener;
    }

    public void registerChannelMessageListener(short channel, ChannelMessageListener listener) {
        messageListeners.add(new Registered<>(channel, listener));
    }

    public void registerSessionsChangeListener(short channel, SessionsChangeListener listener) {
        sessionListeners.add(new Registered<>(channel, listener));
    }

    public void registerMessageStatusListener(short channel, MessagesStatusChangeListener listener) {
        statusListeners.add(new Registered<>(channel, listener));
    }

    public void registerDataSyncStatusListener(DataSyncStatusListener listener) {
        syncListeners.add(listener);
    }

    /**
     * Takes the user's credentials (uid as text, token): with no server to ask, they are accepted
     * as they are and the client reports itself connected.
     */
    public void connect(String uidText, String token) {
        long newUid;
        try {
            newUid = Long.parseLong(uidText);
        } catch (NumberFormatException ex) {
            if (connectListener != null) {
                connectListener.onAuthError(1);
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
            connectListener.onStatusChanged(ConnectStatus.CONNECTED);
            connectListener.onConnected(uid, token, "", "");
        }
        for (ConnectionListener listener : connectionListeners) {
            listener.onStatusChanged(ConnectStatus.CONNECTED);
            // no other device has signed in before: no last device data
            listener.onConnected(uid, token, "", null);
        }
        // Sync is reported finished and successful straight after connecting, as there is no
        // server data to fetch; the real SDK reports it after syncing with its server.
        for (DataSyncStatusListener listener : syncListeners) {
            listener.onSyncFinished(true);
        }
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            if (connectListener != null) {
                connectListener.onStatusChanged(ConnectStatus.DISCONNECTED);
            }
            for (ConnectionListener listener : connectionListeners) {
                listener.onStatusChanged(ConnectStatus.DISCONNECTED);
            }
        }
    }

    public void K1() {
        disconnect();
    }

    public void logoff() {
        boolean wasLoggedIn = uid != 0;
        uid = 0;
        token = null;
        synchronized (sessions) {
            sessions.clear();
        }
        if (wasLoggedIn && connectListener != null) {
            connectListener.onLogoff(false);
        }
        if (wasLoggedIn) {
            for (ConnectionListener listener : connectionListeners) {
                listener.onLogoff(false);
            }
        }
    }

    public int sendMessage(XmMessage message, boolean offline, SendMediaMessageCallback callback) {
        return send(message, callback);
    }

    public int sendMediaMessage(MediaMessage message, boolean offline, SendMediaMessageCallback callback) {
        int result = send(message, callback);
        if (result == 0 && callback != null) {
            // Progress is reported once, as complete (1 of 1), right after the send succeeds,
            // because no media is uploaded here; the real SDK uploads the media first and reports
            // progress as the upload goes.
            callback.onProgress(message, 1, 1);
        }
        return result;
    }

    private int send(XmMessage message, SendMediaMessageCallback callback) {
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
        // Status 0 and success are reported at once, inside the send call, because no server
        // acknowledgment is awaited; the real SDK can only confirm a send after its server
        // answers.
        if (callback != null) {
            callback.onMessageStatusChanged(message, 0);
            callback.onSuccess(message);
        }
        List<XmMessage> changed = Collections.singletonList(message);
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
        notifyEntries(session, false);
        return 0;
    }

    /**
     * A message the chat server pushes to this client. No server is rebuilt: what stands in for
     * one hands the message in here while connected; it is kept in its session and handed to the
     * message and session listeners of its channel.
     */
    public void receive(XmMessage message) {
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
        List<XmMessage> received = Collections.singletonList(message);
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
        notifyEntries(session, false);
    }

    /**
     * Unread messages are those from others that came after the last message sent in their
     * session; channel -1 counts every channel.
     */
    public void getUnreadCount(short channel, ImCallback<Integer> callback) {
        int unread = 0;
        synchronized (sessions) {
            for (Session session : sessions.values()) {
                if (channel != -1 && session.key.getChannel() != channel) {
                    continue;
                }
                for (XmMessage message : session.messages) {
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

    /** The file the client keeps for a URL's download, of whatever media type (it may not exist yet). */
    public java.io.File getDownloadFile(int type, String url) {
        java.io.File folder = new java.io.File(context.getCacheDir(), "im_files");
        return new java.io.File(folder, Integer.toHexString(String.valueOf(url).hashCode()));
    }

    private final Map<String, Thread> downloads = new java.util.concurrent.ConcurrentHashMap<>();
    private final List<com.sankuai.xm.im.transfer.download.MediaDownloadListener> downloadListeners = new CopyOnWriteArrayList<>();

    public void registerMediaDownloadListener(com.sankuai.xm.im.transfer.download.MediaDownloadListener listener) {
        if (listener != null && !downloadListeners.contains(listener)) {
            downloadListeners.add(listener);
        }
    }

    /**
     * Downloads a file message's URL into the path (the kept file when none is given) on a thread
     * of its own; the file appears once the whole body is in. cancelDownload cancels it. The
     * download listeners are told how it ends.
     */
    public void download(String messageId, final String url, String path, int type) {
        final java.io.File target = path != null ? new java.io.File(path) : getDownloadFile(type, url);
        Thread thread = new Thread(() -> {
            java.io.File part = new java.io.File(target.getPath() + ".part");
            try {
                target.getAbsoluteFile().getParentFile().mkdirs();
                try (java.io.InputStream in = new java.net.URL(url).openStream();
                     java.io.OutputStream out = new java.io.FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        if (Thread.currentThread().isInterrupted()) {
                            throw new java.io.InterruptedIOException("cancelled");
                        }
                        out.write(buffer, 0, read);
                    }
                }
                if (!part.renameTo(target)) {
                    throw new java.io.IOException("cannot write " + target);
                }
                for (com.sankuai.xm.im.transfer.download.MediaDownloadListener listener : downloadListeners) {
                    listener.onSuccess(url, target.getPath());
                }
            } catch (java.io.IOException e) {
                part.delete();
                boolean cancelled = e instanceof java.io.InterruptedIOException || Thread.currentThread().isInterrupted();
                for (com.sankuai.xm.im.transfer.download.MediaDownloadListener listener : downloadListeners) {
                    listener.onFailure(url, cancelled ? com.sankuai.xm.im.transfer.download.MediaDownloadListener.CANCELED
                            : com.sankuai.xm.im.transfer.download.MediaDownloadListener.FAILED, String.valueOf(e.getMessage()));
                }
            } finally {
                downloads.remove(url, Thread.currentThread());
            }
        });
        downloads.put(url, thread);
        thread.start();
    }

    public void cancelDownload(String url) {
        Thread thread = downloads.remove(url);
        if (thread != null) {
            thread.interrupt();
        }
    }

    // The sessions and messages it holds, under the SDK's real names.

    public interface OperationCallback<T> {
        void onResult(T result);

        void onFailure(int code, String message);
    }

    private int unreadOf(Session session) {
        int unread = 0;
        for (XmMessage message : session.messages) {
            if (message.getFromUid() != uid && message.getSts() > session.readUpTo) {
                unread++;
            }
        }
        return unread;
    }

    /** Every session held, newest message first. */
    public void getAllSessions(OperationCallback<List<com.sankuai.xm.im.session.entry.SessionEntry>> callback) {
        List<com.sankuai.xm.im.session.entry.SessionEntry> entries = new ArrayList<>();
        synchronized (sessions) {
            for (Session session : sessions.values()) {
                XmMessage last = session.messages.isEmpty() ? null : session.messages.get(session.messages.size() - 1);
                entries.add(new com.sankuai.xm.im.session.entry.SessionEntry(session.key,
                        last instanceof com.sankuai.xm.im.message.bean.IMMessage ? (com.sankuai.xm.im.message.bean.IMMessage) last : null,
                        unreadOf(session)));
            }
        }
        Collections.sort(entries, (a, b) -> Long.compare(b.getMessage() == null ? 0 : b.getMessage().getSts(),
                a.getMessage() == null ? 0 : a.getMessage().getSts()));
        callback.onResult(entries);
    }

    public void deleteSession(SessionId sessionId, boolean deleteMessages, Callback<Void> callback) {
        Session removed;
        synchronized (sessions) {
            removed = sessions.remove(sessionId);
        }
        if (removed == null) {
            callback.onFailure(-1, "no such session");
        } else {
            notifyEntries(removed, true);
            callback.onSuccess(null);
        }
    }

    public void markSessionsRead(List<SessionId> sessionIds, Callback<Void> callback) {
        synchronized (sessions) {
            for (SessionId id : sessionIds) {
                Session session = sessions.get(id);
                if (session != null && !session.messages.isEmpty()) {
                    session.readUpTo = Math.max(session.readUpTo, session.messages.get(session.messages.size() - 1).getSts());
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void queryMessage(int category, String msgUuid, ResultCallback<com.sankuai.xm.im.message.bean.IMMessage> callback) {
        com.sankuai.xm.im.message.bean.IMMessage found = null;
        synchronized (sessions) {
            for (Session session : sessions.values()) {
                for (XmMessage message : session.messages) {
                    if (message instanceof com.sankuai.xm.im.message.bean.IMMessage && message.getCategory() == category && message.getMsgUuid().equals(msgUuid)) {
                        found = (com.sankuai.xm.im.message.bean.IMMessage) message;
                    }
                }
            }
        }
        callback.onResult(found);
    }

    public void deleteMessage(com.sankuai.xm.im.message.bean.IMMessage message, ResultCallback<com.sankuai.xm.im.message.bean.IMMessage> callback) {
        boolean removed = false;
        synchronized (sessions) {
            for (Session session : sessions.values()) {
                removed |= session.messages.remove(message);
            }
        }
        callback.onResult(removed ? message : null);
    }

    /** A session's messages up to the stamp (0: all), the latest `limit` of them (0: all), oldest first. */
    public void getMessages(SessionId sessionId, long stamp, int limit, ResultCallback<List<com.sankuai.xm.im.message.bean.IMMessage>> callback) {
        callback.onResult(held(sessionId, stamp == 0 ? Long.MAX_VALUE : stamp, limit));
    }

    public void getHistoryMessages(SessionId sessionId, long stamp, int limit, boolean fromServer,
                                   com.sankuai.xm.im.message.history.HistoryController.HistoryMessageCallback<com.sankuai.xm.im.message.bean.IMMessage> callback) {
        callback.onSuccess(sessionId, held(sessionId, stamp, limit), false);
    }

    private List<com.sankuai.xm.im.message.bean.IMMessage> held(SessionId sessionId, long upTo, int limit) {
        List<com.sankuai.xm.im.message.bean.IMMessage> result = new ArrayList<>();
        synchronized (sessions) {
            Session session = sessions.get(sessionId);
            if (session != null) {
                for (XmMessage message : session.messages) {
                    if (message instanceof com.sankuai.xm.im.message.bean.IMMessage && message.getSts() <= upTo) {
                        result.add((com.sankuai.xm.im.message.bean.IMMessage) message);
                    }
                }
            }
        }
        return limit > 0 && result.size() > limit ? new ArrayList<>(result.subList(result.size() - limit, result.size())) : result;
    }

    // Voice recording needs the device's recorder, which this stand-in doesn't drive: starting
    // one reports failure, and there is no level, no playback and nothing to stop.
    public int startRecordVoice(com.sankuai.xm.base.voicemail.VoicemailRecordListener listener) {
        return -1;
    }

    public double getRecordLevel() {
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
        public boolean isConnected() {
            return connected;
        }

        public void flush() {
        }

        public void setSessionProperty(String sessionId, String ext) {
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
        final List<XmMessage> messages = new ArrayList<>();
        long readUpTo;

        Session(SessionId key) {
            this.key = key;
        }

        @Override
        public com.sankuai.xm.im.message.bean.XmMessage getMessage() {
            XmMessage last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
            return last;
        }

        @Override
        public SessionId getSessionId() {
            return key;
        }
    }

    // The client as another build of the SDK has it (as the Picasso IM bridge calls it).

    public short getAppId() {
        return appId;
    }

    /** A session's messages up to the stamp (0: all), the latest `limit` of them. */
    public void queryMessages(SessionId sessionId, long stamp, int limit, QueryCallback<List<XmMessage>> callback) {
        callback.onResult(new ArrayList<XmMessage>(held(sessionId, stamp == 0 ? Long.MAX_VALUE : stamp, limit)));
    }

    /** History before a message: the server keeps none beyond what this client holds, the latest `limit` of them. */
    public void queryHistoryMessages(SessionId sessionId, long msgId, int limit, boolean fromServer,
                   com.sankuai.xm.im.message.history.HistoryController.HistoryMessageCallback<XmMessage> callback) {
        callback.onSuccess(sessionId, new ArrayList<XmMessage>(held(sessionId, Long.MAX_VALUE, limit)), false);
    }

    /** Deletes a session here (deleteLocalSession) or on the server (deleteRemoteSession), which is this client's store alike. */
    public void deleteLocalSession(SessionId sessionId, boolean deleteMessages, Callback<Void> callback) {
        deleteSession(sessionId, deleteMessages, callback);
    }

    public void deleteRemoteSession(SessionId sessionId, boolean deleteMessages, Callback<Void> callback) {
        deleteSession(sessionId, deleteMessages, callback);
    }

    /** Every session held (getAllSessionEntries), or those of a channel (getSessionEntries), newest message first. */
    public void getAllSessionEntries(QueryCallback<List<com.sankuai.xm.im.session.entry.SessionListEntry>> callback) {
        getSessionEntries((short) -1, callback);
    }

    public void getSessionEntries(short channel, QueryCallback<List<com.sankuai.xm.im.session.entry.SessionListEntry>> callback) {
        List<com.sankuai.xm.im.session.entry.SessionListEntry> entries = new ArrayList<>();
        synchronized (sessions) {
            for (Session session : sessions.values()) {
                if (channel == -1 || session.key.getChannel() == channel) {
                    entries.add(entryOf(session));
                }
            }
        }
        Collections.sort(entries, (a, b) -> Long.compare(b.getMessage() == null ? 0 : b.getMessage().getSts(), a.getMessage() == null ? 0 : a.getMessage().getSts()));
        callback.onResult(entries);
    }

    public void registerSessionEntryChangeListener(short channel, SessionEntryChangeListener listener) {
        sessionEntryListeners.add(new Registered<>(channel, listener));
    }

    public void unregisterSessionEntryChangeListener(short channel, SessionEntryChangeListener listener) {
        for (Registered<SessionEntryChangeListener> r : sessionEntryListeners) {
            if (r.listener == listener && r.channel == channel) {
                sessionEntryListeners.remove(r);
            }
        }
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    private com.sankuai.xm.im.session.entry.SessionListEntry entryOf(Session session) {
        return new com.sankuai.xm.im.session.entry.SessionListEntry(session.key, session.getMessage(), unreadOf(session));
    }

    private void notifyEntries(Session session, boolean deleted) {
        List<com.sankuai.xm.im.session.entry.SessionListEntry> changed = Collections.singletonList(entryOf(session));
        for (Registered<SessionEntryChangeListener> r : sessionEntryListeners) {
            if (r.matches(session.key.getChannel())) {
                if (deleted) {
                    r.listener.onSessionDeleted(changed);
                } else {
                    r.listener.onSessionChanged(changed);
                }
            }
        }
    }

    /** Session list changes. */
    public interface SessionEntryChangeListener {
        void onSessionChanged(List<com.sankuai.xm.im.session.entry.SessionListEntry> sessions);

        void onSessionDeleted(List<com.sankuai.xm.im.session.entry.SessionListEntry> sessions);
    }

    /** Connection events. */
    public interface ConnectionListener {
        void onConnected(long uid, String token, String userAgent, String lastDeviceData);

        void onStatusChanged(ConnectStatus status);

        void onLogoff(boolean kicked);

        void onKickedOut(long uid, int reason);

        void onAuthError(int code);
    }

    /** A query's result. */
    public interface QueryCallback<T> {
        void onResult(T result);
    }

    /** Connection events. */
    public interface ConnectListener {
        void onKickedOut(long uid, int reason);

        void onLogoff(boolean offline);

        void onAuthError(int code);

        void onConnected(long uid, String token, String alToken, String businessInfo);

        void onStatusChanged(ConnectStatus status);
    }

    /** A success goes to onResult; a failure gives onResult null. */
    public abstract static class ResultCallback<T> {
        public abstract void onResult(T result);

        public void onSuccess(T result) {
            onResult(result);
        }

        public void onFailure(int code, String message) {
            onResult(null);
        }
    }

    public interface SendMediaMessageCallback {
        void onSuccess(XmMessage message);

        void onMessageStatusChanged(XmMessage message, int code);

        void onFailure(XmMessage message, int code);

        void onMediaStatusChanged(MediaMessage message, int code);

        void onProgress(MediaMessage message, double current, double total);
    }

    public interface ChannelMessageListener {
        void onReceived(List<XmMessage> messages, boolean offline);
    }

    public interface SessionsChangeListener {
        void onSessionChanged(List<IConversationItem> sessions);
    }

    public interface MessagesStatusChangeListener {
        void onStatusChanged(List<XmMessage> messages);
    }

    public interface DataSyncStatusListener {
        void onSyncFinished(boolean success);
    }
}
