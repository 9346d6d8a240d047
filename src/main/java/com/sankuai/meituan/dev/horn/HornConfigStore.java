/*
 * Reads, writes, lists and deletes config files kept in two directories under the app's files dir:
 * "horn" for normal and "hornTest" for debug. Each file is named with a fixed prefix plus the
 * config type. init must run first, because it sets the shared singleton's context and the two
 * static paths that the static helpers use. Each file is a Java object stream: an app version
 * string, an entry count, then keys and values written alternately. saveConfigMap only ever writes
 * to the test directory. Listing runs on a single-thread executor and reports through
 * ConfigListCallback.
 */
package com.sankuai.meituan.dev.horn;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sankuai.android.jarvis.Jarvis;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class HornConfigStore {

    /**
     * A single worker thread runs async list requests one at a time, in the order they were
     * submitted.
     */
    public static final Executor executor = Jarvis.newSingleThreadExecutor("Devtools-HornDebug");
    /**
     * Set by init and null before it. hornTestDir follows the same rule.
     */
    public static String hornDir;
    public static String hornTestDir;
    public static volatile HornConfigStore instance;
    public Context context;

    /**
     * Copies the normal file over the test copy only when the normal one exists. I/O errors are
     * printed and otherwise swallowed.
     */
    public static void copyToTestDir(String configName) {
        try {
            File finalConfig = new File(hornDir, "final_horn_config_" + configName);
            File testConfig = new File(hornTestDir, "final_horn_config_" + configName);
            if (finalConfig.exists()) {
                FileUtils.copy(finalConfig, testConfig);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteConfig(String configName, boolean debugMode) {
        // Removes the file from the directory chosen by the mode. A missing file is a no-op.
        File f = new File(debugMode ? hornTestDir : hornDir, "final_horn_config_" + configName);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Returns null for a null type or any failure. That includes instance being null before init,
     * and a null debugMode failing while it is unboxed. readConfigMap itself returns an empty map
     * instead.
     */
    public static Map<String, String> loadConfigMap(@NonNull String type, Boolean debugMode, boolean isAuto) {
        if (type == null) {
            return null;
        }
        try {
            return instance.readConfigMap(type, debugMode, isAuto);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static List<String> listConfigNames(boolean debugMode) {
        String dir = debugMode ? hornTestDir : hornDir;
        List<String> names = new ArrayList<>();
        List<String> fileNames = FileUtils.listFileNames(new File(dir));
        // A null listing, such as a missing directory, gives an empty list.
        if (fileNames == null) {
            return names;
        }
        for (String fn : fileNames) {
            if (fn != null && fn.startsWith("final_horn_config_")) {
                // replaceAll strips every occurrence of the prefix. For example,
                // "final_horn_config_abc" becomes "abc".
                names.add(fn.replaceAll("final_horn_config_", ""));
            }
        }
        return names;
    }

    /**
     * Returns "" for a null context or any failure to read the package info.
     */
    public static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        String version = "";

        try {
            version = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Throwable e) {

        }
        return version;
    }

    public static void init(Context context) {
        // The application context is used when available, so the singleton does not keep the
        // passed-in Activity.
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }

        // The singleton is created once. Every call still replaces its context and recomputes both
        // directory paths.
        if (instance == null) {
            instance = new HornConfigStore();
        }

        instance.context = context;
        hornDir = "" + instance.context.getFilesDir() + "/horn";
        hornTestDir = "" + instance.context.getFilesDir() + "/hornTest";
    }

    public static void saveCustomerConfig(String type, String customerText) {
        // Reads the test copy, not the auto-resolved one. If no test file exists this yields an
        // empty map, so the saved file then holds only the "customer" entry.
        Map<String, String> configs = loadConfigMap(type, Boolean.TRUE, false);
        if (configs != null) {
            // Removes all spaces and newlines. For example, "a b\nc" is stored as "abc".
            configs.put("customer", customerText.replaceAll(" ", "").replaceAll("\n", ""));
            instance.saveConfigMap(configs, type);
        }
    }

    /**
     * Writes to the test directory whatever the mode. An empty type or a null map writes nothing.
     * Any existing file is deleted and recreated first, and the stream is closed in finally even
     * after an error.
     */
    public final void saveConfigMap(@Nullable Map<String, String> configs, String type) {
        ObjectOutputStream oos = null;
        try {
            if (TextUtils.isEmpty(type)) {
                return;
            }
            if (configs == null) {
                return;
            }
            File file = new File(context.getFilesDir() + "/hornTest", "final_horn_config_" + type);
            if (file.exists()) {
                file.delete();
            }
            file.getParentFile().mkdirs();
            file.createNewFile();
            oos = new ObjectOutputStream(new FileOutputStream(file));
            // The write order must match what readConfigMap reads: version, count, then key and
            // value pairs.
            oos.writeUTF(getAppVersion(context));
            oos.writeInt(configs.size());
            for (Map.Entry<String, String> entry : configs.entrySet()) {
                oos.writeObject(entry.getKey());
                oos.writeObject(entry.getValue());
            }
            oos.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
            } catch (Throwable e) {

            }
        }
    }

    public File getConfigFile(String type, boolean debugMode) {
        File file;
        if (debugMode) {
            file = new File(context.getFilesDir() + "/hornTest", "final_horn_config_" + type);
        } else {
            file = new File(context.getFilesDir() + "/horn", "final_horn_config_" + type);
        }
        return file;
    }

    /**
     * Prefers the test copy when it exists. Otherwise it returns the normal path, even if that
     * file is absent.
     */
    public File findConfigFile(String type) {
        File testFile = new File(context.getFilesDir() + "/hornTest", "final_horn_config_" + type);
        File productFile;
        if (testFile.exists()) {
            productFile = new File(context.getFilesDir() + "/hornTest", "final_horn_config_" + type);
        } else {
            productFile = new File(context.getFilesDir() + "/horn", "final_horn_config_" + type);
        }
        return productFile;
    }

    /**
     * Returns an empty map for a null context, an empty type or a missing file. If reading fails
     * partway, the entries read so far are returned.
     */
    public final Map<String, String> readConfigMap(String type, boolean debugMode, boolean isAuto) {
        if (context == null) {
            return new HashMap<>();
        }

        if (TextUtils.isEmpty(type)) {
            return new HashMap<>();
        }

        Map<String, String> configs = new HashMap<>();
        ObjectInputStream ois = null;

        try {
            // isAuto uses the test-then-normal fallback. Otherwise debugMode fixes the directory.
            File file = isAuto ? findConfigFile(type) : getConfigFile(type, debugMode);
            if (!file.exists()) {
                return new HashMap<>();
            }
            ois = new ObjectInputStream(new FileInputStream(file));
            // skip the stored app version
            ois.readUTF();
            int size = ois.readInt();
            // i steps by 2 up to size*2, so the loop runs size times. For example, size 3 gives i
            // = 0, 2, 4, and each pass reads one key and one value.
            for (int i = 0; i < size * 2; i += 2) {
                String key = (String) ois.readObject();
                String value = (String) ois.readObject();
                configs.put(key, value);
            }
        } catch (Throwable e) {
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (Exception e) {

            }
        }

        return configs;
    }

    /**
     * The list is computed on the executor thread even when callback is null, and is then
     * discarded.
     */
    public static void listConfigNamesAsync(final boolean debug, final ConfigListCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<String> list = listConfigNames(debug);
                if (callback != null) {
                    callback.onNamesLoaded(list);
                }
            }
        });
    }

    /**
     * Called on the store's executor thread, not the main thread.
     */
    public interface ConfigListCallback {
        void onNamesLoaded(List<String> configNames);
    }
}
