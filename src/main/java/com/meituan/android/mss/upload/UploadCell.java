/*
 * Carries one queued upload: its destination (bucket and object name), the local file, whether to
 * send an MD5 header, the caller's callback, the deduplication key, and a state. UploadManager
 * moves that state from 0 on creation to 1 while waiting and 2 while running, then to 3 on success
 * or 4 on error.
 */
package com.meituan.android.mss.upload;

import com.meituan.android.mss.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UploadCell {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ResultCallback callback;
    public boolean checkMd5;
    public String bucket;
    public String filePath;
    /**
     * This is the cell's key in UploadManager's running and waiting maps, computed by HashUtils
     * from the host, bucket and object name.
     */
    public String hashKey;
    public String objectName;
    /**
     * onUploadFinished only promotes waiting cells whose state is still 1.
     */
    public int state;

    public UploadCell(String bucket, String objectName, String hashKey, String filePath, boolean checkMd5, ResultCallback callback) {
        Object[] objArr = {bucket, objectName, hashKey, filePath, new Byte(checkMd5 ? (byte) 1 : (byte) 0), callback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16347211)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16347211);
            return;
        }
        this.bucket = bucket;
        this.objectName = objectName;
        this.hashKey = hashKey;
        this.filePath = filePath;
        this.callback = callback;
        this.state = 0;
        this.checkMd5 = checkMd5;
    }

    public String getBucket() {
        return this.bucket;
    }

    public String getHashKey() {
        return this.hashKey;
    }

    public ResultCallback getCallback() {
        return this.callback;
    }

    public String getObjectName() {
        return this.objectName;
    }

    public int getState() {
        return this.state;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setState(int state) {
        this.state = state;
    }
}
