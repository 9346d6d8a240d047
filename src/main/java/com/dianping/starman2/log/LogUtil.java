/*
 * Writes each message to the Android log only when StarmanConfig.enabled is set, under the tag
 * "monitorKey/tag". The message always goes on to the codelog Logger, whatever that flag says.
 */
package com.dianping.starman2.log;

import android.util.Log;

import com.dianping.codelog.Logger;
import com.dianping.starman2.StarmanConfig;

public class LogUtil {

    public static void info(Class clazz, String tag, String monitorKey, String message) {
        if (StarmanConfig.enabled) {
            Log.i(monitorKey + "/" + tag, message);
        }
        Logger.info(clazz, monitorKey, message);
    }

    public static void error(Class clazz, String tag, String monitorKey, String message) {
        if (StarmanConfig.enabled) {
            Log.e(monitorKey + "/" + tag, message);
        }
        Logger.error(clazz, monitorKey, message);
    }
}
