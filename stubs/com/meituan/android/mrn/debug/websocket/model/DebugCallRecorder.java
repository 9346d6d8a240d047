// Stand-in for the container debugger's call recorder: the JavaScript function calls the page
// reports, kept in memory for the debugger.
package com.meituan.android.mrn.debug.websocket.model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DebugCallRecorder {
    public static final List<Object> jsFunctionCallInfos = new CopyOnWriteArrayList<>();
}
