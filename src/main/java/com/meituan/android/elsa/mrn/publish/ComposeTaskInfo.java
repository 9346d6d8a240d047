/*
 * Describes one video compose task (ids, output path, frame size, bitrate, status and timestamp)
 * and how it is stored. Java serialisation goes through custom writeObject and readObject methods,
 * which write and read nine fields in a fixed order. The nested serializer converts a whole map of
 * tasks keyed by string to and from JSON through JsonUtils, implementing the cipstorage
 * StringSerializer interface.
 */
package com.meituan.android.elsa.mrn.publish;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.StringSerializer;
import com.meituan.android.elsa.clipper.resourceloader.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.ConcurrentHashMap;

public class ComposeTaskInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String templateId;
    public String taskId;
    public int status;
    public String outputPath;
    public int bitrate;
    public long timestamp;
    public int height;
    public int width;
    public boolean enabled;
    public String composeParams;
    public String videoPath;

    /**
     * The defaults give a 1280 by 720 task with bitrate 1001 and enabled set to true.
     */
    public ComposeTaskInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10611992)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10611992);
            return;
        }
        this.bitrate = 1001;
        this.height = 720;
        this.width = 1280;
        this.enabled = true;
    }

    public boolean isSuccess() {
        // Only status 1 counts as success.
        return this.status == 1;
    }

    /**
     * Reads the fields in exactly the order writeObject writes them; changing one order without
     * the other misreads the stream. After deserialisation, enabled is false and videoPath is
     * null, because neither is in the stream and this class's constructor does not run.
     */
    private void readObject(ObjectInputStream objectInputStream) {
        Object[] objArr = {objectInputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8995274)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8995274);
            return;
        }
        try {
            this.taskId = (String) objectInputStream.readObject();
            this.status = objectInputStream.readInt();
            this.bitrate = objectInputStream.readInt();
            this.outputPath = (String) objectInputStream.readObject();
            this.templateId = (String) objectInputStream.readObject();
            this.composeParams = (String) objectInputStream.readObject();
            this.timestamp = objectInputStream.readLong();
            this.height = objectInputStream.readInt();
            this.width = objectInputStream.readInt();
        } catch (ClassNotFoundException | IOException unused) {
            Log.e("ComposeTaskInfo", "Read object error");
        }
    }

    /**
     * Stream order: taskId, status, bitrate, outputPath, templateId, composeParams, timestamp,
     * height, width.
     */
    private void writeObject(ObjectOutputStream objectOutputStream) {
        Object[] objArr = {objectOutputStream};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8249957)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8249957);
            return;
        }
        try {
            objectOutputStream.writeObject(this.taskId);
            objectOutputStream.writeInt(this.status);
            objectOutputStream.writeInt(this.bitrate);
            objectOutputStream.writeObject(this.outputPath);
            objectOutputStream.writeObject(this.templateId);
            objectOutputStream.writeObject(this.composeParams);
            objectOutputStream.writeLong(this.timestamp);
            objectOutputStream.writeInt(this.height);
            objectOutputStream.writeInt(this.width);
        } catch (IOException unused) {
            Log.e("ComposeTaskInfo", "Write object error");
        }
    }

    /**
     * Converts the whole task map, keyed by string, to and from a single JSON string.
     */
    public static class ComposeTaskInfoSerializer implements StringSerializer<ConcurrentHashMap<String, ComposeTaskInfo>> {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ConcurrentHashMap<String, ComposeTaskInfo> deserializeFromString(String str) {
            Object[] objArr = {str};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // The anonymous TypeToken subclass passes the full generic type to JsonUtils, so the
            // map's value type is known at run time.
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8191528) ? (ConcurrentHashMap) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8191528) : (ConcurrentHashMap) JsonUtils.fromJson2(str, new TypeToken<ConcurrentHashMap<String, ComposeTaskInfo>>() {
            }.getType());
        }

        @Override
        public String serializeAsString(ConcurrentHashMap<String, ComposeTaskInfo> concurrentHashMap) {
            Object[] objArr = {concurrentHashMap};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13085292) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13085292) : JsonUtils.toJson4(concurrentHashMap);
        }
    }
}
