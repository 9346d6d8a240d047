// Stand-in for the container debugger's native call message: the calls recorded for the debugger
// (module id, method id, time), kept in memory.
package com.meituan.android.mrn.debug.websocket.message;

import java.util.ArrayList;
import java.util.List;

public class NativeCallMessage {
    public static final List<long[]> CALLS = new ArrayList<>();

    public static synchronized void record(int moduleId, int methodId, long timestamp) {
        CALLS.add(new long[]{moduleId, methodId, timestamp});
    }
}
