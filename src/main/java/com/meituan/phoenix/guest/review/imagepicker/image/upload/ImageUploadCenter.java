/*
 * Keeps one upload center per session id in a static map; getInstance can create it, and
 * cancelSession removes it and unsubscribes its uploads. upload takes a request from the
 * uploadProvider, marks the uri uploading, tells listeners, runs the request on the io scheduler
 * and posts the outcome to the main thread. There, finish stores the result, sets the state to
 * uploaded or failed, and tells the listeners and the provider's callback. The state and result
 * maps are concurrent, and the listener and subscription lists are locked on themselves.
 */
package com.meituan.phoenix.guest.review.imagepicker.image.upload;

import com.meituan.robust.ChangeQuickRedirect;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Uploads the images of one review (a session), one request each, off the main thread, and keeps
 * each image's state by its uri: -1 not sent, 1 uploading, 2 uploaded, 3 failed. Listeners hear of
 * each start and finish on the main thread.
 */
public class ImageUploadCenter {
    public static ChangeQuickRedirect quickRedirect;
    public static final int STATE_NONE = -1;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_UPLOADED = 2;
    public static final int STATE_FAILED = 3;

    public interface UploadResultListener {
        void onUploadStart(String uri);

        void onUploadFinish(String uri);
    }

    public interface UploadProvider {
        UploadRequest createUploadRequest();

        UploadCallback getUploadListener();
    }

    /**
     * Guarded by the class lock, since getInstance and cancelSession are both static synchronized.
     */
    private static final Map<String, ImageUploadCenter> SESSIONS = new HashMap<>();

    public final List<UploadResultListener> resultListeners = new ArrayList<>();
    public UploadProvider uploadProvider;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Integer> states = new ConcurrentHashMap<>();
    private final Map<String, UploadImageResult> results = new ConcurrentHashMap<>();
    private final List<Subscription> uploads = new ArrayList<>();
    private volatile boolean deleting;

    private ImageUploadCenter(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The session's center; a new one when create is set and the session has none, else null. */
    public static synchronized ImageUploadCenter getInstance(Context context, String sessionId, boolean create) {
        // With create false, an unknown session gives null.
        ImageUploadCenter center = SESSIONS.get(sessionId);
        if (center == null && create) {
            center = new ImageUploadCenter(context);
            SESSIONS.put(sessionId, center);
        }
        return center;
    }

    /** Ends the session: its uploads still running are dropped and nobody hears of them. */
    public static synchronized void cancelSession(String sessionId) {
        // Once removed, a later getInstance with create makes a fresh, empty center for the same
        // id.
        ImageUploadCenter center = SESSIONS.remove(sessionId);
        if (center != null) {
            synchronized (center.uploads) {
                for (Subscription upload : center.uploads) {
                    upload.unsubscribe();
                }
                center.uploads.clear();
            }
            synchronized (center.resultListeners) {
                center.resultListeners.clear();
            }
        }
    }

    public void removeListener(UploadResultListener listener) {
        synchronized (this.resultListeners) {
            this.resultListeners.remove(listener);
        }
    }

    public int getUploadState(String uri) {
        // A null or unknown uri reads as STATE_NONE (-1).
        Integer state = uri == null ? null : this.states.get(uri);
        return state == null ? STATE_NONE : state;
    }

    public UploadImageResult getUploadResult(String uri) {
        return uri == null ? null : this.results.get(uri);
    }

    public boolean isDeleting() {
        return this.deleting;
    }

    public void upload(final String uri) {
        // A uri that is already uploading is ignored, but an uploaded or failed one is sent again.
        if (TextUtils.isEmpty(uri) || this.uploadProvider == null || getUploadState(uri) == STATE_UPLOADING) {
            return;
        }
        final UploadRequest request = this.uploadProvider.createUploadRequest();
        this.states.put(uri, STATE_UPLOADING);
        // Drops the previous result, so getUploadResult returns null until this attempt finishes.
        this.results.remove(uri);
        notifyListeners(uri, true);
        // An error is posted as a null result, which finish records as failed.
        Subscription upload = rx.Observable.fromCallable(() -> request.upload(this.context, uri))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> this.mainHandler.post(() -> finish(uri, result)),
                        error -> this.mainHandler.post(() -> finish(uri, null)));
        synchronized (this.uploads) {
            this.uploads.add(upload);
        }
    }

    private void finish(String uri, UploadImageResult result) {
        // A uri whose state was removed meanwhile gets no result, state or notification.
        if (!this.states.containsKey(uri)) {
            return;
        }
        if (result != null) {
            this.results.put(uri, result);
        }
        // The state becomes uploaded only for a non-null result with status 0. Any other status is
        // failed, but its result is still stored.
        this.states.put(uri, result != null && result.status == 0 ? STATE_UPLOADED : STATE_FAILED);
        notifyListeners(uri, false);
        UploadCallback callback = this.uploadProvider == null ? null : this.uploadProvider.getUploadListener();
        if (callback != null) {
            callback.onUploadFinish(uri, result);
        }
    }

    private void notifyListeners(String uri, boolean start) {
        List<UploadResultListener> listeners;
        synchronized (this.resultListeners) {
            // Listeners are copied under the lock and called outside it, so a listener may remove
            // itself during its call.
            listeners = new ArrayList<>(this.resultListeners);
        }
        for (UploadResultListener listener : listeners) {
            if (start) {
                listener.onUploadStart(uri);
            } else {
                listener.onUploadFinish(uri);
            }
        }
    }

    /** Forgets a local image and its upload. */
    public boolean deleteLocalImage(String uri, boolean forget) {
        // The flag is true only while this call runs.
        this.deleting = true;
        try {
            this.states.remove(uri);
            // With forget false the result is kept, so getUploadResult still returns it while the
            // state reads as none.
            if (forget) {
                this.results.remove(uri);
            }
            return true;
        } finally {
            this.deleting = false;
        }
    }

    /** Forgets the upload that the server filed under that id. */
    public boolean deleteUploadedImage(int id) {
        this.deleting = true;
        try {
            Iterator<Map.Entry<String, UploadImageResult>> it = this.results.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, UploadImageResult> entry = it.next();
                // Every entry whose result has that id is dropped together with its state, and the
                // removal goes through the iterator.
                if (entry.getValue().id == id) {
                    this.states.remove(entry.getKey());
                    it.remove();
                }
            }
            return true;
        } finally {
            this.deleting = false;
        }
    }
}
