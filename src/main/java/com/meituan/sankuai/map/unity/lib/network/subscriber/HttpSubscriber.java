/*
 * Adapts an RxJava subscriber to a ResponseCallback and ties it to an Android Lifecycle. Each
 * onNext value goes to callback.onSuccess, and a failure becomes one fixed error code plus a
 * message taken from the HTTP error body when possible. Completion is forwarded only to callbacks
 * that also implement CompletionCallback. On ON_DESTROY the callback is dropped and the
 * subscription cancelled, so later events reach nobody. Every method first asks PatchProxy whether
 * a redirect is installed and, if so, dispatches there and skips its own body.
 */
package com.meituan.sankuai.map.unity.lib.network.subscriber;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.network.callback.CompletionCallback;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.sankuai.meituan.retrofit2.exception.HttpException;

import org.json.JSONObject;

import rx.Subscriber;

public class HttpSubscriber<T> extends Subscriber<T> implements LifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor and cleared by onDestroy; each delivery method checks it for null,
     * which is how events after destruction are dropped.
     */
    public ResponseCallback<T> callback;

    public HttpSubscriber(ResponseCallback<T> callback, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{callback, lifecycle}, this, changeQuickRedirect, 14871867)) {
            PatchProxy.accessDispatch(new Object[]{callback, lifecycle}, this, changeQuickRedirect, 14871867);
            return;
        }
        this.callback = callback;
        // A null lifecycle or a failing addObserver is caught and only printed, leaving a working
        // subscriber that is never unsubscribed on destroy.
        try {
            lifecycle.addObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // rx.Observer
    public void onCompleted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9104886)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9104886);
        } else if (this.callback != null && (this.callback instanceof CompletionCallback)) {
            ((CompletionCallback) this.callback).onComplete();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5629475)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5629475);
            return;
        }
        // Clearing the callback before unsubscribing means an event racing the unsubscribe finds
        // null and is discarded.
        this.callback = null;
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    @Override // rx.Observer
    public void onError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, 859824)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, 859824);
            return;
        }
        // Message precedence is the error body's "msg", then its "error", then the throwable's
        // localized message, then "". For example, an HttpException whose body is
        // {"msg":"","error":"bad"} reports "bad", while a body that is not JSON yields null here
        // and falls through to getLocalizedMessage().
        String message = null;
        if (throwable instanceof HttpException) {
            message = extractMessage(readErrorBody((HttpException) throwable));
        }
        if (message == null || message.isEmpty()) {
            message = throwable.getLocalizedMessage();
        }
        if (message == null || message.isEmpty()) {
            message = "";
        }
        if (this.callback != null) {
            // Every failure, HTTP or not, reports the same code -1001, so callers can tell cases
            // apart only by the message.
            this.callback.onError(-1001, message);
        }
    }

    public final String readErrorBody(HttpException exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, 11864800)) {
            return (String) PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, 11864800);
        }
        // Any failure along this chain, such as a missing response or error body or a read error,
        // becomes null so onError can fall back.
        try {
            return exception.response().errorBody().string();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads the "msg" field of a JSON error body, falling back to "error".
     */
    public final String extractMessage(String body) {
        String message;
        if (PatchProxy.isSupport(new Object[]{body}, this, changeQuickRedirect, 7212249)) {
            return (String) PatchProxy.accessDispatch(new Object[]{body}, this, changeQuickRedirect, 7212249);
        } else if (body == null) {
            return null;
        } else {
            try {
                // A body that is not a JSON object throws here and is returned as null.
                JSONObject json = new JSONObject(body);
                String msg = json.optString("msg");
                if (msg == null || msg.isEmpty()) {
                    message = json.optString("error");
                } else {
                    message = msg;
                }
                return message;
            } catch (Exception e) {
                return null;
            }
        }
    }

    @Override // rx.Observer
    public void onNext(T value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, 15852477)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, 15852477);
        } else if (this.callback != null) {
            this.callback.onSuccess(value);
        }
    }
}
