package com.dianping.video.log;

/**
 * Where the video module's log lines go: by level, with the class and a tag.
 */
public interface Logger {
    void logInfo(Class cls, String tag, String message);

    void logDebug(Class cls, String tag, String message);

    void logWarn(Class cls, String message);

    void logPrint(String tag, String message);

    void logError(Class cls, String message);
}
