/*
 * Watches heap growth on a background thread, writes a heap dump when the heap nears the runtime's
 * maximum, then uploads it over Wi‑Fi. start runs a loop every five seconds that reads two keys
 * from a CipStorage file. With no dumped path, it compares heap size to a threshold and calls
 * dump, which stores the .hprof path. With a path, it calls upload when Wi‑Fi is up and no upload
 * is pending. A successful upload sets reported, which ends the loop on the next pass; isUploading
 * is shared between the loop and the upload callbacks.
 */
package com.meituan.android.common.moon.function.cvs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Debug;
import android.os.Environment;

import com.meituan.android.cipstorage.CipStorage;
import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.moon.MoonContext;
import com.meituan.android.common.moon.function.upload.UploadManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.io.File;

/**
 * 内存dump
 */
public class MemoryDumpUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Margin in MB below the runtime's maximum heap; a dump fires once the heap grows past
     * maxMemory minus this value.
     */
    public static int limit = 20;
    /**
     * True from the moment upload starts until either callback runs; the loop skips uploading
     * while it is set, so a second upload is not started while one is pending.
     */
    public static boolean isUploading;

    /**
     * Set by start before the worker thread begins, so that dump can build its directory under
     * this context's files dir.
     */
    private static Context dumpContext;

    public static void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "f3961d099d12259b29475d72f3d5e620", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "f3961d099d12259b29475d72f3d5e620");
            return;
        }
        // A null argument falls back to MoonContext's context; if that is also null, nothing is
        // started.
        if (context == null) {
            context = MoonContext.getContext();
        }
        if (context == null) {
            return;
        }
        final Context finalContext = context;
        dumpContext = context;
        Jarvis.execute("Moon-MemoryDumpUtils", new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "efc35e009f574965208d03805bf55a84", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "efc35e009f574965208d03805bf55a84");
                    return;
                }
                Babel.init(finalContext);
                final CipStorage cache = CipStorage.getInstance(finalContext, "moon_memory_dump_config", 2);
                // heap threshold in MB
                final long limitSize = (Runtime.getRuntime().maxMemory() / 1024 / 1024) - limit;
                // Loops until the stored reported flag is true, so a run that finds it already set
                // from an earlier session exits at once.
                while (true) {
                    if (cache.getBoolean("reported", false)) {
                        break;
                    }
                    // A stored path means a dump already exists; from then on each pass only tries
                    // to upload it, since nothing in this class clears the key.
                    final String path = cache.getString("dumped", null);
                    System.err.println("MemoryDump ------> Path: " + path);
                    if (path != null) {
                        System.err.println("MemoryDump ------> try to upload");
                        if (isUploading) {
                            System.err.println("MemoryDump ------> is uploading");
                        } else if (isWifiConnected(finalContext)) {
                            System.err.println("MemoryDump ------> upload started");
                            try {
                                upload(cache, path);
                            } catch (Throwable t) {
                                System.err.println("MemoryDump ------> upload exception: " + t.getMessage());
                            }
                            System.err.println("MemoryDump ------> upload stopped");
                        }
                    } else {
                        // totalMemory is the heap currently reserved by the runtime, not the part
                        // in use. Example: maxMemory 256 MB and limit 20 give limitSize 236, so
                        // 240 MB here triggers a dump and 230 MB does not.
                        long currentSize = Runtime.getRuntime().totalMemory() / 1024 / 1024;
                        if (currentSize > limitSize) {
                            System.err.println("MemoryDump ------> try to dump");
                            try {
                                dump(cache);
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                        }
                    }
                    // The five-second sleep paces every pass, including those that only wait for
                    // an upload to finish.
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                System.err.println("MemoryDump ------> exit");
            }
        }).start();
    }

    private static void dump(CipStorage cache) {
        if (PatchProxy.isSupport(new Object[]{cache}, null, changeQuickRedirect, true, "176b337f7fd7d7c59837bb755308a001", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cache}, null, changeQuickRedirect, true, "176b337f7fd7d7c59837bb755308a001");
            return;
        }
        try {
            // Dumps go into a memory folder under the app's files dir, each named by the current
            // time in milliseconds followed by .hprof.
            String dir = dumpContext.getFilesDir().getAbsolutePath() + "/memory/";
            File file = new File(dir);
            file.mkdirs();
            String path = dir + System.currentTimeMillis() + ".hprof";
            System.err.println("MemoryDump ------> Memory dump started: " + path);
            Debug.dumpHprofData(path);
            // The path is stored only after dumpHprofData returns, so a dump that throws leaves
            // the key unset and the loop may try again on a later pass.
            cache.putString("dumped", path);
        } catch (Throwable t) {
            System.err.println("MemoryDump ------> Memory dump exception: " + t.getMessage());
        } finally {
            System.err.println("MemoryDump ------> Memory dump stopped");
        }
    }

    private static boolean isWifiConnected(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "780ddac91410df10da03c7dc8f49d3f8", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "780ddac91410df10da03c7dc8f49d3f8");
        }
        // Returns true only when the active network is Wi‑Fi and connected; no active network,
        // another network type, or any exception (such as from a null ConnectivityManager) gives
        // false.
        try {
            Context c = context.getApplicationContext();
            ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return networkInfo.isConnected();
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    private static void upload(final CipStorage cache, final String path) {
        if (PatchProxy.isSupport(new Object[]{cache, path}, null, changeQuickRedirect, true, "b9f7b469da37787179058f935c4290f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cache, path}, null, changeQuickRedirect, true, "b9f7b469da37787179058f935c4290f5");
            return;
        }
        isUploading = true;
        UploadManager.upload(path, new UploadManager.UploadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess(final String url) {
                if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "dd10f78766d90417d63da977677936e4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "dd10f78766d90417d63da977677936e4");
                    return;
                }
                // reported is stored first, so the loop ends on its next pass even if deleting the
                // file or logging the URL fails.
                cache.putBoolean("reported", true);
                isUploading = false;
                try {
                    new File(path).delete();
                    System.err.println("MemoryDump ------> Upload success");
                    Babel.log("moon", url);
                    Thread.sleep(500);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public final void onFailure(final String url) {
                if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "dde3d754220a3eef373a8ef2058b9bc5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "dde3d754220a3eef373a8ef2058b9bc5");
                    return;
                }
                // On failure only the flag is cleared; the path stays stored, so the next pass
                // with Wi‑Fi uploads the same file again.
                isUploading = false;
                System.err.println("MemoryDump ------> Upload failure: " + url);
            }
        });
    }
}
