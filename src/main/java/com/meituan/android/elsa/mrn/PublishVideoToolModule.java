/*
 * Bridges script-side video compose requests to the publish and compose-task managers and answers
 * each through a React Native Promise. dispatch routes an action name to one of four handlers.
 * Each handler reads its arguments from a ReadableMap or ReadableArray, calls a manager obtained
 * from the stored context, and resolves the promise either synchronously or from a listener
 * callback. Every method declared directly here first asks PatchProxy for a redirect; when one is
 * reported, the call goes to accessDispatch and the method's own body is skipped.
 */
package com.meituan.android.elsa.mrn;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.composer.intf.ComposerListener;
import com.meituan.android.elsa.clipper.utils.MetricsReporter;
import com.meituan.android.elsa.mrn.publish.ComposeTaskInfo;
import com.meituan.android.elsa.mrn.publish.ComposeTaskManager;
import com.meituan.android.elsa.mrn.publish.PublishManager;
import com.meituan.android.elsa.mrn.utils.ReadableMapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublishVideoToolModule {
    /**
     * Redirect hook passed to PatchProxy at the top of each method declared directly in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor and used to obtain the PublishManager, ComposeTaskManager and
     * MetricsReporter instances.
     */
    public Context context;

    public PublishVideoToolModule(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13063324)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13063324);
            return;
        }
        this.context = context;
    }

    /**
     * params is cast according to the action, so its runtime type must match: a ReadableArray for
     * ugcGetTaskSate and a ReadableMap for the rest, otherwise a ClassCastException is thrown.
     */
    public void dispatch(String action, Object params, final Promise promise) {
        Object[] objArr = {action, params, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9821419)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9821419);
            return;
        }
        // An unknown action falls to default and returns without settling the promise; a null
        // action throws NullPointerException from the string switch.
        switch (action) {
            case "requestVideoComposite":
                requestVideoComposite((ReadableMap) params, promise);
                return;
            case "ugcGetTaskSate":
                getTaskState((ReadableArray) params, promise);
                return;
            case "ugcClearComposeTask":
            case "clearComposeTask":
                clearComposeTask((ReadableMap) params, promise);
                return;
            case "ugcRestartCompose":
                restartCompose((ReadableMap) params, promise);
                return;
            default:
                return;
        }
    }

    /**
     * The promise is settled only when the listener's onComplete fires, so the script waits for
     * the whole compose of the given key.
     */
    public void requestVideoComposite(ReadableMap readableMap, final Promise promise) {
        Object[] objArr = {readableMap, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2821469)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2821469);
            return;
        }
        final String key = ReadableMapUtils.getString(readableMap, "key");
        ElsaLogger.info("ElsaMRN_", "PublishVideoToolModule", "requestVideoComposite: key " + key);
        PublishManager.getInstance(this.context).requestVideoComposite(key, new ComposerListener<ComposeTaskInfo>() {
            @Override // com.meituan.android.elsa.clipper.composer.intf.ComposerListener
            public void onComplete(ComposeTaskInfo composeTaskInfo) {
                // With no task info, state falls back to 1002 and uri and cover to the empty
                // string; otherwise state comes from the task's bitrate field, uri from
                // composeParams and cover from templateId.
                int state = 1002;
                if (composeTaskInfo != null) {
                    state = composeTaskInfo.bitrate;
                }
                WritableMap result = Arguments.createMap();
                result.putInt("state", state);
                // str serves as the empty default for uri and is only then reassigned for cover,
                // so these lines must keep their order.
                String str = "";
                result.putString("uri", composeTaskInfo == null ? str : composeTaskInfo.composeParams);
                if (composeTaskInfo != null) {
                    str = composeTaskInfo.templateId;
                }
                result.putString("cover", str);
                result.putString("key", key);
                promise.resolve(result);
                ElsaLogger.info("ElsaMRN_", "PublishVideoToolModule", "requestVideoComposite: return promise key " + key);
                // The metric is sent after the promise resolves, tagged with the same state and
                // key; a task whose bitrate is 3 gives RESULT "3".
                HashMap<String, String> extras = new HashMap<>(2);
                extras.put("RESULT", String.valueOf(state));
                extras.put("TASK_KEY", key);
                MetricsReporter.getInstance(PublishVideoToolModule.this.context).report("elsaclipper_notify_state", 1.0f, extras);
            }
        });
    }

    /**
     * Resolves one map keyed by the requested keys, each value holding state, cover and uri with
     * the same defaults as requestVideoComposite; a null or empty array returns without settling
     * the promise.
     */
    public void getTaskState(ReadableArray readableArray, Promise promise) {
        Object[] objArr = {readableArray, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6402547)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6402547);
        } else if (readableArray != null && readableArray.size() > 0) {
            int size = readableArray.size();
            WritableMap result = Arguments.createMap();
            for (int i = 0; i < size; i++) {
                WritableMap taskState = Arguments.createMap();
                // Example: keys ["a","b"] where only "a" has task info give {"a": {state from its
                // bitrate, ...}, "b": {state 1002, cover "", uri ""}}.
                String string = readableArray.getString(i);
                ComposeTaskInfo composeTaskInfo = ComposeTaskManager.getInstance(this.context).getComposeTaskInfo(string);
                int state = 1002;
                if (composeTaskInfo != null) {
                    state = composeTaskInfo.bitrate;
                }
                taskState.putInt("state", state);
                String str = "";
                taskState.putString("cover", composeTaskInfo == null ? str : composeTaskInfo.templateId);
                if (composeTaskInfo != null) {
                    str = composeTaskInfo.composeParams;
                }
                taskState.putString("uri", str);
                result.putMap(string, taskState);
                ElsaLogger.info("ElsaMRN_", "PublishVideoToolModule", "ugcGetTaskSate: return promise key " + string + ", task state: " + state);
            }
            promise.resolve(result);
        }
    }

    /**
     * type 1 clears by a list of keys and type 2 by a timestamp; the choice is packed into a JSON
     * object for ComposeTaskManager, and the promise resolves with the manager's integer code.
     */
    public void clearComposeTask(ReadableMap readableMap, final Promise promise) {
        Object[] objArr = {readableMap, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4110742)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4110742);
            return;
        }
        final int type = ReadableMapUtils.getInt(readableMap, "type");
        JSONObject params = new JSONObject();
        if (type == 1) {
            ReadableArray keys = ReadableMapUtils.getArray(readableMap, "keys");
            // A missing or empty keys array returns without logging or settling the promise.
            if (keys == null || keys.size() == 0) {
                return;
            }
            JSONArray keyArray = new JSONArray();
            int size = keys.size();
            for (int i = 0; i < size; i++) {
                keyArray.put(keys.getString(i));
            }
            try {
                params.put("type", 1);
                params.put("keys", keyArray);
            } catch (JSONException e) {
                ElsaLogger.error("ElsaMRN_", "PublishVideoToolModule", "clearComposeTask with key: error.", true);
                return;
            }
        } else if (type != 2) {
            ElsaLogger.error("ElsaMRN_", "PublishVideoToolModule", "clearComposeTask with time: invalid type.", true);
            return;
        } else {
            try {
                // The timestamp arrives as a string and is parsed to a long, so "12345" yields
                // {"type":2,"timestamp":12345}; a value Long.parseLong rejects is caught, logged,
                // and returns unsettled.
                long parseLong = Long.parseLong(ReadableMapUtils.getString(readableMap, "timestamp"));
                params.put("type", 2);
                params.put("timestamp", parseLong);
            } catch (Exception e) {
                ElsaLogger.error("ElsaMRN_", "PublishVideoToolModule", "clearComposeTask with time: error.", true);
                return;
            }
        }
        ComposeTaskManager.getInstance(this.context).clearComposeTask(params, new ComposerListener<Integer>() {
            @Override // com.meituan.android.elsa.clipper.composer.intf.ComposerListener
            public void onComplete(Integer num) {
                WritableMap result = Arguments.createMap();
                // num is unboxed here, so the manager must deliver a non-null code.
                result.putInt("code", num.intValue());
                promise.resolve(result);
                ElsaLogger.info("ElsaMRN_", "PublishVideoToolModule", "ugcClearComposeTask: return promise type " + type + ", result code: " + num);
            }
        });
    }

    /**
     * Restarts one task by passing its key as a single-element list; unlike the other handlers,
     * this one answers through onEvent rather than onComplete.
     */
    public void restartCompose(ReadableMap readableMap, final Promise promise) {
        Object[] objArr = {readableMap, promise};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14867363)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14867363);
            return;
        }
        final String key = ReadableMapUtils.getString(readableMap, "key");
        ElsaLogger.info("ElsaMRN_", "PublishVideoToolModule", "ugcRestartCompose: key " + key);
        ComposeTaskManager.getInstance(this.context).clearComposeTaskWithKeysOf(Collections.singletonList(key), new ComposerListener<ComposeTaskInfo>() {
            @Override // com.meituan.android.elsa.clipper.composer.intf.ComposerListener
            public void onEvent(String event, ComposeTaskInfo composeTaskInfo) {
                // Only onComposeStarted with task info resolves, with code 0 and the key, so the
                // script learns that composing restarted, not that it finished; other events are
                // ignored.
                if (!"onComposeStarted".equals(event) || composeTaskInfo == null) {
                    return;
                }
                WritableMap result = Arguments.createMap();
                result.putInt("code", 0);
                result.putString("key", key);
                promise.resolve(result);
                ElsaLogger.info("ElsaMRN_", "PublishVideoToolModule", "ugcRestartCompose: return promise key " + key);
            }
        });
    }
}
