/*
 * Creates publishers by event name and keeps a shared table of registered publishers keyed by name
 * plus channel. create maps each of fourteen known "dxsdk." names to a new publisher, or returns
 * null for any other name. resolve uses create with the channel Short.MIN_VALUE and asks the new
 * instance for a callback typed to the requested class. register, get and unregister all use key
 * to form the map key, and each holds the class lock while it touches handlers.
 */
package com.sankuai.xm.im.bridge.publish;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class PublishRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The map from key(name, channel) to publisher. A publisher appears here only after register
     * and leaves only through unregister.
     */
    public static final Map<String, BridgePublisher> handlers = new HashMap<>();

    /**
     * Returns null for an unknown name. If the callback is not an instance of cls, the cast throws
     * ClassCastException.
     */
    public static <T> T resolve(Class<T> cls, String str, com.sankuai.xm.im.bridge.base.bridge_impl.proto_result.ProtoResult result) {
        Object[] objArr = {cls, str, result};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 7910168)) {
            return (T) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 7910168);
        }
        // Short.MIN_VALUE is used as the channel because the publisher is only needed to build a
        // callback and is never registered here.
        BridgePublisher create = create(str, Short.MIN_VALUE);
        if (create != null) {
            // The callback comes from the base class's createCallback on a new publisher, so each
            // resolve call uses its own instance.
            return cls.cast(create.createCallback(result));
        }
        return null;
    }

    /**
     * Always returns a new instance and never one stored in handlers. Publishers without a channel
     * parameter ignore s.
     */
    public static BridgePublisher create(String str, short s) {
        BridgePublisher publisher;
        Object[] objArr = {str, new Short(s)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6262296)) {
            return (BridgePublisher) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6262296);
        }
        int index;
        // A Java string switch throws NullPointerException for a null str, so callers must pass a
        // non-null name.
        switch (str) {
            case "dxsdk.dataSyncStatus":
                index = 0;
                break;
            case "dxsdk.specialTagChange":
                index = 1;
                break;
            case "dxsdk.personOpposite":
                index = 2;
                break;
            case "dxsdk.messagesStatusChange":
                index = 3;
                break;
            case "dxsdk.audioRecord":
                index = 4;
                break;
            case "dxsdk.loginStatus":
                index = 5;
                break;
            case "dxsdk.messages":
                index = 6;
                break;
            case "dxsdk.audioPlay":
                index = 7;
                break;
            case "dxsdk.sessionsChange":
                index = 8;
                break;
            case "dxsdk.groupOpposite":
                index = 9;
                break;
            case "dxsdk.sessionExtensionChange":
                index = 10;
                break;
            case "dxsdk.pubOpposite":
                index = 11;
                break;
            case "dxsdk.msgAddition":
                index = 12;
                break;
            case "dxsdk.mediaDownload":
                index = 13;
                break;
            // Any name not listed, including one that differs only in case, falls through to -1
            // and later to null.
            default:
                index = -1;
                break;
        }
        // The second switch turns the index into an instance. Cases that return directly and cases
        // that assign publisher produce the same result.
        switch (index) {
            case 0:
                publisher = new DataSyncStatusPublisher();
                break;
            case 1:
                return new SpecialTagChangePublisher(s);
            case 2:
                publisher = new PersonOppositePublisher(s);
                break;
            case 3:
                publisher = new MessagesStatusChangePublisher();
                break;
            case 4:
                publisher = new AudioRecordPublisher();
                break;
            case 5:
                publisher = new LoginStatusPublisher();
                break;
            case 6:
                publisher = new MessagesPublisher(s);
                break;
            case 7:
                publisher = new AudioPlayPublisher();
                break;
            case 8:
                return new SessionsChangePublisher(s);
            case 9:
                return new GroupOppositePublisher(s);
            case 10:
                return new SessionExtensionChangePublisher(s);
            case 11:
                return new PubOppositePublisher(s);
            case 12:
                return new MsgAdditionPublisher(s);
            case 13:
                publisher = new MediaDownloadPublisher();
                break;
            default:
                // An index of -1 means the name was unknown, so no publisher is created.
                return null;
        }
        return publisher;
    }

    /**
     * The static synchronized method and the inner block both lock PublishRegistry.class, which is
     * reentrant, so they guard the map with a single monitor.
     */
    public static synchronized void register(String str, short s, BridgePublisher bridgePublisher) {
        synchronized (PublishRegistry.class) {
            Object[] objArr = {str, new Short(s), bridgePublisher};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 13636121)) {
                PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 13636121);
                return;
            }
            // A null publisher is ignored. A second register with the same name and channel
            // replaces the earlier entry.
            if (bridgePublisher != null) {
                handlers.put(key(str, s), bridgePublisher);
            }
        }
    }

    /**
     * Joins the name and the signed channel with an underscore: ("dxsdk.messages", 3) becomes
     * "dxsdk.messages_3", and Short.MIN_VALUE becomes "dxsdk.messages_-32768".
     */
    public static String key(String str, short s) {
        Object[] objArr = {str, new Short(s)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4118302)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4118302);
        }
        return str + "_" + ((int) s);
    }

    /**
     * Returns null when nothing is registered under key(str, s).
     */
    public static synchronized BridgePublisher get(String str, short s) {
        BridgePublisher bridgePublisher;
        synchronized (PublishRegistry.class) {
            Object[] objArr = {str, new Short(s)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9295800)) {
                bridgePublisher = (BridgePublisher) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9295800);
            } else {
                bridgePublisher = handlers.get(key(str, s));
            }
        }
        return bridgePublisher;
    }

    /**
     * Removes the entry and returns the publisher it held, or null if that name and channel were
     * never registered.
     */
    public static synchronized BridgePublisher unregister(String str, short s) {
        BridgePublisher remove;
        synchronized (PublishRegistry.class) {
            Object[] objArr = {str, new Short(s)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14236885)) {
                remove = (BridgePublisher) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14236885);
            } else {
                remove = handlers.remove(key(str, s));
            }
        }
        return remove;
    }
}
