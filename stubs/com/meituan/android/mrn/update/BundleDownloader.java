// Stand-in for the React Native container's bundle downloader: fetches the bundle's archive from its
// url, unpacks it into the bundle store's folder (NAME_VERSION) and installs it in the store.
package com.meituan.android.mrn.update;

import android.content.Context;

import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.android.mrn.engine.MRNBundleStore;
import com.meituan.android.mrn.utils.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BundleDownloader {
    private final Context context;

    /** config: the caller's download settings; this stand-in has none of its own. */
    public BundleDownloader(Context context, Object config) {
        this.context = context;
    }

    public void download(ResponseBundle bundle, boolean force, BundleDownloadListener listener) {
        File zip = new File(context.getCacheDir(), bundle.name + "_" + bundle.version + ".zip");
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(bundle.url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download " + bundle.url + " failed: " + response.code());
            }
            try (OutputStream out = new FileOutputStream(zip)) {
                out.write(response.body().bytes());
            }
            File dir = new File(MRNBundleStore.getInstance().getBundleDir(), bundle.name + "_" + bundle.version);
            if (!ZipUtils.unzip(zip, dir)) {
                throw new IOException("unzip " + zip + " failed");
            }
            MRNBundle installed = new MRNBundle();
            installed.name = bundle.name;
            installed.version = bundle.version;
            installed.path = dir.getPath();
            installed.bundleType = 1;
            MRNBundleStore.getInstance().addBundle(installed);
        } catch (IOException | RuntimeException e) {
            listener.onError(new BundleDownloadListener.DownloadError(e));
            return;
        } finally {
            zip.delete();
        }
        listener.onSuccess(new BundleDownloadListener.DownloadSuccess(bundle));
    }
}
