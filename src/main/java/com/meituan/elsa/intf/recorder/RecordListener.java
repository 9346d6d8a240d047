/*
 * Receives recorder outcomes: a saved-file result string, an error code with message, or recording
 * start.
 */
package com.meituan.elsa.intf.recorder;

public interface RecordListener {

    void onFileSaved(String result);
    void onRecordError(int code, String msg);
    void onRecordStart();
}
