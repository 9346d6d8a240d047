/*
 * Keeps one shared set of listener and callback collections for the IM UI, created lazily by
 * getInstance. Callers register entries through the typed add and remove methods, or work directly
 * on the sets the getters hand out. The registry itself never calls any listener, so whoever
 * iterates a set does the dispatching. Every method except getInstance and the constructor is
 * synchronized on the registry, but each getter returns the registry's own set object rather than
 * a copy. Several methods first offer the call to the PatchProxy redirect, which may supply the
 * result instead.
 */
package com.meituan.android.phoenix.imui.observable;

import android.view.View;

import com.meituan.android.phoenix.imui.sdkbridge.IntCallback;
import com.meituan.android.phoenix.imui.sdkbridge.MessageListCallback;
import com.meituan.android.phoenix.imui.sdkbridge.ResultCallback;
import com.meituan.android.phoenix.imui.sdkbridge.SendMessageListener;
import com.meituan.android.phoenix.model.user.bean.BaseUserInfo;
import com.meituan.phoenix.utils.ConditionalAction;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ListenerRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static ListenerRegistry instance;

    /**
     * Double-checked creation: the unlocked null test skips the lock once the registry exists, and
     * the second test inside the class lock stops two threads that both saw null from building two
     * registries.
     */
    public static ListenerRegistry getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect2, 5856623)) {
            return (ListenerRegistry) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect2, 5856623);
        }
        else {
            if (instance == null) {
                synchronized (ListenerRegistry.class) {
                    if (instance == null) {
                        instance = new ListenerRegistry();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * No add or remove method covers this set, so callers change it through the object
     * getImClientListeners returns.
     */
    public Set<IMClient.ConnectListener> imClientListeners;

    /**
     * Null is rejected before the set is touched. Otherwise the result is HashSet.add's, which is
     * false when an equal handler is already present, so registering twice is harmless and one
     * removeBridge undoes it.
     */
    public synchronized boolean addBridge(ResultCallback resultCallback) {
        Object[] objArr = {resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11663663)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11663663)).booleanValue();
        }
        else if (resultCallback == null) {
            return false;
        }
        else {
            return this.bridgeHandlers.add(resultCallback);
        }
    }

    /**
     * Same contract as addBridge: false for null or an already present callback, true only when
     * the set actually grew.
     */
    public synchronized boolean addMediaListener(IntCallback intCallback) {
        Object[] objArr = {intCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 587571)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 587571)).booleanValue();
        }
        else if (intCallback == null) {
            return false;
        }
        else {
            return this.mediaListeners.add(intCallback);
        }
    }

    /**
     * Returns the live set, so additions made through it are seen by every later caller, and
     * iteration after this returns is outside the registry's lock.
     */
    public synchronized Set<IMClient.ConnectListener> getImClientListeners() {
        return this.imClientListeners;
    }

    /**
     * The constructor fills each collection field with a new empty HashSet or HashMap. Only
     * bridgeHandlers and mediaListeners have add and remove methods here; the other sets with
     * getters are changed through the returned object.
     */
    public Set<ResultCallback> bridgeHandlers;
    public Set<MessageListener> messageListeners;
    public Set<MessageListener> pendingMessageListeners;
    public Set<MessageListCallback> sessionListeners;
    public Set<SendMessageListener> connectionListeners;
    public Set<Object> genericListeners;
    public Set<IntCallback> mediaListeners;
    public Set<ProgressListener> progressListeners;
    public Set<ConditionalAction<BaseUserInfo>> userInfoCallbacks;
    public Set<Object> miscListeners;
    public Set<Object> otherListeners;
    public Set<Object> extraListeners;
    public Set<Object> spareListeners;
    public Set<Object> reservedListeners;
    public Set<Object> additionalListeners;
    public Set<Object> auxiliaryListeners;
    public Set<Object> supplementaryListeners;
    public Set<Object> optionalListeners;
    public Set<Object> untypedListeners;
    public Set<ConditionalAction> rawActionCallbacks;
    public Set<ConditionalAction> otherActionCallbacks;
    public HashMap<Integer, ConditionalAction<View>> viewCallbacks;
    public HashMap<Integer, ConditionalAction> callbacksById;

    public synchronized Set<MessageListener> getMessageListeners() {
        return messageListeners;
    }

    /**
     * If the PatchProxy redirect handles construction, it returns before any collection is created
     * and every field stays null.
     */
    public ListenerRegistry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6441792)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6441792);
            return;
        }
        imClientListeners = new HashSet();
        bridgeHandlers = new HashSet();
        messageListeners = new HashSet();
        pendingMessageListeners = new HashSet();
        sessionListeners = new HashSet();
        connectionListeners = new HashSet();
        genericListeners = new HashSet();
        mediaListeners = new HashSet();
        progressListeners = new HashSet();
        userInfoCallbacks = new HashSet();
        miscListeners = new HashSet();
        otherListeners = new HashSet();
        extraListeners = new HashSet();
        spareListeners = new HashSet();
        reservedListeners = new HashSet();
        additionalListeners = new HashSet();
        auxiliaryListeners = new HashSet();
        supplementaryListeners = new HashSet();
        optionalListeners = new HashSet();
        untypedListeners = new HashSet();
        rawActionCallbacks = new HashSet();
        otherActionCallbacks = new HashSet();
        viewCallbacks = new HashMap();
        callbacksById = new HashMap();
    }

    /**
     * Boxes the id and looks it up in callbacksById. An id that was never stored gives null, for
     * example getCallback(7) with no key 7, so callers must check before dispatching.
     */
    public synchronized ConditionalAction getCallback(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13184467)) {
            return (ConditionalAction) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13184467);
        }
        return this.callbacksById.get(Integer.valueOf(i));
    }

    /**
     * The same object that addBridge and removeBridge modify.
     */
    public synchronized Set<ResultCallback> getBridges() {
        return this.bridgeHandlers;
    }

    public synchronized Set<ProgressListener> getProgressListeners() {
        return progressListeners;
    }

    public synchronized Set<MessageListCallback> getSessionListeners() {
        return sessionListeners;
    }

    public synchronized Set<SendMessageListener> getConnectionListeners() {
        return connectionListeners;
    }

    public synchronized Set<IntCallback> getMediaListeners() {
        return mediaListeners;
    }

    public synchronized Set<ConditionalAction<BaseUserInfo>> getUserInfoCallbacks() {
        return userInfoCallbacks;
    }

    /**
     * True only when the callback was present; null or an unregistered callback leaves the set
     * unchanged.
     */
    public synchronized boolean removeMediaListener(IntCallback intCallback) {
        Object[] objArr = {intCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3031520)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3031520)).booleanValue();
        }
        return this.mediaListeners.remove(intCallback);
    }

    /** Like removeMediaListener: removing null or an unknown handler just returns false. */
    public synchronized boolean removeBridge(ResultCallback resultCallback) {
        return this.bridgeHandlers.remove(resultCallback);
    }
}
