/*
 * Compresses a file into a uniquely named zip beside it, then on a background thread asks a server
 * where to upload it and PUTs the zip there, reporting the outcome through CallBack. The existence
 * and compression checks run on the caller's thread and call onFailed directly. The network steps
 * run later on one shared single-thread executor, so queued uploads run one at a time in
 * submission order. ReportRequest.request fetches a JSON reply whose data.putFile is the upload
 * target and whose data.getFile is handed to onSuccess. Every path that reaches the runnable
 * deletes the temporary zip before it ends.
 */
package com.meituan.android.common.moon.function.upload;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.kitefly.utils.CommonUtils;
import com.meituan.android.common.moon.LuaRuntime;
import com.meituan.android.common.moon.ZipUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.UuidProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportFile {

    private static final String FILE_NAME_PREFIX = "moon";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created in the static initializer and shared by all calls, so two reports never upload at
     * the same time.
     */
    private static Executor mExecutor;

    public ReportFile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ef3de78c345f045806fc7430dc8d046b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ef3de78c345f045806fc7430dc8d046b", new Class[0], Void.TYPE);
        }
    }

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "f235fb706d37f3e31c6f084c3b68b637", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "f235fb706d37f3e31c6f084c3b68b637", new Class[0], Void.TYPE);
        } else {
            mExecutor = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * The token from CommonUtils.obtainToken forms the middle path segment, so the endpoint
     * differs per token; the reply is expected to carry signed upload and download URLs.
     */
    private static String getUrl(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "55a2229a95b3b2c66f280151ea4af87e", 4611686018427387904L, new Class[]{Context.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "55a2229a95b3b2c66f280151ea4af87e", new Class[]{Context.class}, String.class) : "https://reports.example/" + CommonUtils.obtainToken(context) + "/file-upload/signed-url";
    }

    /**
     * Failures for a missing source or a failed compression reach the callback synchronously on
     * the caller's thread. All later results, including every onSuccess, arrive on the executor
     * thread.
     */
    public static void reportFile(final String fileName, final CallBack cb) {
        String path = fileName;
        CallBack callBack = cb;
        if (PatchProxy.isSupport(new Object[]{path, callBack}, null, changeQuickRedirect, true, "74d7b48f7e8367287061fb39dc5d97df", 4611686018427387904L, new Class[]{String.class, CallBack.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path, callBack}, null, changeQuickRedirect, true, "74d7b48f7e8367287061fb39dc5d97df", new Class[]{String.class, CallBack.class}, Void.TYPE);
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            callBack.onFailed(path + " is not exists.");
            return;
        }
        // Appending System.nanoTime() after ".zip" gives each call its own archive name, e.g.
        // /data/x.log becomes /data/x.log.zip123456789, so two reports of the same file do not
        // overwrite each other's archive.
        String toReportFileName = file.getAbsolutePath() + ".zip" + System.nanoTime();
        // A failed compression may leave a partial archive behind, so it is removed after the
        // failure is reported.
        if (!ZipUtil.compress(path, toReportFileName)) {
            callBack.onFailed("failed to compress the file :" + path);
            File tFile = new File(toReportFileName);
            if (tFile.exists()) {
                tFile.delete();
            }
            return;
        }
        // f and zipPath are final copies captured by the runnable; the archive must outlive this
        // method until the PUT finishes, which is why deletion happens inside run.
        final File f = new File(toReportFileName);
        if (!f.exists()) {
            callBack.onFailed(toReportFileName + " is not exists.");
            return;
        }
        final String zipPath = toReportFileName;
        mExecutor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3201fc6b39355308e69e89a609fb5633", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3201fc6b39355308e69e89a609fb5633", new Class[0], Void.TYPE);
                    return;
                }
                try {
                    // The context is looked up on the worker thread when the task runs, not when
                    // reportFile was called, so it can be null at this point.
                    Context context = LuaRuntime.handleContext();
                    if (context == null) {
                        cb.onFailed("context is null.");
                        if (f.exists()) {
                            f.delete();
                            return;
                        }
                        return;
                    }
                    // These entries become the JSON body of the POST; ReportRequest.request drops
                    // any entry whose value is empty, so an empty uuid is simply left out.
                    Map<String, String> params = new HashMap<>();
                    params.put("contentType", "application/zip");
                    params.put("fileNamePrefix", ReportFile.FILE_NAME_PREFIX);
                    params.put("uuid", UuidProvider.getInstance().getUuid(context));
                    String ret = ReportRequest.request(ReportFile.getUrl(context), params);
                    if (TextUtils.isEmpty(ret)) {
                        cb.onFailed("Fetch report info error.");
                        if (f.exists()) {
                            f.delete();
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(ret);
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("message");
                            // getJSONObject throws JSONException when data is missing or not an
                            // object, which lands in the catch below; optInt makes a missing code
                            // read as 0.
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            String putFile = dataObj.optString("putFile");
                            String getFile = dataObj.optString("getFile");
                            // A nonzero code or an empty putFile counts as failure, and the
                            // server's message, possibly empty, is passed on.
                            if (code != 0 || TextUtils.isEmpty(putFile)) {
                                cb.onFailed(msg);
                                if (f.exists()) {
                                    f.delete();
                                }
                            } else if (ReportRequest.reportFile(putFile, zipPath)) {
                                cb.onSuccess(getFile);
                                if (f.exists()) {
                                    f.delete();
                                }
                            } else {
                                cb.onFailed("report file error.");
                                if (f.exists()) {
                                    f.delete();
                                }
                            }
                        } catch (JSONException e) {
                            cb.onFailed(e.getMessage());
                            if (f.exists()) {
                                f.delete();
                            }
                        }
                    }
                } catch (Throwable th) {
                    if (f.exists()) {
                        f.delete();
                    }
                    throw th;
                }
            }
        });
    }

    /**
     * onFailed receives a readable reason; onSuccess receives the getFile string from the server
     * reply.
     */
    public interface CallBack {
        void onFailed(String str);

        void onSuccess(String str);
    }
}
