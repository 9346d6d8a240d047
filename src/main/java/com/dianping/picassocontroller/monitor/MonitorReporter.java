package com.dianping.picassocontroller.monitor;

import com.dianping.toscollection.LogLevel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Map;

public class MonitorReporter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Forwards to PicassoMonitorReporter with the source fixed to "PicassoSDK". When the call is
     * handed to a redirect, isRelease is boxed as a Byte of 1 or 0. reportPicasso takes a debug flag,
     * so it gets the flag inverted.
     */
    public static void report(LogLevel logLevel, String name, ArrayList<PicassoMonitorReporter.MonitorEvent> events, boolean isRelease, Map<String, Object> extras) {
        if (PatchProxy.isSupport(new Object[]{logLevel, name, events, new Byte(isRelease ? (byte) 1 : (byte) 0), extras}, null, changeQuickRedirect, 9479996)) {
            PatchProxy.accessDispatch(new Object[]{logLevel, name, events, new Byte(isRelease ? (byte) 1 : (byte) 0), extras}, null, changeQuickRedirect, 9479996);
            return;
        }
        PicassoMonitorReporter.reportPicasso(logLevel, name, events, !isRelease, "PicassoSDK", extras);
    }
}
