// Stand-in for the storage-upload SDK's helpers (mss, for the developer switches page): the request date
package com.meituan.android.mss.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {
    /** Now, as an HTTP date (RFC 1123, GMT). */
    public static String getGmtDate() {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date());
    }
}
