/*
 * Base for the logging helpers. It holds a shared day-level dateFormat and sends warnings to Logan
 * with the fixed type code 3.
 */
package com.dianping.live.live.utils;

import com.dianping.networklog.Logan;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.SimpleDateFormat;

public class LogHelper {


    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Renders four-digit year, two-digit month and two-digit day, so every log written on the same
     * day shares one tag.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");



    public static void logWarning(String warnMessage) {
        if(PatchProxy.isSupport(new Object[]{warnMessage},null,changeQuickRedirect,2084302)){
            PatchProxy.accessDispatch(new Object[]{warnMessage},null,changeQuickRedirect,2084302);
            return;
        }
        Logan.w(warnMessage, 3);
    }
}
