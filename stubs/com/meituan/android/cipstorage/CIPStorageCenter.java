// Stand-in for the CIP storage SDK: named key-value stores kept in SharedPreferences (one file per
// store and config) and the SDK's file areas kept under the app's files and cache folders.
package com.meituan.android.cipstorage;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CIPStorageCenter {
    private static final Map<String, CIPStorageCenter> CENTERS = new HashMap<>();
    private static final String DEFAULT_NAME = "cips_default";

    public final Context context;
    public final String name;

    private CIPStorageCenter(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public static CIPStorageCenter instance(Context context, String name) {
        return instance(context, name, 1);
    }

    /**
     * mode is the SDK's process mode; every mode shares one store here. A context not yet attached
     * (a screen's constructor) gets a center of its own, which reads the same store once attached.
     */
    public static CIPStorageCenter instance(Context context, String name, int mode) {
        if (context instanceof ContextWrapper && ((ContextWrapper) context).getBaseContext() == null) {
            return new CIPStorageCenter(context, name);
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (CENTERS) {
            CIPStorageCenter center = CENTERS.get(name);
            if (center == null || center.context != app) {
                center = new CIPStorageCenter(app, name);
                CENTERS.put(name, center);
            }
            return center;
        }
    }

    public static CIPStorageCenter getDefaultStorageCenter(Context context) {
        return instance(context, DEFAULT_NAME);
    }

    /** A file in the channel's internal area; its folder is made when missing. */
    public static File requestFilePath(Context context, String channel, String name) {
        return requestFilePath(context, channel, name, CIPStorageConfig.DEFAULT);
    }

    public static File requestFilePath(Context context, String channel, String name, CIPStorageConfig config) {
        return inDir(new File(context.getFilesDir(), "cips/" + config.name + "/" + channel), name);
    }

    /** A file in the channel's external (cache) area; its folder is made when missing. */
    public static File requestExternalFilePath(Context context, String channel, String name) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return inDir(new File(base, "cips/" + channel), name);
    }

    private static File inDir(File dir, String name) {
        dir.mkdirs();
        return name == null ? dir : new File(dir, name);
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getPreferences(CIPStorageConfig config) {
        return context.getSharedPreferences("cips_" + name + "_" + config.name, Context.MODE_PRIVATE);
    }

    private SharedPreferences sp(CIPStorageConfig config) {
        return getPreferences(config == null ? CIPStorageConfig.DEFAULT : config);
    }

    public boolean getBoolean(String key, boolean def) {
        return getBoolean(key, def, CIPStorageConfig.DEFAULT);
    }

    public boolean getBoolean(String key, boolean def, CIPStorageConfig config) {
        try {
            return sp(config).getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public boolean setBoolean(String key, boolean value) {
        return setBoolean(key, value, CIPStorageConfig.DEFAULT);
    }

    public boolean setBoolean(String key, boolean value, CIPStorageConfig config) {
        sp(config).edit().putBoolean(key, value).apply();
        return true;
    }

    public int getInteger(String key, int def) {
        return getInteger(key, def, CIPStorageConfig.DEFAULT);
    }

    public int getInteger(String key, int def, CIPStorageConfig config) {
        try {
            return sp(config).getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public boolean setInteger(String key, int value) {
        return setInteger(key, value, CIPStorageConfig.DEFAULT);
    }

    public boolean setInteger(String key, int value, CIPStorageConfig config) {
        sp(config).edit().putInt(key, value).apply();
        return true;
    }

    public long getLong(String key, long def) {
        return getLong(key, def, CIPStorageConfig.DEFAULT);
    }

    public long getLong(String key, long def, CIPStorageConfig config) {
        try {
            return sp(config).getLong(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public boolean setLong(String key, long value) {
        return setLong(key, value, CIPStorageConfig.DEFAULT);
    }

    public boolean setLong(String key, long value, CIPStorageConfig config) {
        sp(config).edit().putLong(key, value).apply();
        return true;
    }

    public float getFloat(String key, float def) {
        return getFloat(key, def, CIPStorageConfig.DEFAULT);
    }

    public float getFloat(String key, float def, CIPStorageConfig config) {
        try {
            return sp(config).getFloat(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public boolean setFloat(String key, float value) {
        return setFloat(key, value, CIPStorageConfig.DEFAULT);
    }

    public boolean setFloat(String key, float value, CIPStorageConfig config) {
        sp(config).edit().putFloat(key, value).apply();
        return true;
    }

    public String getString(String key, String def) {
        return getString(key, def, CIPStorageConfig.DEFAULT);
    }

    public String getString(String key, String def, CIPStorageConfig config) {
        try {
            return sp(config).getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public boolean setString(String key, String value) {
        return setString(key, value, CIPStorageConfig.DEFAULT);
    }

    public boolean setString(String key, String value, CIPStorageConfig config) {
        sp(config).edit().putString(key, value).apply();
        return true;
    }

    public Set<String> getStringSet(String key, Set<String> def) {
        return getStringSet(key, def, CIPStorageConfig.DEFAULT);
    }

    public Set<String> getStringSet(String key, Set<String> def, CIPStorageConfig config) {
        try {
            return sp(config).getStringSet(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public boolean setStringSet(String key, Set<String> value) {
        return setStringSet(key, value, CIPStorageConfig.DEFAULT);
    }

    public boolean setStringSet(String key, Set<String> value, CIPStorageConfig config) {
        sp(config).edit().putStringSet(key, value).apply();
        return true;
    }

    public <T> T getObject(String key, StringSerializer<T> serializer) {
        return getObject(key, serializer, CIPStorageConfig.DEFAULT);
    }

    public <T> T getObject(String key, StringSerializer<T> serializer, CIPStorageConfig config) {
        String text = getString(key, null, config);
        return text == null ? null : serializer.deserializeFromString(text);
    }

    public <T> boolean setObject(String key, T value, StringSerializer<T> serializer) {
        return setObject(key, value, serializer, CIPStorageConfig.DEFAULT);
    }

    public <T> boolean setObject(String key, T value, StringSerializer<T> serializer, CIPStorageConfig config) {
        return setString(key, serializer.serializeAsString(value), config);
    }

    /** Parcelables are kept as their marshalled bytes, in Base64. */
    public <T extends Parcelable> T getParcelable(String key, Parcelable.Creator<T> creator) {
        return getParcelable(key, creator, CIPStorageConfig.DEFAULT);
    }

    public <T extends Parcelable> T getParcelable(String key, Parcelable.Creator<T> creator, CIPStorageConfig config) {
        String text = getString(key, null, config);
        if (text == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } catch (RuntimeException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public boolean setParcelable(String key, Parcelable value) {
        return setParcelable(key, value, CIPStorageConfig.DEFAULT);
    }

    public boolean setParcelable(String key, Parcelable value, CIPStorageConfig config) {
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return setString(key, Base64.encodeToString(parcel.marshall(), Base64.DEFAULT), config);
        } finally {
            parcel.recycle();
        }
    }

    public boolean isExist(String key) {
        return isExist(key, CIPStorageConfig.DEFAULT);
    }

    public boolean isExist(String key, CIPStorageConfig config) {
        return sp(config).contains(key);
    }

    public boolean remove(String key) {
        return remove(key, CIPStorageConfig.DEFAULT);
    }

    public boolean remove(String key, CIPStorageConfig config) {
        sp(config).edit().remove(key).apply();
        return true;
    }

    public Map<String, ?> getAll() {
        return getAll(CIPStorageConfig.DEFAULT);
    }

    public Map<String, ?> getAll(CIPStorageConfig config) {
        return sp(config).getAll();
    }

    public boolean clearByDefaultConfig() {
        return clearByConfig(CIPStorageConfig.DEFAULT);
    }

    public boolean clearByConfig(CIPStorageConfig config) {
        sp(config).edit().clear().apply();
        return true;
    }
}
