/*
 * Runs file uploads with at most five in flight and queues the rest. upload validates the bucket
 * and object name, derives a key from host, bucket and object name, and drops any request whose
 * key is already running or waiting. enqueue then either starts the cell or parks it in insertion
 * order. startUpload sends the file through IMssService.putObject, and when the request ends,
 * onUploadFinished frees the slot and starts the oldest waiting cell before the caller's callback
 * runs. The running and waiting maps are guarded by the instance monitor through the synchronized
 * upload and onUploadFinished.
 */
package com.meituan.android.mss.upload;

import com.meituan.android.mss.ProgressCallback;
import com.meituan.android.mss.ResultCallback;
import com.meituan.android.mss.net.IMssService;
import com.meituan.android.mss.net.MssRetrofit;
import com.meituan.android.mss.net.ResponseCallback;
import com.meituan.android.mss.net.error.ErrorInfo;
import com.meituan.android.mss.net.error.ErrorResult;
import com.meituan.android.mss.net.error.ServiceErrorParser;
import com.meituan.android.mss.starmanutils.HashUtils;
import com.meituan.android.mss.utils.FileUtils;
import com.meituan.android.mss.utils.HostUtils;
import com.meituan.android.mss.utils.Logger;
import com.meituan.android.mss.utils.Validator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class UploadManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each accepted upload call replaces this client, and it is read whenever any cell starts, so
     * a waiting cell starts with the client of the latest upload call rather than its own.
     */
    public MssRetrofit client;
    public Map<String, UploadCell> running;
    /**
     * Being a LinkedHashMap, it keeps insertion order, so the longest-waiting cell is started
     * first.
     */
    public Map<String, UploadCell> waiting;

    /**
     * The holder class creates the single instance when getInstance first touches it.
     */
    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static UploadManager instance = new UploadManager();

        public static UploadManager getInstance() {
            return instance;
        }
    }

    public UploadManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 83570)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 83570);
            return;
        }
        this.running = new HashMap();
        this.waiting = new LinkedHashMap();
    }

    public static UploadManager getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4994229)) {
            return (UploadManager) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4994229);
        }
        return InstanceHolder.getInstance();
    }

    /**
     * param and callback are dereferenced without null checks.
     */
    public synchronized void upload(UploadParams param, String path, ResultCallback<UploadResponse, ErrorResult> callback, MssRetrofit mssRetrofit) {
        Object[] objArr = {param, path, callback, mssRetrofit};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11374573)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11374573);
            return;
        }
        if (!Validator.isValidBucket(param.bucket)) {
            // An invalid bucket yields code 1, subCode 101 and no service detail, and the request
            // is not queued.
            callback.onError(new ErrorResult(new ErrorInfo(1, 101, new IllegalArgumentException("")), null));
            return;
        }
        if (!Validator.isValidObjectName(param.objectName)) {
            // An invalid object name yields code 1, subCode 102, and again nothing is queued.
            callback.onError(new ErrorResult(new ErrorInfo(1, 102, new IllegalArgumentException("")), null));
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(HostUtils.getHost());
        sb.append("");
        sb.append(param.bucket);
        sb.append("");
        sb.append(param.objectName);
        String hash = HashUtils.hash(sb.toString());
        // an upload of the same object that is already running or waiting is not queued again
        if (this.running.containsKey(hash) || this.waiting.containsKey(hash)) {
            // The duplicate is dropped without calling its callback, so only the first caller
            // hears the outcome.
            return;
        }
        this.client = mssRetrofit;
        enqueue(new UploadCell(param.bucket, param.objectName, hash, path, param.checkMd5, callback));
    }

    /**
     * enqueue is not synchronized itself and relies on running under upload's lock. Example: with
     * five running, a sixth cell gets state 1 and waits; when one finishes the count drops to four
     * and the sixth is started.
     */
    public final void enqueue(UploadCell uploadCell) {
        Object[] objArr = {uploadCell};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15301290)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15301290);
            return;
        }
        String hashKey = uploadCell.getHashKey();
        if (this.running.size() < 5) {
            uploadCell.setState(2);
            this.running.put(hashKey, uploadCell);
            startUpload(uploadCell);
            return;
        }
        uploadCell.setState(1);
        this.waiting.put(hashKey, uploadCell);
    }

    public final void startUpload(final UploadCell uploadCell) {
        Object[] objArr = {uploadCell};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5716621)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5716621);
            return;
        }
        String filePath = uploadCell.getFilePath();
        final ResultCallback callback = uploadCell.getCallback();
        // Progress reaches the caller only when its callback implements ProgressCallback; other
        // callbacks get just the final result.
        RequestBody d = RequestBodyBuilder.build(new File(filePath), FileUtils.getContentType(filePath), new RequestBodyBuilder.ProgressListener() {
            @Override
            public void onProgress(long sent, long total) {
                ResultCallback resultCallback = callback;
                if (resultCallback instanceof ProgressCallback) {
                    ((ProgressCallback) resultCallback).onProgress(sent, total);
                }
            }
        });
        HashMap hashMap = new HashMap();
        // The MD5 is computed by reading the whole file on the calling thread, while the manager's
        // lock is held, before the request is sent.
        if (uploadCell.checkMd5) {
            hashMap.put("Content-MD5", FileUtils.encodeDigest(FileUtils.computeMd5(new File(filePath))));
        }
        // The URL is the host, bucket and object name joined by slashes, and the call is enqueued,
        // so the result arrives later on this ResponseCallback.
        this.client.getRetrofit().create(IMssService.class).putObject(HostUtils.getHost() + "/" + uploadCell.getBucket() + "/" + uploadCell.getObjectName(), d, hashMap).enqueue(new ResponseCallback<Void>() {
            @Override
            public void onError(ErrorInfo errorInfo, ServiceErrorParser serviceErrorParser) {
                uploadCell.setState(4);
                // The slot is freed and the next waiting upload started before the caller's
                // onError runs.
                UploadManager.this.onUploadFinished(uploadCell);
                callback.onError(new ErrorResult(errorInfo, serviceErrorParser));
            }

            @Override
            public void onSuccess(Response<Void> response) {
                uploadCell.setState(3);
                // Success follows the same order: the queue advances before the caller's onSuccess
                // runs.
                UploadManager.this.onUploadFinished(uploadCell);
                callback.onSuccess(new UploadResponse(response));
            }
        });
    }

    /**
     * Synchronized, so removing the finished cell and promoting a waiting one happen as a single
     * step relative to upload.
     */
    public final synchronized void onUploadFinished(UploadCell uploadCell) {
        Object[] objArr = {uploadCell};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9580718)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9580718);
            return;
        }
        Logger.log("UploadManager", "upload finish, uploadCell id :" + uploadCell.getHashKey());
        this.running.remove(uploadCell.getHashKey());
        // When nothing is waiting, the method only frees the slot.
        if (this.waiting.size() <= 0) {
            return;
        }
        // start the first waiting upload
        Iterator<String> it = this.waiting.keySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            String next = it.next();
            UploadCell uploadCell2 = this.waiting.get(next);
            // Only cells in state 1 are promoted, and the loop stops after the first one, so each
            // finished upload starts at most one waiting cell.
            if (uploadCell2.getState() == 1) {
                uploadCell2.setState(2);
                this.running.put(next, uploadCell2);
                this.waiting.remove(next);
                startUpload(uploadCell2);
                break;
            }
        }
    }
}
