/*
 * Reads the MIUI UI version from the system build.prop once and caches it. V5 through V8 map to 5
 * through 8; any other value, a missing key or a read failure maps to 0. The first call does file
 * I/O, and later calls return the cached number.
 */
package com.dianping.live.live.utils;

import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * @desc 针对小米系统的帮助器
 */
public class MiuiVersionHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * -1 means not yet read. Every read stores 0 or more, so a failed read is never retried.
     */
    public static int cachedVersion = -1;


    public static int getMiuiVersion() throws IOException {
        if(PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,13906749)){
            return (int) PatchProxy.accessDispatch(new Object[0],null,changeQuickRedirect,13906749);
        }

        if(cachedVersion != -1) return cachedVersion;

        FileInputStream fin = null;

        try {
            File file = new File(Environment.getRootDirectory(), "build.prop");
            fin = new FileInputStream(file);
            Properties properties = new Properties();
            properties.load(fin);
            String version = properties.getProperty("ro.miui.ui.version.name", null);
            if(version == null) {
                cachedVersion = 0;
            }else {
                // For example, "V8" gives 8, while "V9" or "V10" fall to default and give 0.
                switch (version){
                    case "V6":
                        cachedVersion = 6;
                        break;
                    case "V7":
                        cachedVersion = 7;
                        break;
                    case "V8":
                        cachedVersion = 8;
                        break;
                    case "V5":
                        cachedVersion = 5;
                        break;
                    default:
                        cachedVersion = 0;
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            cachedVersion = 0;
        } finally {
            // Closing can still throw IOException, which is why the method declares it.
            // cachedVersion is already set by that point.
            if(fin != null) fin.close();
        }

        return cachedVersion;
    }
}
