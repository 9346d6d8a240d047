/*
 * Uploads locally stored log files to a remote HTTP endpoint and deletes each one the server
 * accepts. uploadFileCompulsory and uploadFileReachedLimited both go through doUploadFileBySize,
 * which lists the directory given by LocalLogRepo while holding LocalLogRepo.currentLock, picks
 * files with findFilesReachMaxLimited and findLatestFileName, and sends each one through
 * uploadFile. On the way out a file becomes raw bytes, then Base32 text, then
 * LogUploadContentModel JSON, then LogServerUploadBodyModel JSON, and finally gzip bytes that
 * uploadStr posts. A post counts as successful only when the response JSON has success set to
 * true. The HttpClient comes from init; if init never ran, each post builds its own
 * DefaultHttpClient.
 */
package com.meituan.android.common.locate.log;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.locate.log.model.LogServerUploadBodyModel;
import com.meituan.android.common.locate.log.model.LogUploadContentModel;
import com.meituan.android.common.locate.log.utils.FileUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteLogRepo {
    private static final String BASEURL = "https://api.logsvc.example/locate/v2/sdk/error";
    private static final String TAG = "Alog remote ";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Client shared by every upload. It stays null until init runs, and while it is null uploadStr
     * builds a fresh DefaultHttpClient for each post.
     */
    private static HttpClient sHttpClient;

    public RemoteLogRepo() {
        // Each method of this class begins with this PatchProxy check. When isSupport reports a
        // redirect, accessDispatch runs in place of the method body and its result is returned.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7115473f1beec0d2b456ee5684f430d6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7115473f1beec0d2b456ee5684f430d6", new Class[0], Void.TYPE);
        }
    }

    /*
     * 根据maxSize上传日志文件：除最新文件外全部上传，最新文件仅在大小超过maxSize时上传
     * 上传成功的文件会被删除，返回上传成功的文件数
     */
    private static int doUploadFileBySize(Context context, long maxSize) {
        // This is the negated form of the PatchProxy check: the body runs only when no redirect
        // applies, and the dispatched result is returned at the end instead.
        if (!(PatchProxy.isSupport(new Object[]{context, new Long(maxSize)}, null, changeQuickRedirect, true, "729255a9093a503c652da3a5ae1561c3", 4611686018427387904L, new Class[]{Context.class, Long.TYPE}, Integer.TYPE))) {
            File parentFile = LocalLogRepo.getStoreParentDirObj(context);
            // A missing directory, or a path that is a plain file, means there is nothing to
            // upload, so the method returns 0 without taking the lock.
            if (parentFile == null || !parentFile.exists() || !parentFile.isDirectory()) {
                return 0;
            }
            int count = 0;
            // The lock is held across the listing, every network upload and every delete. Code
            // that synchronizes on LocalLogRepo.currentLock therefore waits for the whole batch
            // and cannot change the listed files in the middle of it.
            synchronized (LocalLogRepo.currentLock) {
                ArrayList<File> list = findFilesReachMaxLimited(parentFile, maxSize);
                if (list != null) {
                    for (File file : list) {
                        // Skips entries that are no longer on disk by the time their turn comes.
                        if (file.exists()) {
                            if (uploadFile(file)) {
                                count++;
                                LogUtils.d(TAG + "upload" + file.getName() + "ok");
                                // count grows on upload success alone; the result of delete is not
                                // checked.
                                file.delete();
                                LogUtils.d(TAG + "delete finish because upload ok");
                            } else {
                                // A failed upload leaves the file in place, so the next call lists
                                // and tries it again.
                                LogUtils.d(TAG + "upload failed.response failed");
                            }
                        }
                    }
                }
            }
            return count;
        }
        return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Long(maxSize)}, null, changeQuickRedirect, true, "729255a9093a503c652da3a5ae1561c3", new Class[]{Context.class, Long.TYPE}, Integer.TYPE)).intValue();
    }

    /*
     * 根据maxSize,返回需要上传的文件array,如果是0则全部上传
     */
    private static ArrayList<File> findFilesReachMaxLimited(File file, long maxSize) {
        if (PatchProxy.isSupport(new Object[]{file, new Long(maxSize)}, null, changeQuickRedirect, true, "f39552169b4635cbc1fe6bbba0775da9", 4611686018427387904L, new Class[]{File.class, Long.TYPE}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{file, new Long(maxSize)}, null, changeQuickRedirect, true, "f39552169b4635cbc1fe6bbba0775da9", new Class[]{File.class, Long.TYPE}, ArrayList.class);
        }
        if (file == null) {
            return null;
        }
        ArrayList<File> arrayList = new ArrayList<>();
        File[] listFiles = file.listFiles();
        // An unreadable or empty directory yields null, and doUploadFileBySize treats null like an
        // empty list.
        if (listFiles == null || listFiles.length == 0) {
            return null;
        }
        String currentFileName = findLatestFileName(listFiles);
        // If no entry has a positive numeric name, there is no newest file to hold back. The
        // method then returns null, so nothing is uploaded even when other files exist.
        if (currentFileName == null) {
            return null;
        }
        for (File file2 : listFiles) {
            // Every entry other than the newest is picked, including those with non-numeric names;
            // the newest is picked only when its length exceeds maxSize. Example: with maxSize
            // 524288 and entries 1000, 2000 and x, the picks are 1000 and x, plus 2000 once it is
            // larger than 524288 bytes. With maxSize 0, the newest is picked whenever it holds at
            // least one byte.
            if (!currentFileName.equals(file2.getName()) || file2.length() > maxSize) {
                arrayList.add(file2);
            }
        }
        return arrayList;
    }

    /**
     * Returns, in String.valueOf form, the largest name that parses as a long. Returns null when
     * no name parses to a value above 0, because date starts at 0 and only larger values replace
     * it.
     */
    private static String findLatestFileName(File[] listFiles) {
        if (PatchProxy.isSupport(new Object[]{listFiles}, null, changeQuickRedirect, true, "55d3106f467e86a944e989eeeea481d0", 4611686018427387904L, new Class[]{File[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{listFiles}, null, changeQuickRedirect, true, "55d3106f467e86a944e989eeeea481d0", new Class[]{File[].class}, String.class);
        }
        long date = 0;
        for (File file : listFiles) {
            try {
                long temp = Long.parseLong(file.getName());
                if (temp > date) {
                    date = temp;
                }
            } catch (NumberFormatException e) {
            }
        }
        if (date == 0) {
            return null;
        }
        return String.valueOf(date);
    }

    /**
     * Stores the client for all later uploads. Calling again replaces it, and passing null brings
     * back the per-post DefaultHttpClient in uploadStr.
     */
    public static void init(HttpClient client) {
        if (PatchProxy.isSupport(new Object[]{client}, null, changeQuickRedirect, true, "4d71b99318bd13d46b8c9a9819c2d886", 4611686018427387904L, new Class[]{HttpClient.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{client}, null, changeQuickRedirect, true, "4d71b99318bd13d46b8c9a9819c2d886", new Class[]{HttpClient.class}, Void.TYPE);
        } else {
            sHttpClient = client;
        }
    }

    /**
     * Returns true only when the body parses as a JSON object whose success field reads as true. A
     * body that is not a JSON object, or that has no success field, gives false.
     */
    private static boolean isResponseOK(String response) {
        if (PatchProxy.isSupport(new Object[]{response}, null, changeQuickRedirect, true, "d76c299e7bf61f5dee78b3160ee5de8c", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{response}, null, changeQuickRedirect, true, "d76c299e7bf61f5dee78b3160ee5de8c", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            JSONObject object = new JSONObject(response);
            return object.optBoolean("success", false);
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Reads the whole file into memory, Base32-encodes it and wraps the text with device metadata
     * in LogUploadContentModel, then hands that JSON to uploadStr. A null file, empty encoded
     * text, or null or empty JSON returns false without any network call.
     */
    private static boolean uploadFile(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, "81f46ad6e2d0331d9f1556a0d9b52828", 4611686018427387904L, new Class[]{File.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true, "81f46ad6e2d0331d9f1556a0d9b52828", new Class[]{File.class}, Boolean.TYPE)).booleanValue();
        }
        if (file != null) {
            byte[] bytes = FileUtils.readFile(file);
            // Base32 turns arbitrary file bytes into plain characters that can sit inside a JSON
            // string value.
            String fileInfo = new String(FileUtils.encodeBase32(bytes));
            if (!TextUtils.isEmpty(fileInfo)) {
                LogUploadContentModel modle = new LogUploadContentModel(fileInfo);
                String contentInfoStr = modle.getJson();
                if (!TextUtils.isEmpty(contentInfoStr)) {
                    LogUtils.d(TAG + "wrapper content" + contentInfoStr);
                    return uploadStr(contentInfoStr);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Passes maxSize 0, so every file is sent, including the newest as long as it is not empty.
     * Returns how many were uploaded.
     */
    public static int uploadFileCompulsory(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "ec99fe4bbc4a15221c750efac84db88f", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "ec99fe4bbc4a15221c750efac84db88f", new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        LogUtils.d(TAG + "uploadCompulsory");
        return doUploadFileBySize(context, 0L);
    }

    /**
     * 524288 bytes is 512 KiB. Older files are always picked, and the newest only once it grows
     * past that size.
     */
    public static int uploadFileReachedLimited(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "5fd9139e7fda03add9c2660a0836c32a", 4611686018427387904L, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "5fd9139e7fda03add9c2660a0836c32a", new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        LogUtils.d(TAG + "uploadFileReachedLimited");
        return doUploadFileBySize(context, 524288L);
    }

    private static boolean uploadStr(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "a5cab94dcb660c6a32e225612e562071", 4611686018427387904L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "a5cab94dcb660c6a32e225612e562071", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        if (!TextUtils.isEmpty(str)) {
            // Wraps the payload as the message field next to the fixed code and key values.
            LogServerUploadBodyModel model = new LogServerUploadBodyModel(str);
            String strPost = model.getJson();
            if (!TextUtils.isEmpty(strPost)) {
                // A null result from compressForGzip returns false before any connection is made.
                byte[] content = FileUtils.compressForGzip(strPost);
                if (content == null) {
                    return false;
                }
                LogUtils.d(TAG + "upload body raw byte length:" + str.getBytes().length);
                LogUtils.d(TAG + "upload body byte length:" + content.length);
                LogUtils.d(TAG + "upload str:" + str);
                HttpPost loginPost = new HttpPost(BASEURL);
                loginPost.setEntity(new ByteArrayEntity(content));
                // The body is compressed but no Content-Encoding header is set, so this gzipped
                // header is the only sign of compression in the request.
                loginPost.addHeader("gzipped", "1");
                HttpClient client = sHttpClient;
                if (sHttpClient == null) {
                    LogUtils.d("error!no httpclient has set");
                    client = new DefaultHttpClient();
                }
                try {
                    // The response body is decoded as UTF-8 and judged only by isResponseOK; the
                    // HTTP status code is not consulted. A network IOException is logged and
                    // returns false.
                    HttpResponse response = client.execute(loginPost);
                    return isResponseOK(EntityUtils.toString(response.getEntity(), "UTF-8"));
                } catch (IOException e) {
                    LogUtils.log(RemoteLogRepo.class, e);
                    return false;
                }
            }
            return false;
        }
        return false;
    }
}
