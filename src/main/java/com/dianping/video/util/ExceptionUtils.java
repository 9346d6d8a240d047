package com.dianping.video.util;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Exceptions as text for the video module's logs, and stable file names for cached files.
 */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static String getStackTrace(Throwable e) {
        return Log.getStackTraceString(e);
    }

    public static String getStackTraceString(Throwable e) {
        return Log.getStackTraceString(e);
    }

    public static String exceptionToString(Throwable e) {
        return e == null ? "" : e + "\n" + Log.getStackTraceString(e);
    }

    /** An MD5 hex name for a path, e.g. for a cached decode of that file. */
    public static String hashName(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(String.valueOf(text).hashCode());
        }
    }

    /** The exception's message for a log line, or its class name when it has none. */
    public static String getErrorMessage(Throwable e) {
        if (e == null) {
            return "";
        }
        return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
    }
}
