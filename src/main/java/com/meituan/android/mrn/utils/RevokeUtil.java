/*
 * Revokes MRN bundles named in a remote Horn config. registerRevokeListener subscribes to the
 * "mrn_package_revoke_android" key; on each changed, non-empty payload it parses Config with Gson
 * and, for every bundle whose appVersions list contains the current app version, calls
 * revokeBundleKeepFiles. revokeBundle destroys the bundle's registered MRNInstance, if there is
 * one, at once when it is not USED or on its onInstanceFree callback otherwise. deleteBundle then
 * drops the BundleInfo from BundleManager, first moving the bundle file when forceDeleteFile is
 * set.
 */
package com.meituan.android.mrn.utils;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.facebook.common.logging.FLog;
import com.google.gson.Gson;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornListener;
import com.meituan.android.mrn.config.MRNConfig;
import com.meituan.android.mrn.engine.BundleInfo;
import com.meituan.android.mrn.engine.BundleManager;
import com.meituan.android.mrn.engine.MRNInstance;
import com.meituan.android.mrn.engine.MRNInstanceRegistry;
import com.meituan.android.mrn.engine.MRNInstanceState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.List;

public final class RevokeUtil {

    /**
     * Gson target for the Horn payload: a bundles array whose entries carry name, version and
     * appVersions; fields absent from the JSON stay null.
     */
    @Keep
    static class Config {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<Bundle> bundles;

        public Config() {
        }

        @Keep
        static class Bundle {
            public static ChangeQuickRedirect changeQuickRedirect;

            public String name;
            public String version;
            public List<String> appVersions;

            public Bundle() {
            }

        }

    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Single shared Gson, also reachable through getGson, which is what the listener parses with.
     */
    public static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    /**
     * 清除Bundle（内部接口），见deleteBundle
     *
     * @param bundleManager BundleManager
     * @param bundleName    bundle名称
     * @param bundleVersion bundle版本号
     */
    public static void removeBundle(BundleManager bundleManager, String bundleName, String bundleVersion, boolean forceDeleteFile) {
        // Public entry with no guard of its own; all work, including the null and empty checks,
        // happens in deleteBundle.
        deleteBundle(bundleManager, bundleName, bundleVersion, forceDeleteFile);
    }

