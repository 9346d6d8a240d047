// Stand-in for the mini-game container's logger: each entry goes to the Android log and is kept,
// the newest last, for the container's log screens (at most MAX_LINES, the oldest dropped first).
package com.meituan.android.mgc.utils.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class Logger2 {
    public static final int MAX_LINES = 2000;
    private static final LinkedList<String> LINES = new LinkedList<>();

    private Logger2() {
    }

    public static void log(String tag, String msg) {
        keep("D", tag, msg);
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        keep("D", tag, msg);
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        keep("I", tag, msg);
        Log.i(tag, String.valueOf(msg));
    }

    private static void keep(String level, String tag, String msg) {
        synchronized (LINES) {
            LINES.add(level + "/" + tag + ": " + msg);
            if (LINES.size() > MAX_LINES) {
                LINES.removeFirst();
            }
        }
    }

    /** The kept entries, oldest first. */
    public static List<String> getLines() {
        synchronized (LINES) {
            return new ArrayList<>(LINES);
        }
    }

    /** Drops the kept entries. */
    public static boolean clear() {
        synchronized (LINES) {
            LINES.clear();
            return true;
        }
    }
}
