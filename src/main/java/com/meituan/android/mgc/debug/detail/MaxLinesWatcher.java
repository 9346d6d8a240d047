package com.meituan.android.mgc.debug.detail;

import android.support.annotation.NonNull;

import com.meituan.android.mgc.utils.log.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * The log screen's store: the container's log lines as the logger keeps them, searched and
 * cleared from the screen.
 */
public class MaxLinesWatcher {

    @NonNull
    public List<String> getAllLogs() {
        return Logger2.getLines();
    }

    /** The lines that contain the query, in order. */
    @NonNull
    public List<String> filter(@NonNull String query) {
        List<String> result = new ArrayList<>();
        for (String line : Logger2.getLines()) {
            if (line.contains(query)) {
                result.add(line);
            }
        }
        return result;
    }

    public boolean clearLogs() {
        return Logger2.clear();
    }
}
