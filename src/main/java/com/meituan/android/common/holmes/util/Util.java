/*
 * Turns a throwable into the text that printStackTrace writes, stack frames included; a null
 * throwable gives an empty string.
 */
package com.meituan.android.common.holmes.util;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Util {

    /** The throwable with its stack trace, as printed. */
    public static String getError(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
