/*
 * Drives the video tool's native module, taken from a fresh MRN instance's React context, through
 * its methods that are dispatched by name. call packs a method name, a params type and the params
 * into one map. RecordingPromise keeps the resolved value and lets a test poll for it. The first
 * test deletes a file, calls a method that does not exist, checks the library state and asks for
 * an unknown task's state. The second creates a draft task, starts it, reads its state and clears
 * it, following the copied asset file along the way.
 */
package com.meituan.android.elsa.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.meituan.android.mrn.engine.MRNInstance;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class EdfuVideoToolModuleTest {

    /** Keeps what a native method answers. */
    static class RecordingPromise implements Promise {
        /**
         * volatile, so a value resolved on another thread is seen by the polling thread.
         */
        volatile Object resolved;

        @Override
        public void resolve(Object value) {
            resolved = value;
        }

        @Override
        public void reject(String code, String message) {
        }

        @Override
        public void reject(String code, Throwable throwable) {
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
        }

        @Override
        public void reject(Throwable throwable) {
        }

        /**
         * Polls up to 1000 times at 10 ms, about ten seconds, and returns whatever has been
         * resolved, or null if nothing has.
         */
        Object await() throws InterruptedException {
            for (int i = 0; i < 1000 && resolved == null; i++) {
                Thread.sleep(10);
            }
            return resolved;
        }
    }

    /**
     * params is stored with putArray or putMap according to its runtime type and left out for
     * anything else, such as null.
     */
    private static WritableMap call(String method, String type, Object params) {
        WritableMap args = Arguments.createMap();
        args.putString("methodName", method);
        args.putString("paramsType", type);
        if (params instanceof WritableArray) {
            args.putArray("params", (WritableArray) params);
        } else if (params instanceof WritableMap) {
            args.putMap("params", (WritableMap) params);
        }
        return args;
    }

    @Test
    public void capabilityCallsReachTheToolAndPublishMethodsByName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EdfuVideoToolModule module = MRNInstance.create(app).getReactContext().getNativeModule(EdfuVideoToolModule.class);

        File draft = new File(app.getFilesDir(), "elsa_draft.mp4");
        try (FileWriter writer = new FileWriter(draft)) {
            writer.write("frames");
        }
        WritableArray files = Arguments.createArray();
        WritableMap file = Arguments.createMap();
        file.putString("file", draft.getAbsolutePath());
        files.pushMap(file);
        RecordingPromise deleted = new RecordingPromise();
        // deleteFile takes an array of maps, each naming one file path under the file key.
        module.loadElsaCapability(call("deleteFile", "array", files), deleted);
        assertEquals(true, deleted.await());
        assertFalse(draft.exists());

        // a method the module does not have answers nothing
        RecordingPromise unknown = new RecordingPromise();
        module.loadElsaCapability(call("noSuchMethod", "array", Arguments.createArray()), unknown);
        // Read without waiting: an unknown method is expected never to resolve, so polling would
        // only spend the full ten seconds.
        assertNull(unknown.resolved);

        // the effects engine's library is not there
        RecordingPromise so = new RecordingPromise();
        module.checkSoState(Arguments.createMap(), so);
        // Also read without waiting, so checkSoState must resolve before it returns.
        assertEquals(false, so.resolved);

        WritableArray keys = Arguments.createArray();
        // A key under which no task was created.
        keys.pushString("20260101120000");
        RecordingPromise state = new RecordingPromise();
        module.loadPublishCapability(call("ugcGetTaskSate", "array", keys), state);
        ReadableMap task = ((ReadableMap) state.await()).getMap("20260101120000");
        // An unknown key is expected to report state 1002 with an empty uri.
        assertEquals(1002, task.getInt("state"));
        assertTrue(task.getString("uri").isEmpty());
    }

    /** A draft whose protocol names a source video is composed by passing that video through. */
    @Test
    public void aDraftTaskIsKeptComposedReportedAndCleared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EdfuVideoToolModule module = MRNInstance.create(app).getReactContext().getNativeModule(EdfuVideoToolModule.class);
        File asset = new File(app.getFilesDir(), "sticker.png");
        File source = new File(app.getFilesDir(), "source.mp4");
        for (File f : new File[]{asset, source}) {
            try (FileWriter writer = new FileWriter(f)) {
                writer.write(f.getName());
            }
        }
        // The protocol names the source video, one asset to copy, and an output path with a size
        // of 720 by 1280.
        JSONObject protocol = new JSONObject()
                .put("sourceVideo", source.getAbsolutePath())
                .put("assets", new JSONArray().put(new JSONObject().put("local_path", asset.getAbsolutePath())))
                .put("output", new JSONObject().put("out_path", new File(app.getFilesDir(), "out/video.mp4").getAbsolutePath())
                        .put("width", 720).put("height", 1280));
        WritableMap init = Arguments.createMap();
        init.putString("protocol", protocol.toString());
        RecordingPromise created = new RecordingPromise();
        module.loadElsaCapability(call("initComposeTask", "map", init), created);
        ReadableMap draft = (ReadableMap) created.await();
        // code 1 marks success, both here and when the draft is cleared.
        assertEquals(1, draft.getInt("code"));
        String key = draft.getString("key");
        // the draft keeps its own copy of each asset
        String copied = new JSONObject(draft.getString("protocol")).getJSONArray("assets").getJSONObject(0).getString("local_path");
        // The copied path contains the task key, which shows the draft keeps its assets under its
        // own key.
        assertTrue(copied.contains(key) && new File(copied).exists());

        WritableMap start = Arguments.createMap();
        start.putString("key", key);
        RecordingPromise started = new RecordingPromise();
        module.loadElsaCapability(call("startCompose", "map", start), started);
        assertEquals(key, ((ReadableMap) started.await()).getString("key"));

        WritableArray keys = Arguments.createArray();
        keys.pushString(key);
        RecordingPromise state = new RecordingPromise();
        module.loadPublishCapability(call("ugcGetTaskSate", "array", keys), state);
        ReadableMap task = ((ReadableMap) state.await()).getMap(key);
        // A composed draft reports state 0 with the source video's path as its uri, unlike the
        // 1002 and empty uri of an unknown key.
        assertEquals(0, task.getInt("state"));
        assertEquals(source.getAbsolutePath(), task.getString("uri"));

        WritableMap clear = Arguments.createMap();
        WritableArray cleared = Arguments.createArray();
        cleared.pushString(key);
        clear.putArray("keys", cleared);
        RecordingPromise done = new RecordingPromise();
        module.loadElsaCapability(call("clearComposeTask", "map", clear), done);
        assertEquals(1, ((ReadableMap) done.await()).getInt("code"));
        // Clearing the task also deletes its copied asset.
        assertFalse(new File(copied).exists());
    }
}
