/*
 * Bridge module "userDefault" that gives scripts string key-value storage in Android
 * SharedPreferences. remove, retrieve and store each choose the preferences file from zone,
 * falling back to DEFAULT_PREF_NAME when zone is null or empty. Each opens that file in
 * MODE_PRIVATE through the host Context and answers both through the bridge callback and its
 * returned Value. Writes use apply(), which updates memory at once and writes to disk in the
 * background, so a retrieve right after store already sees the new value.
 */
package com.dianping.picassocommonmodules;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.dianping.jscore.Value;
import com.dianping.jscore.model.JSONBuilder;
import com.dianping.picassocontroller.annotation.PCSBMethod;
import com.dianping.picassocontroller.annotation.PCSBModule;
import com.dianping.picassocontroller.annotation.PCSModel;

/**
 * Picasso使用的sharedPreferences模块
 * <p>
 * 提供存储 读取删除等功能
 */
@PCSBModule(name = "userDefault")
@Keep
public class PicassoUserDefaultModule {

    /**
     * Preferences file used whenever KVStore.zone is null or empty.
     */
    public static final String DEFAULT_PREF_NAME = "com.dianping.v1";

    /**
     * 存取和删除的字段描述
     * zone 可指定sharedPreferences 默认为"com.dianping.v1"
     */
    @PCSModel
    @Keep
    public static class KVStore {
        /**
         * Passed straight to SharedPreferences as the key; value is read only by store, and zone
         * only picks the file.
         */
        public String key;
        public String value;
        public String zone;
    }

    /**
     * 删除对应的sharedPreferences数据
     *
     * @param pager  当前controller
     * @param arg    存取和删除的字段描述
     * @param bridge 通信桥
     */
    @PCSBMethod(name = "remove")
    @Keep
    public Value remove(com.dianping.picassocontroller.vc.PicassoHost pager, KVStore arg, com.dianping.picassocontroller.bridge.BridgeCallback bridge) {
        final String sharedPreName = TextUtils.isEmpty(arg.zone) ? DEFAULT_PREF_NAME : arg.zone;
        pager.getContext().getSharedPreferences(sharedPreName, Context.MODE_PRIVATE).edit().
                remove(arg.key).apply();
        // Sends null and returns true whether or not the key existed.
        bridge.sendResult(null);
        return new Value(true);
    }

    /**
     * 读取对应的sharedPreferences数据
     *
     * @param pager  当前controller
     * @param arg    存取和删除的字段描述
     * @param bridge 通信桥
     * @return Value 可直接用。同时也通过bridge返回
     */
    @PCSBMethod(name = "retrieve")
    @Keep
    public Value retrieve(com.dianping.picassocontroller.vc.PicassoHost pager, KVStore arg, com.dianping.picassocontroller.bridge.BridgeCallback bridge) {
        final String sharedPreName = TextUtils.isEmpty(arg.zone) ? DEFAULT_PREF_NAME : arg.zone;
        String value = pager.getContext().getSharedPreferences(sharedPreName, Context.MODE_PRIVATE).
                getString(arg.key, "");
        bridge.sendResult(new JSONBuilder().put("value", value).toJSONObject());
        return new Value(value);
    }

    /**
     * 存储对应的sharedPreferences数据
     *
     * @param pager  当前controller
     * @param arg    存取和删除的字段描述
     * @param bridge 通信桥
     * @return Value 存储后返回true
     */
    @PCSBMethod(name = "store")
    @Keep
    public Value store(com.dianping.picassocontroller.vc.PicassoHost pager, KVStore arg, com.dianping.picassocontroller.bridge.BridgeCallback bridge) {
        final String sharedPreName = TextUtils.isEmpty(arg.zone) ? DEFAULT_PREF_NAME : arg.zone;
        pager.getContext().getSharedPreferences(sharedPreName, Context.MODE_PRIVATE).
                edit().putString(arg.key, arg.value).apply();
        bridge.sendResult(null);
        return new Value(true);
    }

}
