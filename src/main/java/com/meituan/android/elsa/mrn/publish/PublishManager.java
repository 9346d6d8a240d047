/*
 * Coordinates requests to compose a video for a key and reports the finished task to a listener.
 * requestVideoComposite drops a request while another for the same key is in flight. It reports at
 * once when the task state is 3. When the state is 1 or 4, it waits on a background executor,
 * rechecking every 10 seconds, and reports once the state changes. The listener receives the
 * ComposeTaskInfo that ComposeTaskManager holds for the key, or null for any other state. One
 * process-wide instance is built lazily with double-checked locking, and the ClipperListener
 * callbacks are forwarded to ClipperHelper.
 */
package com.meituan.android.elsa.mrn.publish;

import android.content.Context;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.composer.intf.ComposerListener;
import com.meituan.android.elsa.clipper.utils.MetricsReporter;
import com.meituan.elsa.intf.clipper.ClipperHelper;
import com.meituan.elsa.intf.clipper.ClipperListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishManager implements ClipperListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile lets the double-checked creation in getInstance see a fully built instance.
     */
    public static volatile PublishManager instance;
    /**
     * Per key, true while a request is running; it is set back to false once that request has
     * reported.
     */
    public ConcurrentHashMap<String, Boolean> requestingMap;
    /**
     * One field shared by all keys and set on each request, so it reflects the most recent key
     * handled.
     */
    public volatile boolean requesting;
    public Context appContext;
    /**
     * Monitor the compose thread waits on for up to 10 seconds per poll; nothing in this class
     * notifies it, so each wait ends by timeout or interrupt.
     */
    public Object lock;

    public PublishManager(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4313572)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4313572);
            return;
        }
        this.lock = new Object();
        // Only the application context is kept, so the long-lived singleton does not hold on to a
        // shorter-lived context.
        this.appContext = context.getApplicationContext();
        if (this.requestingMap == null) {
            this.requestingMap = new ConcurrentHashMap<>();
        }
    }

    /**
     * The context from the first call that creates the instance is used; later calls ignore their
     * argument.
     */
    public static PublishManager getInstance(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 9904165)) {
            return (PublishManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 9904165);
        }
        if (instance == null) {
            synchronized (PublishManager.class) {
                if (instance == null) {
                    ElsaLogger.debug("ElsaMRN_", "PublishManager", "create publish manager.");
                    instance = new PublishManager(context);
                }
            }
        }
        return instance;
    }

    public final boolean isReadyToCompose(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // States 1 and 4 count as not yet finished. queryTaskState may be called twice, so the
        // state can change between the two reads.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8163284) ? ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8163284)).booleanValue() : queryTaskState(str) == 1 || queryTaskState(str) == 4;
    }

    public final void notifyResult(String str, ComposerListener<ComposeTaskInfo> composerListener) {
        Object[] objArr = {str, composerListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12002809)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12002809);
            return;
        }
        ComposeTaskInfo composeTaskInfo = ComposeTaskManager.getInstance(this.appContext).getComposeTaskInfo(str);
        if (composeTaskInfo == null) {
            ElsaLogger.warn("ElsaMRN_", "PublishManager", "notifyResult: compose task info is null.");
        }
        // The listener is called even when the task is null, so every listener must handle a
        // missing task.
        composerListener.onComplete(composeTaskInfo);
    }

    public void onComposeStarted(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3647353)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3647353);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("key", str2);
            jSONObject.put("code", 1);
            ElsaLogger.info("ElsaMRN_", "PublishManager", "onComposeStarted");
        } catch (JSONException e) {
            ElsaLogger.error("ElsaMRN_", "PublishManager", "onComposeStarted error: " + e.getLocalizedMessage());
        }
    }

    public final int queryTaskState(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12960998)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12960998)).intValue();
        }
        int composeState = ComposeTaskManager.getInstance(this.appContext).getComposeState(str);
        ElsaLogger.info("ElsaMRN_", "PublishManager", "requestTaskRunningState: " + str + " state: " + composeState);
        return composeState;
    }

    public void requestVideoComposite(String str, ComposerListener<ComposeTaskInfo> composerListener) {
        Object[] objArr = {str, composerListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1181254)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1181254);
            return;
        }
        // A key that is not in the map counts as not requesting.
        this.requesting = this.requestingMap.containsKey(str) ? this.requestingMap.get(str).booleanValue() : false;
        ElsaLogger.info("ElsaMRN_", "PublishManager", "requestVideoComposite key: " + str + " ,isRequesting " + this.requesting);
        if (this.requesting) {
            ElsaLogger.error("ElsaMRN_", "PublishManager", "drop request");
            return;
        }
        this.requesting = true;
        ElsaLogger.info("ElsaMRN_", "PublishManager", "onReceive Composer Action");
        // Marking the key before checking its state makes a second call for the same key return
        // early until this one resets the flag.
        this.requestingMap.put(str, Boolean.valueOf(this.requesting));
        MetricsReporter.getInstance(this.appContext).report("elsaclipper_request_compose_state", 1.0f);
        // For example: state 3 reports the stored task at once, 1 or 4 starts polling, and any
        // other state, such as 0 or 2, reports null.
        if (queryTaskState(str) == 3) {
            notifyResult(str, composerListener);
            this.requesting = false;
            this.requestingMap.put(str, false);
        } else if (isReadyToCompose(str)) {
            // requesting stays true here; the compose thread clears it after reporting.
            runCompose(str, composerListener);
        } else {
            this.requesting = false;
            this.requestingMap.put(str, false);
            composerListener.onComplete(null);
            ElsaLogger.error("ElsaMRN_", "PublishManager", "state error reset isRequesting.");
        }
    }

    @Override
    public void onMessage(String str) {
        // Each ClipperListener callback is forwarded unchanged to ClipperHelper with this manager
        // as the listener.
        ClipperHelper.dispatchError(this, str);
    }

    @Override
    public void onProgress(int i) {
        ClipperHelper.dispatchProgress(this, i);
    }

    @Override
    public void onResult(boolean z, int i, String str, long j) {
        ClipperHelper.dispatchResult(this, z, i, str, j);
    }

    @Override
    public void onFinish() {
        ClipperHelper.dispatchFinish(this);
    }

    public final void runCompose(final String str, final ComposerListener<ComposeTaskInfo> composerListener) {
        Object[] objArr = {str, composerListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11034854)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11034854);
        } else {
            // Polling runs on a Jarvis executor thread so the caller is not blocked; the listener
            // is therefore called on that thread.
            Jarvis.obtainExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // Poll every 10 seconds while the task is still pending or running
                    while (isReadyToCompose(str)) {
                        synchronized (lock) {
                            try {
                                // wait releases lock during the pause; an interrupt is logged and
                                // the loop simply checks the state again.
                                lock.wait(10000L);
                            } catch (InterruptedException e) {
                                ElsaLogger.logException("ElsaMRN_", "PublishManager", e);
                            }
                        }
                    }
                    // Runs once the state is no longer 1 or 4, then frees the key for new
                    // requests.
                    notifyResult(str, composerListener);
                    requesting = false;
                    requestingMap.put(str, false);
                }
            });
        }
    }
}
