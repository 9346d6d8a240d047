package com.sankuai.ehcore.horn;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.sankuai.ehcore.EhCoreInit;
import com.sankuai.ehcore.tools.EHReport;
import com.sankuai.ehcore.util.EhMapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The EH config from Horn ("eh_config"): the pages that open as EH pages ("whitelist": entries with
 * a "url" pattern and their "prefetch", "ab" and "autoshow"), the URLs and paths that never do
 * ("blacklist", "pathBlacklist"), the bridge switch "enabled" and "disableDebug". The last config is
 * kept in the cache (eh/eh_config/), so a start before Horn answers uses it.
 */
public final class HornConfig {
    public static final String TYPE = "eh_config";
    private static volatile JsonElement config;

    public static void init(Context context) {
        File cached = cacheFile();
        if (cached != null && cached.exists()) {
            try (RandomAccessFile file = new RandomAccessFile(cached, "r")) {
                byte[] bytes = new byte[(int) file.length()];
                file.readFully(bytes);
                config = EhMapUtil.toJsonObject(new String(bytes, "UTF-8"));
            } catch (IOException e) {
                EHReport.logException(e);
            }
        }
        Horn.register(TYPE, new HornCallback() {
            @Override
            public void onChanged(boolean enable, String result) {
                if (enable && !TextUtils.isEmpty(result)) {
                    applyConfig(result);
                }
            }
        });
    }

    /** Takes a config (JSON text) and keeps it in the cache; text that is no JSON object is dropped. */
    public static void applyConfig(String json) {
        JsonElement parsed = EhMapUtil.toJsonObject(json);
        if (parsed == null || !parsed.isJsonObject()) {
            return;
        }
        config = parsed;
        File cached = cacheFile();
        if (cached != null && (cached.getParentFile().isDirectory() || cached.getParentFile().mkdirs())) {
            try (FileOutputStream out = new FileOutputStream(cached)) {
                out.write(json.getBytes("UTF-8"));
            } catch (IOException e) {
                EHReport.logException(e);
            }
        }
    }

    private static File cacheFile() {
        Context context = EhCoreInit.getContext();
        return context == null ? null : new File(context.getCacheDir(), "eh/eh_config/" + TYPE);
    }

    /** The whole config, null when none has come. */
    public static JsonElement getInstance() {
        return config;
    }

    public static JsonElement getWhitelist() {
        return EhMapUtil.getChild(config, "whitelist");
    }

    public static boolean isUrlBlacklisted(String url) {
        return listContains("blacklist", url);
    }

    public static boolean isPathBlacklisted(String path) {
        return listContains("pathBlacklist", path);
    }

    public static boolean isDebugDisabled() {
        return EhMapUtil.getBoolean(EhMapUtil.getChild(config, "disableDebug"), false);
    }

    private static boolean listContains(String key, String value) {
        JsonElement list = EhMapUtil.getChild(config, key);
        if (list != null && list.isJsonArray() && value != null) {
            for (JsonElement item : list.getAsJsonArray()) {
                if (value.equals(EhMapUtil.getString(item, null))) {
                    return true;
                }
            }
        }
        return false;
    }
}