    /**
     * 注册watcher
     *
     * @param context Context
     */
    public static void registerRevokeListener(final Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "d9700281f260bf35a4ddf0ff038b6287", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "d9700281f260bf35a4ddf0ff038b6287");
            return;
        }
        // A null context registers no listener and skips Horn.init.
        if (context == null) {
            return;
        }
        Horn.init(context);
        // 收到撤销配置后，撤销适用于当前App版本的Bundle
        Horn.register("mrn_package_revoke_android", new HornListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged(boolean changed, String result) {
                Object[] listenerArgs = {changed ? (byte) 1 : (byte) 0, result};
                if (PatchProxy.isSupport(listenerArgs, this, changeQuickRedirect, false, "7f6f25e7c7160baea4848fd6992990de", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(listenerArgs, this, changeQuickRedirect, false, "7f6f25e7c7160baea4848fd6992990de");
                    return;
                }
                // Only a changed config is acted on; an unchanged one leaves installed bundles as
                // they are, and an empty result is ignored below.
                if (!changed) {
                    return;
                }
                if (!TextUtils.isEmpty(result)) {
                    MRNLogger.log("[RevokeUtil@onChanged]", "MRNRevoke:result:" + result);
                    try {
                        // Example payload
                        // {"bundles":[{"name":"a","version":"1.0","appVersions":["9.1"]}]} revokes
                        // a at 1.0 only when the app version is 9.1; an entry with no appVersions
                        // or an empty list is skipped, so each entry must name its app versions.
                        Config config = getGson().fromJson(result, Config.class);
                        if (config != null && config.bundles != null && config.bundles.size() > 0) {
                            for (Config.Bundle bundle : config.bundles) {
                                if (bundle == null) {
                                    continue;
                                }
                                List<String> appVersions = bundle.appVersions;
                                if (appVersions != null && appVersions.size() > 0) {
                                    // The app version is read again for each bundle; with no
                                    // MRNConfig or an empty version nothing matches and no bundle
                                    // is revoked.
                                    String currentAppVersion = "";
                                    if (MRNConfig.get() != null && !TextUtils.isEmpty(MRNConfig.get().getAppVersion())) {
                                        currentAppVersion = MRNConfig.get().getAppVersion();
                                    }
                                    if (!TextUtils.isEmpty(currentAppVersion) && appVersions.contains(currentAppVersion)) {
                                        revokeBundleKeepFiles(context, bundle.name, bundle.version);
                                    }
                                }
                            }
                        }
                    } catch (Throwable t) {
                        // Malformed JSON or any error thrown while revoking is reported here and
                        // ends processing of the remaining entries in this payload.
                        ErrorReporter.report("[RevokeUtil@onChanged]", t);
                    }
                }
            }
        });
    }

    /**
     * 保留文件管理撤销
     *
     * @param context 上下文
     * @param bundleName Bundle名称
     * @param bundleVersion Bundle版本
     */
    public static void revokeBundleKeepFiles(Context context, final String bundleName, final String bundleVersion) {
        Object[] args = {context, bundleName, bundleVersion};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "dcb062311831be23f2eaf512cf8372c7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "dcb062311831be23f2eaf512cf8372c7");
            return;
        }
        // Passes forceDeleteFile false, so the bundle file stays where it is and only the
        // BundleInfo is removed.
        revokeBundle(context, bundleName, bundleVersion, false);
    }

    /**
     * 撤销Bundle
     *
     * @param context 上下文
     * @param bundleName Bundle名称
     * @param bundleVersion Bundle版本
     * @param forceDeleteFile 是否移除Bundle文件
     */
    public static void revokeBundle(Context context, final String bundleName, final String bundleVersion, final boolean forceDeleteFile) {
        Object[] args = {context, bundleName, bundleVersion, forceDeleteFile ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "2a4f7644c3115072400faf51836cc6f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "2a4f7644c3115072400faf51836cc6f4");
            return;
        }
        // Any missing input makes the revoke a silent no-op.
        if (context == null || context.getApplicationContext() == null || TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(bundleVersion)) {
            return;
        }
        MRNLogger.log("[RevokeUtil@revokeBundle]", "bundleName:" + bundleName + " bundleVersion:" + bundleVersion);
        final BundleManager bundleManager = BundleManager.get(context.getApplicationContext());
        if (bundleManager == null) {
            return;
        }
        // A name and version pair that BundleManager does not know is ignored, and any running
        // instance is left alone.
        BundleInfo bundleInfo = bundleManager.getBundleInfo(bundleName, bundleVersion);
        if (bundleInfo == null) {
            return;
        }
        // The instance is looked up by bundle name alone, so an instance of that bundle is
        // destroyed whatever version it runs, not only bundleVersion.
        MRNInstance mrnInstance = MRNInstanceRegistry.getInstance().getMRNInstance(bundleName);
        if (mrnInstance != null) {
            MRNLogger.log("[RevokeUtil@revokeBundle]", "mrnInstance存在");
            // A USED instance is not destroyed now: the callback defers destroy and deleteBundle
            // until onInstanceFree, and assigning it replaces any callback already set on the
            // instance. Until then the BundleInfo stays registered.
            if (mrnInstance.state == MRNInstanceState.USED) {
                // 忙 => 使用完成，析构、删除BundleInfo
                MRNInstance.InstanceCallback instanceCallback = new MRNInstance.InstanceCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onInstanceFree() {
                        Object[] callbackArgs = new Object[0];
                        if (PatchProxy.isSupport(callbackArgs, this, changeQuickRedirect, false, "034b30d7b11644383c5bef407f94f5e1",
                                4611686018427387904L)) {
                            PatchProxy.accessDispatch(callbackArgs, this, changeQuickRedirect, false, "034b30d7b11644383c5bef407f94f5e1");
                            return;
                        }
                        if (mrnInstance != null) {
                            mrnInstance.destroy();
                            deleteBundle(bundleManager, bundleName, bundleVersion, forceDeleteFile);
                        }
                    }
                };
                mrnInstance.callback = instanceCallback;
            } else {
                // An idle instance is destroyed before its BundleInfo is removed, so the instance
                // is gone first.
                mrnInstance.destroy();
                removeBundle(bundleManager, bundleName, bundleVersion, forceDeleteFile);
            }
        } else {
            MRNLogger.log("[RevokeUtil@revokeBundle]", "mrnInstance不存在");
            removeBundle(bundleManager, bundleName, bundleVersion, forceDeleteFile);
        }
    }

    /**
     * 删除Bundle/清除BundleInfo
     *
     * @param bundleManager BundleManager
     * @param bundleName    bundle名称
     * @param bundleVersion bundle版本号
     * @param forceDeleteFile 是否移除Bundle文件
     */
    private static void deleteBundle(BundleManager bundleManager, String bundleName, String bundleVersion, boolean forceDeleteFile) {
        Object[] args = {bundleManager, bundleName, bundleVersion, forceDeleteFile ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, true, "32351fed1868070fec528c72033f2c73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "32351fed1868070fec528c72033f2c73");
            return;
        }
        if (bundleManager == null || TextUtils.isEmpty(bundleName) || TextUtils.isEmpty(bundleVersion)) {
            return;
        }
        // BundleInfo is looked up again because this can run later from onInstanceFree; if it has
        // been removed by then, nothing happens.
        BundleInfo bundleInfo = bundleManager.getBundleInfo(bundleName, bundleVersion);
        if (bundleInfo != null) {
            // 将Bundle文件移到BundleManager给出的位置
            if (forceDeleteFile) {
                // The BundleInfo is removed whether or not the move succeeds; renameTo's boolean
                // result is not checked and a thrown error is only logged at debug level.
                try {
                    File bundleFile = new File(bundleInfo.path);
                    bundleFile.renameTo(bundleManager.getBundleFile(bundleName, bundleVersion));
                } catch (Throwable e) {
                    FLog.d("RevokeUtil@deleteBundle", "bundleName_" + bundleVersion, e);
                }
            }
            // 清除MRNBundleInfo
            bundleManager.removeBundleInfo(bundleInfo);
        }
    }
}
