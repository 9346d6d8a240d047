// Stand-in for the Alita engine (on-device JS tasks, features, bundles), which is not rebuilt: its bundle store
package com.sankuai.waimai.alita.bundle;

import android.content.Context;

import com.meituan.android.singleton.ApplicationSingleton;
import com.sankuai.waimai.alita.bundle.cache.BundleCache;
import com.sankuai.waimai.alita.bundle.cache.BundleLoadError;
import com.sankuai.waimai.alita.bundle.checkupdate.AlitaCheckUpdateResponse;
import com.sankuai.waimai.alita.bundle.download.AlitaBundleDownloader;
import com.sankuai.waimai.alita.bundle.download.update.BundleInfo;
import com.sankuai.waimai.alita.core.utils.AlitaLog;
import com.sankuai.waimai.alita.core.utils.FileUtils;

import java.io.File;

/**
 * Bundles live in the app's files under alita/ (their JS under js/NAME); nothing downloads them
 * here (no bundle server), so a bundle is loaded only once its files are there, and none runs.
 */
public class BundleManager {
    private static final BundleManager INSTANCE = new BundleManager();
    private final AlitaBundleDownloader downloader = new AlitaBundleDownloader();

    public static BundleManager getInstance() {
        return INSTANCE;
    }

    public File getRootDir(Context context) {
        File root = new File(context.getFilesDir(), "alita");
        root.mkdirs();
        return root;
    }

    public String getBundleRootPath(Context context) {
        return getRootDir(context).getAbsolutePath();
    }

    private File bundleDir(String bundleName) {
        return new File(new File(getRootDir(ApplicationSingleton.getInstance()), "js"), bundleName);
    }

    public void clearBundleCache() {
        AlitaLog.logDebugger("BundleManager clearBundleCache");
    }

    public void clearBundleData(String bundleName) {
        AlitaLog.logDebugger("BundleManager clearBundleData " + bundleName);
    }

    public void removeBundleFiles(String bundleName) {
        FileUtils.deleteRecursively(bundleDir(bundleName));
    }

    public boolean removeAllBundles() {
        File root = getRootDir(ApplicationSingleton.getInstance());
        boolean removed = FileUtils.deleteRecursively(root);
        root.mkdirs();
        return removed;
    }

    /** A bundle's files are removed, so the next load of it fails until it is installed again. */
    public void clearBundle(String bundleName) {
        removeBundleFiles(bundleName);
    }

    public void clearBundleConfig(String bundleName) {
        AlitaLog.logDebugger("BundleManager clearBundleConfig " + bundleName);
    }

    public void resetBundles() {
        AlitaLog.logDebugger("BundleManager resetBundles");
    }

    public AlitaBundleDownloader getDownloader() {
        return downloader;
    }

    public void fetchBundle(String bundleName, boolean remote, String type, BundleCache.LoadCallback callback) {
        callback.onFailure(new BundleLoadError(-1, "bundle " + bundleName + " is not installed"));
    }

    public void downloadDebuggerBundle(BundleInfo bundle, AlitaBundleDownloader.Callback callback) {
        AlitaLog.logDebugger("BundleManager cannot download " + bundle.url + ": no bundle downloader");
    }

    public void processDebugMessage() {
        AlitaLog.logDebugger("BundleManager processDebugMessage");
    }

    public void onCheckUpdateFailed(int code) {
        AlitaLog.logDebugger("BundleManager check update failed: " + code);
    }

    public void handleCheckUpdateResponse(AlitaCheckUpdateResponse response, boolean fromNetwork) {
        AlitaLog.logDebugger("BundleManager check update answered, from network: " + fromNetwork);
    }
}
