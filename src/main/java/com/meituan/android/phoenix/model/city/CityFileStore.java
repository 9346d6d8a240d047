/*
 * Stores and loads city lookup tables as JSON files in the phoenix_storage area of
 * CIPStorageCenter. extractCityFileFromAssets unzips one named entry from a bundled asset into
 * that area. The load methods read the same path back through readFileText and parse it with Gson
 * into maps keyed by Long. Extraction and parsing resolve the file with the same requestFilePath
 * call, so a load finds data only after the file has been written there. The shown methods do not
 * throw: failures surface as null maps, empty strings or false.
 */
package com.meituan.android.phoenix.model.city;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class CityFileStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HashMap<Long, ServerCityBean> parseCityMap(Context context, String fileName) {
        Object[] args = {context, fileName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Stays null unless the file has text that Gson can parse, so callers must handle null for
        // a missing, empty or malformed file.
        HashMap<Long, ServerCityBean> cityMap = null;
        if (PatchProxy.isSupport(args, null, redirect, 2459606)) {
            return (HashMap) PatchProxy.accessDispatch(args, null, redirect, 2459606);
        }
        try {
            String content = readFileText(context, CIPStorageCenter.requestFilePath(context, "phoenix_storage", fileName).getAbsolutePath());
            if (!TextUtils.isEmpty(content)) {
                // The anonymous TypeToken keeps the generic key and value types, so Gson turns a
                // JSON object key such as "12" into Long 12 and each value into a ServerCityBean.
                cityMap = (HashMap) new Gson().fromJson(content, new TypeToken<HashMap<Long, ServerCityBean>>() {
                }.getType());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return cityMap;
    }

    public static String readFileText(Context context, String file) {
        Object[] args = {context, file};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 7904783)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, 7904783);
        } else if (context == null) {
            return "";
        } else {
            try {
                // A missing file throws FileNotFoundException, which is an IOException, so the
                // method returns an empty string rather than null.
                InputStream is = new FileInputStream(file);
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                return new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    public static boolean fileExists(Context context, String file) {
        Object[] args = {context, file};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 5223199)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, redirect, 5223199)).booleanValue();
        } else if (context == null) {
            return false;
        } else {
            try {
                // A null path makes the File constructor throw NullPointerException, which the
                // catch turns into false.
                return new File(file).exists();
            } catch (Exception e) {
                return false;
            }
        }
    }

    // Copies the first entry of the zipped asset whose name contains cityFileName into app storage.
    public static void extractCityFileFromAssets(Context context, String zipFileName, String cityFileName) {
        Object[] args = {context, zipFileName, cityFileName};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 14514503)) {
            PatchProxy.accessDispatch(args, null, redirect, 14514503);
            return;
        }
        try {
            // A null context or a missing asset throws inside the try, so the failure is logged
            // and the method returns without creating any file.
            ZipInputStream zipIn = new ZipInputStream(context.getAssets().open(zipFileName));
            while (true) {
                ZipEntry zipEntry = zipIn.getNextEntry();
                if (zipEntry == null) {
                    break;
                } else if (!zipEntry.isDirectory() && zipEntry.getName().contains(cityFileName)) {
                    File cityFile = CIPStorageCenter.requestFilePath(context, "phoenix_storage", cityFileName);
                    if (!cityFile.exists()) {
                        cityFile.getParentFile().mkdirs();
                        cityFile.createNewFile();
                    }
                    // Opening the stream truncates any existing file, so an earlier extraction is
                    // overwritten rather than appended to.
                    FileOutputStream fout = new FileOutputStream(cityFile);
                    // Copies in 1024-byte chunks until read returns -1, which marks the end of the
                    // current entry, not the end of the whole archive.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int length = zipIn.read(buffer);
                        if (length == -1) {
                            break;
                        }
                        fout.write(buffer, 0, length);
                        fout.flush();
                    }
                    fout.close();
                    break;
                }
            }
            zipIn.close();
        } catch (Throwable e) {
            PhoenixLogger.logThrowable("CityZipFileUtil", e);
        }
    }

    public static HashMap<Long, ServerCityBean> loadFrontCityInfoMap(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 16300331)) {
            return (HashMap) PatchProxy.accessDispatch(args, null, redirect, 16300331);
        } else if (context == null) {
            return null;
        } else {
            return parseCityMap(context, "PHXFrontCityInfoMap.json");
        }
    }

    public static HashMap<Long, ServerCityBean> loadAllCityMap(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 6476269)) {
            return (HashMap) PatchProxy.accessDispatch(args, null, redirect, 6476269);
        } else if (context == null) {
            return null;
        } else {
            return parseCityMap(context, "PhxAllCityMap.json");
        }
    }
}
